/*
 * Builds a message string whose data holds the inherited getToMe and getToOther values beneath
 * event and classType. It adds no fields, and its serializing code matches
 * ConsCanSubReportMessageEntity key for key, so the two differ only by type.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.OtherSubBaseCustomMessageEntity;

import java.io.Serializable;

public class ConsOverTimeMessageEntity extends OtherSubBaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = 2131275140940142669L;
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
