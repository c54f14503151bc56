// Stand-in for the NetEase NIM SDK class EventSubscribeService: accepts subscriptions; no other account publishes here, so no event follows.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import java.util.ArrayList;
import java.util.List;

public class EventSubscribeService {
    public InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request) {
        return new InvocationFuture<>(200, new ArrayList<>());
    }

    public InvocationFuture<List<String>> unSubscribeEvent(EventSubscribeRequest request) {
        return new InvocationFuture<>(200, new ArrayList<>());
    }
}
