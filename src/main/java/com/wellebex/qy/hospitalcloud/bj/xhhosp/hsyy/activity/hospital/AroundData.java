/*
 * Serializable holder pairing a name string with an int image value.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import java.io.Serializable;

public class AroundData implements Serializable {

	private static final long serialVersionUID = -5191926342094553920L;
	public String name;
	public int image;
}
