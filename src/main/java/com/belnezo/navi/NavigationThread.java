/*
 * Defines a thread that carries a Navigation object, a bdid string and a Handler, all passed to
 * its constructor, into its run method.
 */
package com.belnezo.navi;

import android.os.Handler;

class NavigationThread extends Thread{
	
	private Handler hand;
	NavigationThread(Navigation param,String bdid,Handler hand){
		navigation = param;
		this.bdid = bdid;
		this.hand = hand;
	}
	
	private String bdid;
	Navigation navigation;
	@Override
	public void run(){
	
	}

}
