/*
 * A TimerTask that, when it fires, asks the search fragment's lock-mode controller to recover lock
 * mode. A Timer runs it on the timer's own thread, not the UI thread.
 */
package com.evvavio.views;

import java.util.TimerTask;

class LockModeRecoverTask extends TimerTask {
	final SearchFragment controller;
	
	LockModeRecoverTask(SearchFragment controller) {
		super();
		this.controller = controller;
	}
	
	@Override
    public void run() {
        controller.lockModeController.recoverLockMode();
    }
	
}
