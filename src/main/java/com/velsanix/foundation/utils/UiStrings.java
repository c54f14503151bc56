/*
 * Fixed user-facing labels written as Unicode escapes so the source file stays ASCII.
 * START_NAVIGATION and MODE_START_NAVIGATION hold identical escape sequences, so changing one
 * label leaves the other as it was. The comment above each constant shows its text; keep that
 * comment in step when editing the escapes, because the escaped form cannot be checked by eye.
 * Several travel-mode comments quote the text while the others do not; both styles describe the
 * same kind of constant.
 */
package com.velsanix.foundation.utils;

public class UiStrings {
	// 数据更新中
	public static final String DATA_UPDATING = "\u6570\u636e\u66f4\u65b0\u4e2d";
	// 数据已下载
	public static final String DATA_DOWNLOADED = "\u6570\u636e\u5df2\u4e0b\u8f7d";
	// 数据已更新
	public static final String DATA_UPDATED = "\u6570\u636e\u5df2\u66f4\u65b0";
	// 数据错误
	public static final String DATA_ERROR = "\u6570\u636e\u9519\u8bef";
	// 开始导航
	public static final String START_NAVIGATION = "\u5f00\u59cb\u5bfc\u822a";
	// 对不起，没有搜索到相关数据！
	public static final String NO_SEARCH_RESULT = "\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e\uff01";
	// 请选择目的地
	public static final String SELECT_DESTINATION = "\u8bf7\u9009\u62e9\u76ee\u7684\u5730";
	// 请选择导航模式
	public static final String SELECT_NAVIGATION_MODE = "\u8bf7\u9009\u62e9\u5bfc\u822a\u6a21\u5f0f";
	// 开始导航
	public static final String MODE_START_NAVIGATION  = "\u5f00\u59cb\u5bfc\u822a";
	// 模拟导航
	public static final String MODE_SIMULATE_NAVIGATION  = "\u6a21\u62df\u5bfc\u822a";
	// 查看全览
	public static final String MODE_OVERVIEW  = "\u67e5\u770b\u5168\u89c8";
	// 我已到室外，开始导航
	public static final String OUTDOOR_START_NAVIGATION  = "\u6211\u5df2\u5230\u5ba4\u5916\uff0c\u5f00\u59cb\u5bfc\u822a";
	// 北京南站
	public static final String BEIJING_SOUTH_STATION = "\u5317\u4eac\u5357\u7ad9";
	// 请选择出行方式
	public static final String SELECT_TRAVEL_MODE = "\u8bf7\u9009\u62e9\u51fa\u884c\u65b9\u5f0f";
	// "公交"
	public static final String TRAVEL_BUS = "\u516c\u4ea4";
	// "地铁"
	public static final String TRAVEL_SUBWAY = "\u5730\u94c1";
	// "打车"
	public static final String TRAVEL_TAXI = "\u6253\u8f66";
	// "取消"
	public static final String CANCEL = "\u53d6\u6d88";
	// "驾车"
	public static final String TRAVEL_DRIVE = "\u9a7e\u8f66";

}
