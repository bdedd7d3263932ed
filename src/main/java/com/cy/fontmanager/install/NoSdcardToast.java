/*
 * Runnable that, when run, shows a short toast with the no-sdcard string resource, using the
 * Context given at construction.
 */
package com.cy.fontmanager.install;

import android.content.Context;
import android.widget.Toast;

import com.ziti.jingl.R;

class NoSdcardToast implements Runnable {
    private final Context context;

    NoSdcardToast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, context.getString(R.string.common_no_sdcard), Toast.LENGTH_SHORT)
                .show();
    }
}
