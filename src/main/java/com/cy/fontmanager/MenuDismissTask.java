/*
 * Runnable that sends empty message 10 to the activity handler, which it reaches through its
 * MenuSelectionHandler.
 */
package com.cy.fontmanager;

class MenuDismissTask implements Runnable {
	final MenuSelectionHandler parent;

	MenuDismissTask(MenuSelectionHandler menuSelectionHandler) {
		this.parent = menuSelectionHandler;
	}

	@Override
	public void run() {
		parent.activity.handler.sendEmptyMessage(10);
	}
}
