package codec;

/**
 * 编解码接口，同时包含编码与解码
 * @param <T> 消息类型
 */
public interface Codec<T> extends Encoder<T>,Decoder<T> {

}
