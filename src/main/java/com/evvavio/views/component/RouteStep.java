package com.evvavio.views.component;

/**
 * One leg of a transit route as shown on a result page: a line ("地铁线路", "普通公交线路") or a walk ("步行").
 */
public class RouteStep {
    public String name;
    public String type;
    public int lineColor;
    public String iconName;

    public RouteStep(String name, String type, int lineColor, String iconName) {
        this.name = name;
        this.type = type;
        this.lineColor = lineColor;
        this.iconName = iconName;
    }

    public String getType() {
        return type;
    }

    public String getIconName() {
        return iconName;
    }
}
