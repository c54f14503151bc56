/*
 * Adds no fields or methods; an instance differs from other entities only by its class.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 会话列表中的时间分隔行，时间取自基类的 time
 */
public class MultimediaChatTimeEntity extends BaseCustomMessageEntity {

    public MultimediaChatTimeEntity() {
    }
}
