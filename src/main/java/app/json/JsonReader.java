package app.json;

import cn.hutool.json.JSON;

/**
 * 将JSON转换为目标数据
 *
 * @param <T> 目标数据类型
 */
@FunctionalInterface
public interface JsonReader<T> {

	/**
	 * 读取JSON
	 *
	 * @param json JSON内容
	 * @return 解析数据
	 */
	T read(JSON json);
}
