package codec;

import cn.hutool.socket.aio.AioSession;

import java.nio.ByteBuffer;

/**
 * 解码接口
 */
public interface Decoder<T> {

    /**
     * 解码
     * @param session 会话
     * @param buffer 待解码的缓冲区
     * @return 解码后的对象
     */
    T decode(AioSession session, ByteBuffer buffer);
}
