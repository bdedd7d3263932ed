/*
 * Single-method callback that ConfirmDialog calls after it has dismissed itself.
 */
package com.cy.fontmanager.views.dialog;

import android.view.View;

/**
 * Told which ConfirmDialog button was pressed; the view's id is dialog_button_ok or
 * dialog_button_cancle.
 */
public interface DialogButtonListener {
	public void onClick(View v);
}
