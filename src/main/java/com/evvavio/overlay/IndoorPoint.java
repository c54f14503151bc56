package com.evvavio.overlay;

import com.evvavio.utlis.DXLatLonPoint;

import java.io.Serializable;

/**
 * 室内点: 起点或终点 (坐标、楼层, 或按 id 指定的目标)
 */
public class IndoorPoint implements Serializable {
	private static final long serialVersionUID = 3175029671185034451L;
	public DXLatLonPoint point;
	public String floorId = "";
	// 目标 id, 为空时按坐标指定
	public String id = "";
	public int idType = 3;
	public String name = "";
}
