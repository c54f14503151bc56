/*
 * Holds one tappable region as an id, a name and a polygon of points, built either by the
 * constructor or by parsing a line of comma-separated numbers.
 */
package com.wellebex.ui.medclientuikit;

import android.graphics.PointF;

import java.util.ArrayList;

public class BodyPartData {
	private long id;
	private String name;
	private ArrayList<PointF> points;

	public BodyPartData() {
	}

	public BodyPartData(long id, String name) {
		this.id = id;
		this.name = name;
	}

	// Parses a comma-separated list of x,y coordinate pairs
	public static BodyPartData parse(String line) {
		// A parsed object keeps id 0 and a null name until the setters are called.
		BodyPartData data = new BodyPartData();
		String values[] = line.split(",");
		if (values == null || values.length == 0)
			return null;

		if (data.points == null)
			data.points = new ArrayList<PointF>();
		else
			data.points.clear();

		// Values are read as consecutive x,y pairs, so an odd trailing value is dropped: "1,2,3"
		// yields the single point (1,2).
		for (int i = 0; i < values.length / 2; i++) {
			PointF point = new PointF();
			// Float.valueOf throws NumberFormatException on any non-numeric value, and parsing
			// stops there.
			point.x = Float.valueOf(values[i * 2]);
			point.y = Float.valueOf(values[i * 2 + 1]);

			data.points.add(point);
		}

		return data;
	}

	public long getId() {
		return id;
	}

	public ArrayList<PointF> getPoints() {
		return points;
	}

	public String getName() {
		return name;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPoints(ArrayList<PointF> points) {
		this.points = points;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "BodyPartData [id=" + id + ", name=" + name + ", listPoints="
				+ points + "]";
	}

}
