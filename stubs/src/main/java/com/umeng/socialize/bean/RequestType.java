package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here. */
public enum RequestType {
    SOCIAL
}
