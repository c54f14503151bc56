/*
 * Lists the JavaScript method names the page can call and, for each, the handler class built to
 * serve it. ModuleAdvertJavaScriptInterface walks every constant and constructs its class with a
 * CustomWebView and a WellebexBaseActivity. It casts the result to WellebexBridgeHandler and
 * registers it on the web client under the method name, where incoming messages look it up by
 * handlerName.
 */
package com.wellebex.article.web.constants;

import com.wellebex.article.web.handler.extand.CallAuthBridgeHandler;
import com.wellebex.article.web.handler.function.CallJumpCloudHealthHandler;
import com.wellebex.article.web.handler.ui.CallNativePageHandler;
import com.wellebex.article.web.handler.function.CallPayHandler;
import com.wellebex.article.web.handler.function.CallSliderCloseBridgeHandler;
import com.wellebex.article.web.handler.function.CallSliderVerifyHandler;
import com.wellebex.article.web.handler.function.SetToolBarActionBtnBridgeHandler;
import com.wellebex.article.web.handler.ui.CallAddressModifyBridgeHandler;
import com.wellebex.article.web.handler.ui.CallAlertBridgeHandler;
import com.wellebex.article.web.handler.ui.CallBackBridgeHandler;
import com.wellebex.article.web.handler.ui.CallConfirmBridgeHandler;
import com.wellebex.article.web.handler.ui.CallDaxiMapBridgeHandler;
import com.wellebex.article.web.handler.ui.CallDocListBridgeHandler;
import com.wellebex.article.web.handler.ui.CallLoadingBridgeHandler;
import com.wellebex.article.web.handler.ui.CallLocationPermissionHandler;
import com.wellebex.article.web.handler.ui.CallNursePageBridgeHandler;
import com.wellebex.article.web.handler.ui.CallOCRPhotoBridgeHandler;
import com.wellebex.article.web.handler.ui.CallPhotoBridgeHandler;
import com.wellebex.article.web.handler.ui.CallQrCodeBridgeHandler;
import com.wellebex.article.web.handler.ui.CallSchListBridgeHandler;
import com.wellebex.article.web.handler.ui.CallSelfPayBridgeHandler;
import com.wellebex.article.web.handler.ui.CallToastBridgeHandler;

public enum JsMethodEnum {
	/**
	 * 原生页面跳转
	 */
	JS_METHOD_FUNCTION_NATIVE("callNativePage", CallNativePageHandler.class),
	/**
	 * 工具栏按钮
	 */
	JS_METHOD_TOOLBAR_ACTIONBTN("setToolBarActionBtn", SetToolBarActionBtnBridgeHandler.class),
	/**
	 * 支付
	 */
	JS_METHOD_FUNCTION_PAY("callPay", CallPayHandler.class),
	/**
	 * 跳转健康云
	 */
	JS_METHOD_JUMP_CLOUD_HEALTH_APP("jumpExchangeLogon", CallJumpCloudHealthHandler.class),
	/**
	 * toast
	 */
	JS_METHOD_UI_TOAST("toast", CallToastBridgeHandler.class),
	/**
	 * 弹窗alert
	 */
	JS_METHOD_UI_ALERT("alert", CallAlertBridgeHandler.class),
	/**
	 * confirm
	 */
	JS_METHOD_UI_CONFIRM("confirm", CallConfirmBridgeHandler.class),
	/**
	 * 加载
	 */
	JS_METHOD_UI_LOADING("loading", CallLoadingBridgeHandler.class),
	/**
	 * 拍照
	 */
	JS_METHOD_UI_PHOTO("photo", CallPhotoBridgeHandler.class),
	/**
	 * 调用ocr功能
	 */
	JS_METHOD_UI_OCR_PHOTO("ocrPhoto", CallOCRPhotoBridgeHandler.class),
	/**
	 * 二维码
	 */
	JS_METHOD_UI_QRCODE("qrcode", CallQrCodeBridgeHandler.class),
	/**
	 * 返回
	 */
	JS_METHOD_UI_BACK("webBack", CallBackBridgeHandler.class),
	/**
	 * 地图
	 */
	JS_METHOD_UI_DAXIMAP("jumpMap", CallDaxiMapBridgeHandler.class),
	/**
	 * 地址修改
	 */
	JS_METHOD_UI_ADDRESS_MODIFY("addressModify", CallAddressModifyBridgeHandler.class),
	/**
	 * 排班列表
	 */
	JS_METHOD_UI_SCH_LIST("schList", CallSchListBridgeHandler.class),
	/**
	 * 医生列表
	 */
	JS_METHOD_UI_DOC_LIST("docList", CallDocListBridgeHandler.class),
	/**
	 * 自助支付
	 */
	JS_METHOD_UI_SELL_PAY("callSelfPay", CallSelfPayBridgeHandler.class),
	/**
	 * 获取授权信息
	 */
	JS_METHOD_EXTAND_AUTH("getAuthInfo", CallAuthBridgeHandler.class),
	/**
	 * 保存滑块验证结果
	 */
	JS_METHOD_EXTAND_SLIDER_VERIFY("sliderVerificationCallback", CallSliderVerifyHandler.class),
	/**
	 * 关闭滑块验证界面
	 */
	JS_METHOD_EXTAND_SLIDER_CLOSE("closeNewSlide", CallSliderCloseBridgeHandler.class),
	/**
	 * 护士页面
	 */
	JS_METHOD_NURSE_PAGE("callNursePage", CallNursePageBridgeHandler.class),
	/**
	 * 调用定位权限判断
	 */
	JS_METHOD_LOCATION_PERMISSION("callLocationPermission", CallLocationPermissionHandler.class);

	/**
	 * Key under which the handler is registered and matched against a message's handlerName. Names
	 * must be distinct, since a repeated name would let the later constant's handler replace the
	 * earlier one.
	 */
	private String methodName;
	/**
	 * Handler class instantiated by reflection. It needs a public constructor taking
	 * (CustomWebView, WellebexBaseActivity) and must implement WellebexBridgeHandler; otherwise
	 * registration logs the error and skips this constant.
	 */
	private Class<?> realizedClass;

	/**
	 * Constants are registered in declaration order, but the order has no effect on lookup since
	 * handlers are found by name.
	 */
	private JsMethodEnum(String methodName, Class<?> realizedClass) {
		this.methodName = methodName;
		this.realizedClass = realizedClass;
	}

	public String getMethodName() {
		return methodName;
	}

	public Class<?> getRealizedClass() {
		return realizedClass;
	}
}
