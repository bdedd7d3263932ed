/*
 * Holds one font row's name, arrow and size views, stored in the row's tag so recycled rows skip
 * findViewById.
 */
package com.cy.fontmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyFontViewHolder {
	final MyFontAdapter adapter;
	public TextView name;
	public ImageView arrow;
	public TextView size;

	MyFontViewHolder(final MyFontAdapter adapter) {
		this.adapter = adapter;
	}
}
