package com.solririo.cons;

import android.content.Context;

import com.lib.utils.Base64Util;
import com.solririo.fourthvs.alipay.Base64;
import com.solririo.utils.SpUtil;

/**
 * 请求接口管理类
 * 
 */
public class InterfaceManager {

	/** 正式接口 */
	public static final String HOST = System.getProperty("fourthvs.host", "http://203.0.113.10:8080");

	public static final int SMS_MODEL_LOGIN = 1;
	public static final int SMS_MODEL_PAY_RESET = 2;
	public static final int SMS_MODEL_CREDITCARD_VERIFY = 3;
	public static final int SMS_MODEL_PAY_VERIFY = 4;

	/**
	 * 发送获取短信验证码请求链接
	 * 
	 * @param phone
	 *            手机号码
	 * @return
	 */
	public static String requestSMS(String phone) {
		String str = "";
		str = "/appUser/SmsCode.action?telephone=" + phone + "&test=test";
		return HOST + str;
	}

	public static String requestSMS(String phone, int type) {
		String str = "";
		str = "/appUser/SmsCode.action?telephone=" + phone + "&type=" + type;
		return HOST + str;
	}

	/**
	 * APP端登录接口
	 * 
	 * @param phone
	 *            手机号码
	 * @param imei
	 *            设备唯一标识码
	 * @param sms
	 *            短信验证码
	 * @return
	 */
	public static String requestLogin(String phone, String imei, String sms) {
		String str = "";
		str = "/appUser/appLogin.action?telephone=" + phone + "&imei=" + imei + "&smsCode=" + sms + "&deviceType=Android";
		return HOST + str;
	}

	/**
	 * b端登录接口
	 * 
	 * @param context
	 * @param imei
	 *            设备唯一标识码
	 * @return
	 */
	public static String requestLoginVerify(Context context, String imei) {
		String str = "";
		str = "/appUser/appLoginValidateB.action?telephone=" + getUserPhone(context) + "&imei=" + imei + "&deviceType=Android";
		return HOST + str;
	}

