package com.solririo.cons;

/**
 * Fragment常量供Fragment和pop传递参数
 */
public interface FragmentInterface {
	/**登录Fragment*/
	public static final String LoginFragment = "LoginFragment";
	/**开始引导Fragment*/
	public static final String GuideFragment = "GuideFragment";
	/**欢迎 启动Fragment*/
	public static final String SplashFragment = "SplashFragment";
	 /***用户中心fragment*/
	public static final String UserInfoFragment = "UserInfoFragment";
	 /***用户信息  修改界面*/
	public static final String UserInfoChangdeFragment = "UserInfoChangdeFragment";
	 /***用户车辆界面*/
	public static final String UserCarFragment = "UserCarFragment";
	 /***用户车辆管理界面*/
	public static final String UserCarManageFragment = "UserCarManageFragment";
	 /***车位预定--------车位列表*/
	public static final String FSCarListFragment = "FSCarListFragment";
	/** 即时缴费添加信用卡返回Fragment*/
	public static final String FastPayAddCreditFragment = "FastPayAddCreditFragment";
	/**即时缴费添加银行卡返回Fragment*/
	public static final String FastPayCarBankFragment = "FastPayCarBankFragment";
	/** 即时缴费信用管理Fragment*/
	public static final String FastPayCreditCarFragment = "FastPayCreditCarFragment";
	/** 即时缴费Fragment*/
	public static final String UserFastPayFragment = "UserFastPayFragment";
	 /***车位预定--------创建订单*/
	public static final String FSCreatOrderFragment = "FSCreatOrderFragment"; 
	 /***车位预定--------订单详情*/
	public static final String FSOrderInfoFragment = "FSOrderInfoFragment";
	/*** 车牌管理------添加车辆*/
	public static final String CarBindFragment = "CarBindFragment"; 
	/*** 地图搜索*/
	public static final String MapSearchFragment = "MapSearchFragment";
	 /***消息中心*/
	public static final String MessageCenterFragment = "MessageCenterFragment"; 
	/*** 停车券兑换*/
	public static final String TicketExchangeFragment = "TicketExchangeFragment"; 
	/*** 我的邀请码*/
	public static final String UserMyCodeFragment = "UserMyCodeFragment"; 
	/*** 封闭产品列表*/
	public static final String UserLongRentFragment = "UserLongRentFragment"; 
	/*** 封闭产品订购记录 列表*/
	public static final String UserRentRecordFragment = "UserRentRecordFragment"; 
	/*** 停车券*/
	public static final String UserParkingTicketFragment = "UserParkingTicketFragment"; 
	/*** 离线地图界面*/
	public static final String SettingOutLineMapFragment = "SettingOutLineMapFragment"; 
	/***停车账单*/
	public static final String UserOrderFragment = "UserOrderFragment"; 
	/***系统设置*/
	public static final String UserSettingFragment = "UserSettingFragment"; 
	/*** 账户充值 */
	public static final String UserChargeFragment = "UserChargeFragment"; 
	/***忘记密码*/
	public static final String SettingForgetPwdFragment = "SettingForgetPwdFragment";
	/***修改密码*/
	public static final String SettingModifyPwdFragment = "SettingModifyPwdFragment";
	/***选择Fragment的参数键*/
	public static final String SELECT_FRAGMENT = "select_fragment"; 
	/***安全设置*/
	public static final String SettingSecurityFragment = "SettingSecurityFragment"; 
	/***意见反馈*/
	public static final String SettingFeedBackFragment = "SettingFeedBackFragment"; 
	/***邀请*/
	public static final String UserInviteFragment = "UserInviteFragment"; 
}
