package app.json;

import cn.hutool.json.JSONArray;

/**
 * 处理 {@link JSONArray} 的 {@link JsonConsumer}
 */
@FunctionalInterface
public interface JsonArrayConsumer<V> extends JsonConsumer<JSONArray, V> {

}