	/**
	 * 我的车辆 - 获取当前登陆用户车辆列表
	 * 
	 * @param context
	 * @return
	 */
	public static String requestMyCarList(Context context) {
		String str = "";
		str = "/appPlate/getPlate.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	/** 我的车辆 - 删除某辆车 */
	public static String requestMyCarDelete(Context context, String carNum) {
		String encode = Base64Util.encode(carNum);
		String str = "/appPlate/delPlate.action?&type=base64&telephone=" + getUserPhone(context) + "&plate=" + encode;
		return HOST + str;
	}

	/** 车牌绑定 */
	public static String requestMyCarBind(Context context, String carNum) {
		String encode = Base64Util.encode(carNum);
		String str = "/appPlate/addPlate.action?telephone=" + getUserPhone(context) + "&type=base64&plate=" + encode;
		return HOST + str;
	}

	/**
	 * 停车列表 - 请求周边停车场列表
	 * 
	 * @param context
	 * @param lat_target
	 *            目标点地理位置-纬度
	 * @param lng_target
	 *            目标点地理位置-经度
	 * @param distance
	 *            距离比例阀值
	 * @param lat_last
	 *            手机最新定位地理位置-纬度
	 * @param lng_last
	 *            手机最新定位地理位置-经度
	 * @return
	 */
	public static String requestSpaceForDistance(Context context, double lat_target, double lng_target, int distance, double lat_last, double lng_last) {
		String str = "/parking/getParkingNearby.action?telephone=" + getUserPhone(context) + "&lat=" + lat_target + "&lng=" + lng_target + "&distance=" + distance + "&latPhone=" + lat_last + "&lngPhone=" + lng_last;
		return HOST + str;
	}

	/**
	 * 停车列表 - 按关键字搜索停车场
	 * 
	 * @param context
	 * @param lat
	 *            手机定位地理位置-纬度
	 * @param lng
	 *            手机定位地理位置-经度
	 * @param parameter
	 *            搜索关键字
	 * @return
	 */
	public static String requestSpaceForName(Context context, double lat, double lng, String parameter) {
		String encode = Base64Util.encode(parameter);
		String str = "/parking/selectParking.action?&type=base64&telephone=" + getUserPhone(context) + "&lng=" + lng + "&lat=" + lat + "&parameter=" + encode;
		return HOST + str;
	}

	/**
	 * 即时停车 - 判断用户是否有未支付订单
	 * 
	 * @param context
	 * @return
	 */
	public static String requestSpaceHasOrder(Context context) {
		String str = "/appOrder/parkingOrder.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	/**
	 * 用户信息设置， 修改用户昵称
	 * 
	 * @param context
	 * @param nickname
	 *            要修改的昵称
	 * @return
	 */
	public static String requestUserNickName(Context context, String nickname) {
		String encode = Base64Util.encode(nickname);
		String str = "/appUser/setUserInfo.action?&type=base64&telephone=" + getUserPhone(context) + "&nickname=" + encode;
		return HOST + str;
	}

	/**
	 * 用户性别设置，修改
	 * 
	 * @param context
	 * @param sex
	 * @return
	 */
	public static String requestUserSex(Context context, String sex) {
		String str = "/appUser/setUserInfo.action?telephone=" + getUserPhone(context) + "&sex=" + sex;
		return HOST + str;
	}

	/**
	 * 用户生日设置，修改
	 * 
	 * @param context
	 * @param birth
	 * @return
	 */
	public static String requestUserBirthday(Context context, String birth) {
		String str = "/appUser/setUserInfo.action?telephone=" + getUserPhone(context) + "&birthday=" + birth;
		return HOST + str;
	}

	/** 用户头像 */
	public static String requestUserImage(Context context) {
		String str = "/appUser/setUserImg.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	/**
	 * 停车账单 - 获取订单列表
	 * 
	 * @param context
	 * @return
	 */
	public static String requestOrderList(Context context) {
		String str = "/appOrder/getOrder.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	/**
	 * 停车账单 - 查看订单详情
	 * 
	 * @param context
	 * @param orderId
	 *            订单号
	 * @return
	 */
	public static String requestOrderInfo(Context context, int orderId) {
		String str = "/appOrder/orderDetails.action?telephone=" + getUserPhone(context) + "&id=" + orderId;
		return HOST + str;
	}

	/**
	 * 设置/重置支付密码
	 * 
	 * @param context
	 * @param payPwd
	 *            支付密码
	 * @return
	 */
	public static String requestPwdSet(Context context, String payPwd) {
		String str = "/appUser/updatePayPwd.action?telephone=" + getUserPhone(context) + "&payPwd=" + payPwd;
		return HOST + str;
	}

	/**
	 * 修改支付密码
	 * 
	 * @param context
	 * @param payPwd
	 *            the six digits as typed, leading zeros included
	 * @param payKey
	 * @return
	 */
	public static String requestPwdModify(Context context, String payPwd, String payKey) {
		String str = "/appUser/updatePayPwd.action?telephone=" + getUserPhone(context) + "&payPwd=" + payPwd + "&payKey=" + payKey;
		return HOST + str;
	}

	/**
	 * 支付密码 验证
	 * 
	 * @param context
	 * @param payKey
	 * @return
	 */
	public static String requestPwdSetVerify(Context context, String payKey) {
		String str = "/appUser/payPwdValidate.action?telephone=" + getUserPhone(context) + "&payPwd=" + payKey;
		return HOST + str;
	}

	/** 重置支付密码 */
	public static String requestPwdReset(Context context, String sms, String pwd) {
		String str = "/appUser/resetPayPwd.action?telephone=" + getUserPhone(context) + "&smsCode=" + sms + "&payPwd=" + pwd;
		return HOST + str;
	}

	/**
	 * 获取余额
	 * 
	 * @param context
	 * @return
	 */
	public static String requestBalance(Context context) {
		String str = "/appUser/getMoney.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	/**
	 * 账户充值 - 支付宝支付
	 * 
	 * @param context
	 * @param money
	 *            支付金额
	 * @param type
	 *            支付类型
	 * @return
	 */
	public static String requestPayForAlipay(Context context, double money, String type) {
		String str = "/pay/alipay.htm?telephone=" + getUserPhone(context) + "&type=" + type + "&money=" + money;
		return HOST + str;
	}

	/**
	 * 账户充值 - 微信支付
	 * 
	 * @param context
	 * @param money
	 *            支付金额
	 * @param type
	 *            支付类型
	 * @return
	 */
	public static String requestPayForWeChat(Context context, double money, String type) {
		String str = "/pay/wxPay.htm?telephone=" + getUserPhone(context) + "&type=" + type + "&money=" + money;
		return HOST + str;
	}

	/**
	 * 账户充值 - 银联支付
	 * 
	 * @param context
	 * @param money
	 * @param type
	 * @return
	 */
	public static String requestPayForUnion(Context context, double money, String type) {
		String str = "/pay/unionPay.htm?telephone=" + getUserPhone(context) + "&type=" + type + "&money=" + money;
		return HOST + str;
	}

	/** 意见反馈 */
	public static String requestFeedBack(Context context, String feedback) {
		String encode = Base64Util.encode(feedback);
		String str = "/feedback/add.action?&type=base64&telephone=" + getUserPhone(context) + "&feedback=" + encode;
		return HOST + str;
	}

	/** 查询充值记录 */
	public static String requestPayInfo(Context context, int offset) {
		String str = "/pay/getTransaction.action?telephone=" + getUserPhone(context) + "&offset=" + offset + "&limit=10";
		return HOST + str;
	}

	/** 查询停车券 */
	public static String requestParkTicketList(Context context) {
		String str = "/ticket/getList.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	/** 停车券兑换 */
	public static String requestParkTicketAdd(Context context, String ticket) {
		String str = "/ticket/add.action?telephone=" + getUserPhone(context) + "&ticketCode=" + ticket;
		return HOST + str;
	}

	/** 分享添加停车券 */
	public static String requestParkTicketAddForShare(Context context) {
		String str = "/ticket/addShare.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	// ************************ 即时缴费 ***********************//

	/** 即时缴费 - 查看信用卡 */
	public static String requestCreditCardInfo(Context context) {
		String str = "/appCard/get.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	/** 即时缴费 - 更换信用卡 */
	public static String requestCreditCardChange(Context context) {
		return HOST + "/appCard/update.action";
	}

	/** 即时缴费 - 删除信用卡 */
	public static String requestCreditCardDelete(Context context) {
		String str = "/appCard/delete.action?telephone=" + getUserPhone(context);
		return HOST + str;
	}

	// ************************** 停车账单查询明细 ************************
	/**
	 * 停车账单 - 钱包支付
	 * 
	 * @param context
	 * @param id
	 *            订单id
	 * @return
	 */
	public static String requestOrderPayForWallet(Context context, int id) {
		String str = "/pay/walletPay.htm?telephone=" + getUserPhone(context) + "&id=" + id;
		return HOST + str;
	}

	/**
	 * 停车账单 - 微信支付
	 * 
	 * @param context
	 * @param id
	 *            订单id
	 * @param type
	 *            支付类型
	 * @return
	 */
	public static String requestOrderPayForWeChat(Context context, int id, String type) {
		String str = "/pay/wxPay.htm?telephone=" + getUserPhone(context) + "&id=" + id + "&type=" + type;
		return HOST + str;
	}

	/**
	 * 停车账单 - 支付宝支付
	 * 
	 * @param context
	 * @param id
	 *            订单id
	 * @param type
	 *            支付类型
	 * @return
	 */
	public static String requestOrderPayForAlipay(Context context, int id, String type) {
		String str = "/pay/alipay.htm?telephone=" + getUserPhone(context) + "&id=" + id + "&type=" + type;
		return HOST + str;
	}

	/**
	 * 停车账单 - 银联支付
	 * 
	 * @param context
	 * @param id
	 *            订单id
	 * @param type
	 *            支付类型
	 * @return
	 */
	public static String requestOrderPayForUnion(Context context, int id, String type) {
		String str = "/pay/unionPay.htm?telephone=" + getUserPhone(context) + "&id=" + id + "&type=" + type;
		return HOST + str;
	}

	/** 服务端获得主界面车辆信息 */
	public static String requestMainCarInfo(Context context, double lat, double lng, int distance) {
		String str = "/appIndex/getIndex.action?telephone=" + getUserPhone(context) + "&lat=" + lat + "&lng=" + lng + "&distance=" + distance;
		return HOST + str;
	}

	/** B主页，参数为base64编码的城市名 */
	public static String requestMainBCarInfo(Context context, String cityName) {
		String str = "/appIndex/getIndexB.action?telephone=" + getUserPhone(context) + "&parameter=" + Base64.encode(cityName.getBytes()) + "&type=base64";
		return HOST + str;
	}

	/** 获取Banner */
	public static String requestBanner() {
		return HOST + "/appBanner/getBanner.action";
	}
	/**获取最新版本号*/
	public static String requestUpdate() {
		return HOST + "/apk/apkVersion.action";
	}
	public static String getUserPhone(Context context) {
		return SpUtil.getUserPhone(context);
	}

}
