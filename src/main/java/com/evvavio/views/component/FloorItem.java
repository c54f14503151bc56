/*
 * Plain floor record with public fields only; id is boxed and may be null.
 */
package com.evvavio.views.component;

/**
 * Description:楼层模型
 */

public class FloorItem {

    public String type;
    public String code;
    public String name;
    public Integer id;
    public Object data;

}
