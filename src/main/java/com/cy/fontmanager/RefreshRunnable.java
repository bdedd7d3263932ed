/*
 * Each run sends a message with what 2 to activity.handler, the code MainActivityHandler handles
 * by notifying both adapters.
 */
package com.cy.fontmanager;

import android.os.Message;

class RefreshRunnable implements Runnable {
	final MainActivity activity;

	RefreshRunnable(MainActivity mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public void run() {

		Message message = new Message();
		message.what = 2;
		activity.handler.sendMessage(message);
	}
}
