/*
 * Runnable that shows a short toast with the vendor-specific install-finished string resource. It
 * matches the generic finish toast except for the resource it uses.
 */
package com.cy.fontmanager.install;

import android.content.Context;
import android.widget.Toast;

import com.ziti.jingl.R;

class SamsungFinishToast implements Runnable {
    private final Context context;

    SamsungFinishToast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, context.getString(R.string.font_install_sumsung_finished),
                Toast.LENGTH_SHORT).show();
    }
}
