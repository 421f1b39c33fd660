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
		return HOST + "/appUser/SmsCode.action?telephone=" + phone + "&test=test";
	}

	public static String requestSMS(String phone, int type) {
		return HOST + "/appUser/SmsCode.action?telephone=" + phone + "&type=" + type;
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
		return HOST + "/appUser/appLogin.action?telephone=" + phone + "&imei=" + imei + "&smsCode=" + sms + "&deviceType=Android";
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
		return HOST + "/appUser/appLoginValidateB.action?telephone=" + getUserPhone(context) + "&imei=" + imei + "&deviceType=Android";
	}

	/**
	 * 我的车辆 - 获取当前登陆用户车辆列表
	 * 
	 * @param context
	 * @return
	 */
	public static String requestMyCarList(Context context) {
		return HOST + "/appPlate/getPlate.action?telephone=" + getUserPhone(context);
	}

	/** 我的车辆 - 删除某辆车 */
	public static String requestMyCarDelete(Context context, String carNum) {
		String encode = Base64Util.encode(carNum);
		return HOST + "/appPlate/delPlate.action?&type=base64&telephone=" + getUserPhone(context) + "&plate=" + encode;
	}

	/** 车牌绑定 */
	public static String requestMyCarBind(Context context, String carNum) {
		String encode = Base64Util.encode(carNum);
		return HOST + "/appPlate/addPlate.action?telephone=" + getUserPhone(context) + "&type=base64&plate=" + encode;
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
		return HOST + "/parking/getParkingNearby.action?telephone=" + getUserPhone(context) + "&lat=" + lat_target + "&lng=" + lng_target + "&distance=" + distance + "&latPhone=" + lat_last + "&lngPhone=" + lng_last;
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
		return HOST + "/parking/selectParking.action?&type=base64&telephone=" + getUserPhone(context) + "&lng=" + lng + "&lat=" + lat + "&parameter=" + encode;
	}

	/**
	 * 即时停车 - 判断用户是否有未支付订单
	 * 
	 * @param context
	 * @return
	 */
	public static String requestSpaceHasOrder(Context context) {
		return HOST + "/appOrder/parkingOrder.action?telephone=" + getUserPhone(context);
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
		return HOST + "/appUser/setUserInfo.action?&type=base64&telephone=" + getUserPhone(context) + "&nickname=" + encode;
	}

	/**
	 * 用户性别设置，修改
	 * 
	 * @param context
	 * @param sex
	 * @return
	 */
	public static String requestUserSex(Context context, String sex) {
		return HOST + "/appUser/setUserInfo.action?telephone=" + getUserPhone(context) + "&sex=" + sex;
	}

	/**
	 * 用户生日设置，修改
	 * 
	 * @param context
	 * @param birth
	 * @return
	 */
	public static String requestUserBirthday(Context context, String birth) {
		return HOST + "/appUser/setUserInfo.action?telephone=" + getUserPhone(context) + "&birthday=" + birth;
	}

	/** 用户头像 */
	public static String requestUserImage(Context context) {
		return HOST + "/appUser/setUserImg.action?telephone=" + getUserPhone(context);
	}

	/**
	 * 停车账单 - 获取订单列表
	 * 
	 * @param context
	 * @return
	 */
	public static String requestOrderList(Context context) {
		return HOST + "/appOrder/getOrder.action?telephone=" + getUserPhone(context);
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
		return HOST + "/appOrder/orderDetails.action?telephone=" + getUserPhone(context) + "&id=" + orderId;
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
		return HOST + "/appUser/updatePayPwd.action?telephone=" + getUserPhone(context) + "&payPwd=" + payPwd;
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
		return HOST + "/appUser/updatePayPwd.action?telephone=" + getUserPhone(context) + "&payPwd=" + payPwd + "&payKey=" + payKey;
	}

	/**
	 * 支付密码 验证
	 * 
	 * @param context
	 * @param payPwd
	 * @return
	 */
	public static String requestPwdSetVerify(Context context, String payPwd) {
		return HOST + "/appUser/payPwdValidate.action?telephone=" + getUserPhone(context) + "&payPwd=" + payPwd;
	}

	/** 重置支付密码 */
	public static String requestPwdReset(Context context, String sms, String pwd) {
		return HOST + "/appUser/resetPayPwd.action?telephone=" + getUserPhone(context) + "&smsCode=" + sms + "&payPwd=" + pwd;
	}

	/**
	 * 获取余额
	 * 
	 * @param context
	 * @return
	 */
	public static String requestBalance(Context context) {
		return HOST + "/appUser/getMoney.action?telephone=" + getUserPhone(context);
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
		return HOST + "/pay/alipay.htm?telephone=" + getUserPhone(context) + "&type=" + type + "&money=" + money;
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
		return HOST + "/pay/wxPay.htm?telephone=" + getUserPhone(context) + "&type=" + type + "&money=" + money;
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
		return HOST + "/pay/unionPay.htm?telephone=" + getUserPhone(context) + "&type=" + type + "&money=" + money;
	}

	/** 意见反馈 */
	public static String requestFeedBack(Context context, String feedback) {
		String encode = Base64Util.encode(feedback);
		return HOST + "/feedback/add.action?&type=base64&telephone=" + getUserPhone(context) + "&feedback=" + encode;
	}

	/** 查询充值记录 */
	public static String requestPayInfo(Context context, int offset) {
		return HOST + "/pay/getTransaction.action?telephone=" + getUserPhone(context) + "&offset=" + offset + "&limit=10";
	}

	/** 查询停车券 */
	public static String requestParkTicketList(Context context) {
		return HOST + "/ticket/getList.action?telephone=" + getUserPhone(context);
	}

	/** 停车券兑换 */
	public static String requestParkTicketAdd(Context context, String ticket) {
		return HOST + "/ticket/add.action?telephone=" + getUserPhone(context) + "&ticketCode=" + ticket;
	}

	/** 分享添加停车券 */
	public static String requestParkTicketAddForShare(Context context) {
		return HOST + "/ticket/addShare.action?telephone=" + getUserPhone(context);
	}

	// ************************ 即时缴费 ***********************//

	/** 即时缴费 - 查看信用卡 */
	public static String requestCreditCardInfo(Context context) {
		return HOST + "/appCard/get.action?telephone=" + getUserPhone(context);
	}

	/** 即时缴费 - 更换信用卡 */
	public static String requestCreditCardChange(Context context) {
		return HOST + "/appCard/update.action";
	}

	/** 即时缴费 - 删除信用卡 */
	public static String requestCreditCardDelete(Context context) {
		return HOST + "/appCard/delete.action?telephone=" + getUserPhone(context);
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
		return HOST + "/pay/walletPay.htm?telephone=" + getUserPhone(context) + "&id=" + id;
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
		return HOST + "/pay/wxPay.htm?telephone=" + getUserPhone(context) + "&id=" + id + "&type=" + type;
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
		return HOST + "/pay/alipay.htm?telephone=" + getUserPhone(context) + "&id=" + id + "&type=" + type;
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
		return HOST + "/pay/unionPay.htm?telephone=" + getUserPhone(context) + "&id=" + id + "&type=" + type;
	}

	/** 服务端获得主界面车辆信息 */
	public static String requestMainCarInfo(Context context, double lat, double lng, int distance) {
		return HOST + "/appIndex/getIndex.action?telephone=" + getUserPhone(context) + "&lat=" + lat + "&lng=" + lng + "&distance=" + distance;
	}

	/** B主页，参数为base64编码的城市名 */
	public static String requestMainBCarInfo(Context context, String cityName) {
		return HOST + "/appIndex/getIndexB.action?telephone=" + getUserPhone(context) + "&parameter=" + Base64.encode(cityName.getBytes()) + "&type=base64";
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
