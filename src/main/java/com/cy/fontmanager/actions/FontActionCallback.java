/*
 * Single-method callback that an implementer receives once a font action finishes.
 */
package com.cy.fontmanager.actions;

public interface FontActionCallback {
	public void onActionFinished();
}
