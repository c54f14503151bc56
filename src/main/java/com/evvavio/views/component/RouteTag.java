package com.evvavio.views.component;

/**
 * A label shown above the steps of a transit route page.
 */
public class RouteTag {
    public String text;
    public int textColor;
    public int backgroundColor;
    public int borderColor;

    public RouteTag(String text, int textColor, int backgroundColor, int borderColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }
}
