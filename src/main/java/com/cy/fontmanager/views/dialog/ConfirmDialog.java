/*
 * Dialog that inflates dialog_myfont and routes both buttons to its own onClick. The setters only
 * change the texts of views found in the constructor, so they can be called before or after show.
 * showSingleButton hides the OK button and the divider next to it.
 */
package com.cy.fontmanager.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ziti.jingl.R;

/**
 * Title, text and a cancel and an OK button. A press dismisses the dialog, then hands the button
 * to the listener, which may be null.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final DialogButtonListener listener;
	private TextView titleText;
	private TextView contentText;
	private TextView cancelButton;
	private TextView okButton;
	private View divider;

	public ConfirmDialog(Context context, int theme, DialogButtonListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.dialog_myfont);
		titleText = (TextView) findViewById(R.id.my_dialog_title);
		contentText = (TextView) findViewById(R.id.dialog_content);
		cancelButton = (TextView) findViewById(R.id.dialog_button_cancle);
		okButton = (TextView) findViewById(R.id.dialog_button_ok);
		divider = findViewById(R.id.dlg_divider);
		// Both buttons share one handler; the view passed to the listener is the TextView that was
		// pressed.
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void setContentText(String text) {
		contentText.setText(text);
	}

	public void setCancelButtonText(String text) {
		cancelButton.setText(text);
	}

	public void setOkButtonText(String text) {
		okButton.setText(text);
	}

	/** Leaves only the cancel button. */
	public void showSingleButton() {
		okButton.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Dismissing first means the listener always runs with the dialog already closed,
		// whichever button it gets.
		dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
