/*
 * Receives chat messages split by kind. It has one typed handler for each local message entity,
 * covering text, picture, video, audio, location, file, emoji, tip and AV chat. A separate handler
 * takes custom messages, so an implementer can handle each kind without casting.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatEmojiEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatFileEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;

public interface ChatMessageCallback {
    void onTextMessage(MultimediaChatTextEntity textEntity);

    void onPicMessage(MultimediaChatPicEntity picEntity);

    void onVideoMessage(MultimediaChatVideoEntity videoEntity);

    void onAudioMessage(MultimediaChatAudioEntity audioEntity);

    void onLocationMessage(MultimediaChatLocationEntity locationEntity);

    void onFileMessage(MultimediaChatFileEntity fileEntity);

    void onEmojiMessage(MultimediaChatEmojiEntity emojiEntity);

    void onTipMessage(MultimediaChatTipEntity tipEntity);

    void onAVChatMessage(MultimediaChatAVChatEntity avChatEntity);

    /**
     * Custom messages arrive typed only as the base class BaseCustomMessageEntity, so an
     * implementer has to check the concrete subclass.
     */
    void onCustomMessage(BaseCustomMessageEntity customEntity);
}
