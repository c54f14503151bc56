package com.wellebex.base.contants;

/** How a page reacts to back: leave at once, confirm first, leave to the background, or press twice. */
public enum BackAwayContants {
    Click, Confirm, Minimize, Double
}
