/*
 * Keeps two static maps keyed by Type: one of readers that turn JSON into a value, and one of
 * consumers that take JSON together with a target value. Each map is created on first registration
 * inside a synchronized method. Until then the getters return null, just as they do for an
 * unregistered type. Registering a type again replaces its earlier entry.
 */
package app.json;

import cn.hutool.json.JSON;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JSON 转换器注册表，按类型保存 {@link JsonReader} 与 {@link JsonConsumer}
 */
public class JsonConverterRegistry {


	private static Map<Type, JsonReader<?>> readers;
	private static Map<Type, JsonConsumer<? extends JSON, ?>> consumers;

	/**
	 * 获取指定类型注册的 {@link JsonReader}
	 *
	 * @param type 类型
	 * @return 注册的读取器，未注册时为 null
	 */
	public static JsonReader<?> getReader(Type type) {
		return readers == null ? null : readers.get(type);
	}

	/**
	 * 获取指定类型注册的 {@link JsonConsumer}
	 *
	 * @param type 类型
	 * @return 注册的处理器，未注册时为 null
	 */
	public static JsonConsumer<? extends JSON, ?> getConsumer(Type type) {
		return consumers == null ? null : consumers.get(type);
	}
	
	/**
	 * Array and object consumers share one map, so registering either kind for a type replaces the
	 * other kind.
	 */
	public static void registerArrayConsumer(Type type, JsonArrayConsumer<?> consumer) {
		putConsumer(type, consumer);
	}

	public static synchronized void registerReader(Type type, JsonReader<?> reader) {
		if (readers == null) {
			readers = new ConcurrentHashMap<>();
		}
		readers.put(type, reader);
	}

	public static void registerObjectConsumer(Type type, JsonObjectConsumer<?> consumer) {
		putConsumer(type, consumer);
	}
	
	private static synchronized void putConsumer(Type type, JsonConsumer<? extends JSON, ?> consumer) {
		if (consumers == null) {
			consumers = new ConcurrentHashMap<>();
		}
		consumers.put(type, consumer);
	}
}
