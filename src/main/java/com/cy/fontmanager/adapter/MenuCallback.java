/*
 * Single-method callback the menu uses to report a click: true for the feedback item, false after
 * a mode change.
 */
package com.cy.fontmanager.adapter;

public interface MenuCallback {
	public void onMenuAction(boolean isFeedbackAction);
}
