package app.message3;

import android.content.Context;

import app.base2.MessageBean;

/**
 * 消息处理器的抽象接口
 */
public interface MessageProcessor {
    /**
     * 处理接收到的消息对象
     *
     * @param context 上下文
     * @param messageBean 收到的消息对象
     */
    void processMessage(Context context, MessageBean messageBean);
}
