/*
 * Keeps the SuperToasts on screen in one synchronized list on a single instance. add and remove
 * keep the list current, and showing hands out a copy, so callers can walk it, e.g. to cancel each
 * toast, while toasts add or remove themselves.
 */
package com.wellebex.ui.supertoasts;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SuperToasts that are on screen, so they can be cancelled together.
 */
public class SuperToastManager {

    private static final SuperToastManager instance = new SuperToastManager();

    private final List<SuperToast> showing = new ArrayList<SuperToast>();

    public static SuperToastManager getInstance() {
        return instance;
    }

    synchronized void add(SuperToast toast) {
        showing.add(toast);
    }

    synchronized void remove(SuperToast toast) {
        showing.remove(toast);
    }

    synchronized List<SuperToast> showing() {
        return new ArrayList<SuperToast>(showing);
    }
}
