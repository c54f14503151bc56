/*
 * Pairs a BaseCustomMessageEntity with an int type tag, both readable through getters and
 * replaceable through setters.
 */
package app.message;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

public class CustomMessageInfo {
    private BaseCustomMessageEntity message;
    private int type;


    public CustomMessageInfo() {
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
     * type keeps the int default 0 here, so an object built this way can't be told apart from one
     * built with an explicit type of 0.
     */
    public CustomMessageInfo(BaseCustomMessageEntity message) {
        this.message = message;
    }

    public CustomMessageInfo(int type, BaseCustomMessageEntity message) {
        this.type = type;
        this.message = message;
    }
}
