package app.json;

import cn.hutool.json.JSON;

/**
 * 同时接收JSON与目标数据的处理接口
 *
 * @param <T> JSON类型
 * @param <V> 目标数据类型
 */
@FunctionalInterface
public interface JsonConsumer<T extends JSON, V> {


	/**
	 * 处理JSON与目标数据
	 *
	 * @param json     JSON内容
	 * @param response 目标数据
	 */
	void accept(T json, V response);
}
