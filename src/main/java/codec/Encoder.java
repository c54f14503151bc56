package codec;

import cn.hutool.socket.aio.AioSession;

import java.nio.ByteBuffer;

/**
 * 编码接口
 */
public interface Encoder<T> {
    /**
     * 编码
     *
     * @param session 会话
     * @param buffer 发送的缓冲区
     * @param data 待发送的数据
     */
    void encode(AioSession session, ByteBuffer buffer, T data);
}
