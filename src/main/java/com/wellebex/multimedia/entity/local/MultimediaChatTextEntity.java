/*
 * Adds no fields; everything a text message holds comes from BaseCustomMessageEntity.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 文本消息的实体
 */
public class MultimediaChatTextEntity extends BaseCustomMessageEntity {

    public MultimediaChatTextEntity() {
    }
}
