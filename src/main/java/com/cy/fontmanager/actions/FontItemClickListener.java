/*
 * Handles a tap on a font list item by opening the install dialog for the font at that position.
 * On SDK 19 or above, a tap that arrives while skipNextClick is set only clears the flag.
 */
package com.cy.fontmanager.actions;

import android.view.View;
import android.widget.AdapterView;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.install.FontInstaller;

class FontItemClickListener implements AdapterView.OnItemClickListener {
	final MyFragment fragment;

	FontItemClickListener(MyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		if(DeviceInfo.getSdkInt() >= 19 && fragment.skipNextClick){
			// swallow the click that follows a long click
			fragment.skipNextClick = false;
		}else{
			// position indexes fragment.fonts directly, so that list must be in the adapter's
			// order.
			DownloadInfo clickFont = fragment.fonts.get(position);
			FontInstaller.showInstallDialog(fragment.context, clickFont);
		}
	}

}
