/*
 * Runnable that shows a short toast with the common_ttf_bad string;
 * FontInstaller.showTtfUnavailable posts it to the UI thread through runOnUiThread.
 */
package com.cy.fontmanager.install;

import android.content.Context;
import android.widget.Toast;

import com.ziti.jingl.R;

class TtfUnavailableToast implements Runnable {
        private final Context context;

        TtfUnavailableToast(Context context) {
            this.context = context;
        }

        @Override
		public void run() {
			Toast.makeText(context, context.getString(R.string.common_ttf_bad),
					Toast.LENGTH_SHORT).show();
		}
	}
