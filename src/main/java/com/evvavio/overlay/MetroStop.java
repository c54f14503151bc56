/*
 * Subway stop that adds nothing to Place except its own type and serialization id.
 */
package com.evvavio.overlay;

/**
 * 地铁站, 与公交站同样由名称和坐标组成
 */
public class MetroStop extends Place {
	private static final long serialVersionUID = 6721430985519437215L;
}
