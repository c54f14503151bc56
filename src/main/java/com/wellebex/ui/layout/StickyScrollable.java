package com.wellebex.ui.layout;

/** A page inside a sticky header layout: tells whether its content sits at the top. */
public interface StickyScrollable {
    boolean isScrollTop();

    void onAllowParentChanged(boolean allowParent);

    void onPinnedChanged(boolean isPinned);
}
