// Stand-in for the NetEase NIM SDK class ObserverList: the observers registered for one kind of event (part of the in-memory stand-in).
package com.netease.nimlib.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverList<T> {
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void register(Observer<T> observer, boolean register) {
        if (observer == null) return;
        if (!register) observers.remove(observer);
        else if (!observers.contains(observer)) observers.add(observer);
    }

    public void post(T event) {
        for (Observer<T> o : observers) o.onEvent(event);
    }
}
