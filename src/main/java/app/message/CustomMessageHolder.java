/*
 * Mutable wrapper around one BaseCustomMessageEntity; the no-argument constructor leaves the
 * entity null until setEntity is called.
 */
package app.message;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

public class CustomMessageHolder {
    private BaseCustomMessageEntity entity;


    public CustomMessageHolder() {
    }

    public BaseCustomMessageEntity getEntity() {
        return entity;
    }

    public void setEntity(BaseCustomMessageEntity entity) {
        this.entity = entity;
    }

    public CustomMessageHolder(BaseCustomMessageEntity entity) {
        this.entity = entity;
    }
}
