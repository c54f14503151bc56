// Stand-in for the NetEase NIM SDK class EventSubscribeServiceObserver: observers of subscribed events.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.event.model.Event;
import java.util.List;

public class EventSubscribeServiceObserver {
    private final ObserverList<List<Event>> events = new ObserverList<>();

    public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        events.register(observer, register);
    }
}
