/*
 * TimerTask that sets the activity's exitPending flag back to false when the timer fires.
 */
package com.cy.fontmanager;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final MainActivity activity;

	ResetFlagTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
