package app.json;

import cn.hutool.json.JSONObject;

/**
 * 处理 {@link JSONObject} 的 {@link JsonConsumer}
 */
@FunctionalInterface
public interface JsonObjectConsumer<V> extends JsonConsumer<JSONObject, V> {

}
