package avevent;

/**
 * EventBus 事件：音视频通话已结束（悬浮窗服务收到后退出）
 */
public class CallEndEvent {
}
