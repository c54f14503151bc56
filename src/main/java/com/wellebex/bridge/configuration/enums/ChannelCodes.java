package com.wellebex.bridge.configuration.enums;

/**
 * <pre>
 *     定义Channel类型码的接口
 * </pre>
 */
public interface ChannelCodes {

	/**
	 * URL
	 */
	public String CHANNEL_2 = "2";
	/**
	 * 文本
	 */
	public String CHANNEL_3 = "3";
	/**
	 * 数值
	 */
	public String CHANNEL_4 = "4";
}
