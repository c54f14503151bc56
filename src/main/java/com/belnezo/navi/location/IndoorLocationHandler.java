/*
 * An Android Handler subclass tied to an IndoorLocation instance. It is built with the no-argument
 * Handler constructor, so it uses the Looper of the thread that creates it, and that thread must
 * have one.
 */
package com.belnezo.navi.location;

import android.os.Handler;
import android.os.Message;

class IndoorLocationHandler extends Handler{
    IndoorLocation indoorLocation;

    IndoorLocationHandler(IndoorLocation indoorLocation){
        this.indoorLocation = indoorLocation;
    }


    int invalidResultCount;

	@Override
	public void handleMessage(Message msg){}

    void onLocated(Message msg, String mFloorName, String mPara){
        }
}
