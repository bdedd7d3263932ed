/*
 * Holds a menu row's layout, radio and label views, kept in the row's tag for reuse.
 */
package com.cy.fontmanager.adapter;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MenuViewHolder {
	final MenuAdapter adapter;
	public TextView label;
	public RelativeLayout layout;
	public RadioButton radio;

	public MenuViewHolder(final MenuAdapter adapter) {
		this.adapter = adapter;
	}
}
