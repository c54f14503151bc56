/*
 * Pairs each scan mode with a fixed string code from "1" to "3", which getCodeType returns.
 */
package com.wellebex.zxing.enums;

public enum QrCodeTypeEnum {

	CODE_QR_AND_BAR("1"),//条形码和二维码 
	CODE_BAR("2"),//条形码
	CODE_QR("3");//二维码
	private String codeType;
	QrCodeTypeEnum(String codeType){
		this.codeType=codeType;
	}
	public String getCodeType() {
		return codeType;
	}
	
	
}
