/*
 * Serializable navigation step. Its instruction text, empty by default, is also what toString
 * returns.
 */
package com.evvavio.utlis;

import java.io.Serializable;

/**
 * 路线的一步提示, 文字即 toString
 */
public class RouteStep implements Serializable {
	private static final long serialVersionUID = -4108935771027683532L;
	public String instruction = "";

	@Override
	public String toString() {
		return instruction;
	}
}
