package com.baidu.location;

// Stand-in for the Baidu location SDK (not served): the listener base class the location client calls back.
public abstract class BDAbstractLocationListener implements BDLocationListener {
}
