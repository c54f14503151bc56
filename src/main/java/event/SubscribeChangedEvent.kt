package event

/** 专栏订阅状态变更 */
class SubscribeChangedEvent
