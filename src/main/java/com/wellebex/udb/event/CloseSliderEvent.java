package com.wellebex.udb.event;

/**
 * 关闭SlidingMenu
 */
public class CloseSliderEvent {
}
