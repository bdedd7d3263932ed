package com.cy.fontmanager.actions;

import android.view.View;
import android.widget.AdapterView;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.views.dialog.ConfirmDialog;
import com.ziti.jingl.R;

/**
 * Only one font is targeted per long click: the one at the pressed position in fragment.fonts.
 */
class FontLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyFragment fragment;
	
	FontLongClickListener(MyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
		final DownloadInfo font = fragment.fonts.get(position);
		if(DeviceInfo.getSdkInt() >= 19){
			// marks the item click that follows this long click to be ignored
			fragment.skipNextClick = true;
		}
		ConfirmDialog d = new ConfirmDialog(fragment.context, R.style.MyDialog, new DeleteConfirmListener(this,font));
		d.setTitleText("提示");
		d.setContentText("确定要删除该字体吗？");
		d.show();
		// Returning false leaves the long click unconsumed, so an item click can still follow it;
		// onItemClick uses skipNextClick to swallow that click.
		return false;
	}
}
