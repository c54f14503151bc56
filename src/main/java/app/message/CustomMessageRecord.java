/*
 * Same shape as CustomMessageInfo: a BaseCustomMessageEntity plus an int type, with getters,
 * setters and three constructors.
 */
package app.message;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

public class CustomMessageRecord {
    private BaseCustomMessageEntity message;
    private int type;


    public CustomMessageRecord() {
    }

    public BaseCustomMessageEntity getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setMessage(BaseCustomMessageEntity message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type stays 0 after this constructor; call setType afterwards when 0 is not the intended
     * value.
     */
    public CustomMessageRecord(BaseCustomMessageEntity message) {
        this.message = message;
    }

    public CustomMessageRecord(int type, BaseCustomMessageEntity message) {
        this.type = type;
        this.message = message;
    }

}
