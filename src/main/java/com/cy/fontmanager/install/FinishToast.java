/*
 * Runnable that, when run, shows a short toast with the install-finished string resource, using
 * the Context given at construction.
 */
package com.cy.fontmanager.install;

import android.content.Context;
import android.widget.Toast;

import com.ziti.jingl.R;

class FinishToast implements Runnable {
    private final Context context;

    FinishToast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, context.getString(R.string.font_install_finished),
                Toast.LENGTH_SHORT).show();
    }
}
