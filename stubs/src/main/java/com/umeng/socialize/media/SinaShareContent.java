package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here. */
public class SinaShareContent extends BaseShareContent {
}
