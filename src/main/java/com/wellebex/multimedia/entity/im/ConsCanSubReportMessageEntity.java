/*
 * Serializes a message whose data holds two values read through the inherited getToMe and
 * getToOther accessors, placed beneath event and classType. It declares no fields of its own, so
 * all of its content comes from its superclass.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.OtherSubBaseCustomMessageEntity;

import java.io.Serializable;

public class ConsCanSubReportMessageEntity extends OtherSubBaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = 3831244081652039196L;
    
    
    @Override
	public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);

        ParamMap jsonData = new ParamMap();
        jsonData.put("toMe", getToMe());
        jsonData.put("toOther", getToOther());
        json.put("data", jsonData);

        return json.toString();
    }
}
