/*
 * Converts dp to pixels; 10 dp at density 1.5 is 15 plus 0.5, which truncates to 15.
 */
package com.cy.fontmanager.util;

import android.content.Context;

public class DisplayUtils {

	/** Pixels for dp on this screen's density, rounded. */
	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
