/*
 * Holds one label's data for LabelView: its text, an optional tag, per-label colours, a selected
 * flag and the pixel bounds the view records while drawing and checks when a touch lands.
 */
package com.wellebex.labelview;

import android.graphics.Point;

/**
 * 标签 model
 */
public class LabelItem {
	/**
	 * A null background or text colour makes LabelView use its own colour for this label.
	 */
	private Integer bgColor;
	private boolean selected;
	/**
	 * Stay null until the label is drawn while the view reacts to touches; a label without both
	 * points is never hit by a click.
	 */
	private Point topLeft;
	private Point bottomRight;
	private int index;
	private Integer textColor;
	private String text;
	private String tag;

	public LabelItem() {}
	public LabelItem(String text) {
		this.text = text;
	}

	public Integer getBgColor() {
		return bgColor;
	}

	public int getIndex() {
		return index;
	}

	public String getTag() {
		return tag;
	}

	public Point getTopLeft() {
		return topLeft;
	}

	public String getText() {
		return text;
	}

	public Point getBottomRight() {
		return bottomRight;
	}

	public Integer getTextColor() {
		return textColor;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Each call makes a new Point, so a Point returned earlier keeps its old values.
	 */
	public void setTopLeft(int x, int y) {
		this.topLeft = new Point(x, y);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setBottomRight(int x, int y) {
		this.bottomRight = new Point(x, y);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTextColor(Integer textColor) {
		this.textColor = textColor;
	}

}
