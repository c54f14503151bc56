// Stand-in for the NetEase NIM SDK class Event: a state published by an account.
package com.netease.nimlib.sdk.event.model;

public class Event {
    private final int eventType;
    private final int eventValue;
    private final String publisherAccount;

    public Event(int eventType, int eventValue, String publisherAccount) {
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.publisherAccount = publisherAccount;
    }

    public int getEventType() { return eventType; }

    public int getEventValue() { return eventValue; }

    public String getPublisherAccount() { return publisherAccount; }
}
