/*
 * Holds one clickable polygon region with an id and a name. parse builds one from a
 * comma-separated string, pairing the values into PointF vertices that HosPartView maps to the
 * screen and hit-tests.
 */
package com.wellebex.evnotec.view;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 热区数据：由逗号分隔的坐标串解析出的多边形区域
 */
public class HosPartData {

    private String id;

    private String name;

    /**
     * 多边形顶点，坐标串中每两个值为一个点的x,y
     */
    private ArrayList<PointF> points;
    
    
    /**
     * @param regionStr 逗号分隔的坐标串
     * @return
     */
    public static HosPartData parse(String regionStr) {

        // parse sets only the points; id and name stay null.
        HosPartData part = new HosPartData();

        // A null string throws here. An empty string gives one empty element, so the result has no
        // points. A string of only commas gives an empty array, so null is returned.
        String[] regionArray = regionStr.split(",");
        
        if(regionArray == null || regionArray.length == 0){
        	return null;
        }

        if(part.points == null){
            part.points = new ArrayList<PointF>();
        }else{
        	part.points.clear();
        }
		 
		// Values are read in pairs and an odd trailing value is ignored, so "1,2,3" gives the
		// single point (1,2). A value that is not a number throws NumberFormatException.
		for (int i = 0; i < regionArray.length/2; i++) {  
			 PointF pf = new PointF();
			 pf.x = Float.valueOf(regionArray[i*2]);
			 pf.y = Float.valueOf(regionArray[i*2 + 1]);
			 part.points.add(pf);
		}
	   
        return part;

    }

    public String getId() {

        return id;

    }

    public ArrayList<PointF> getPoints() {

        return points;

    }

    public String getName() {

        return name;

    }

    public void setId(String id) {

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
        StringBuilder builder = new StringBuilder();
        builder.append("HosPartData [id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", listPoints=");
        builder.append(points);
        builder.append("]");
        return builder.toString();
    }

    /**
     * This form leaves points null until setPoints or parse fills them.
     */
    public HosPartData() {}

    /**
     * @param id
     * @param name
     */

    public HosPartData(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
