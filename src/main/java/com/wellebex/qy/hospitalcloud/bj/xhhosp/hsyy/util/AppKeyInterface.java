/*
 * Names the app's shared-preferences file and the keys stored in it: user profile fields,
 * navigation state, device id, the password-question flag and fingerprint-unlock settings.
 * KEYVALUE is where CommonApiUpsendUtils.getAppConfig saves the key it receives.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

public interface AppKeyInterface {
	//保存用户部分信息的sp文件
	public static final String APPCONFIG = "bjxh";
	//加密密钥
	public static final String KEYVALUE = "keyvalue";
	//导航
	public static final String NAVIGATEDATA = "navigatedata";
	//导航索引
	public static final String TABLEINDEX = "index";
	//判断是否设置密码保护问题
	public static final String ISSETPWDQUES = "issetpwdques";
	//服务器版本号
	public static final String SERVERVERSION = "serverversion";
	//头像
	public static final String HEADIMAGE = "headimage";
	//昵称
	public static final String NICKNAME = "nickname";
	// 设备Id
	public static final String DEVICEID = "deviceid";
	// 是否加载过指纹（指纹是否可用）
	public static final String ISLOADFINGER = "isloadfinger";
	// 是否是指纹解锁
	public static final String ISFINGERDEC = "isfingerdec";
	// 手机指纹密码
	public static final String FINGERPASSWD = "fingerpasswd";
	// 登陆密码（用于开启指纹）
	public static final String LOGINFINGER = "loginfinger";
	
}
