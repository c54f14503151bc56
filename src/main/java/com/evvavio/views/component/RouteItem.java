package com.evvavio.views.component;

/** One trip mode tab of the route selector. */
public class RouteItem {
    public final int modeCode;
    public final String name;
    public final String iconName;

    public RouteItem(int modeCode, String name, String iconName) {
        this.modeCode = modeCode;
        this.name = name;
        this.iconName = iconName;
    }
}
