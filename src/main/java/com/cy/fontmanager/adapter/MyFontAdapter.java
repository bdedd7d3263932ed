/*
 * Shows a list of DownloadInfo entries, one row per entry. Each row has the font name, drawn
 * through FontLoader.applyAssetFont, and the size formatted by FileUtil with an "M" suffix in
 * full-width parentheses. Rows are recycled through MyFontViewHolder stored in each view's tag.
 */
package com.cy.fontmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.install.FontLoader;
import com.cy.fontmanager.util.FileUtil;
import com.ziti.jingl.R;

import java.util.List;

public class MyFontAdapter extends BaseAdapter {
	
	@SuppressWarnings("unused")
	private static final String TAG = MyFontAdapter.class.getSimpleName();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list itself, cleared and refilled in place by replaceItems.
	 */
	private List<DownloadInfo> items;
	FontLoader helper;

	public MyFontAdapter(Context context, List<DownloadInfo> items) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.helper = new FontLoader();
		// Every new adapter clears FontLoader's preview cache.
		FontLoader.clearPreviewCache();
	}
	
	/**
	 * The list is cleared before copying, so passing this adapter's own list would leave it empty.
	 */
	public void replaceItems(List<DownloadInfo> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		DownloadInfo info = items.get(position);
		MyFontViewHolder holder;
		// A row is inflated only when no recycled view is passed; otherwise its holder comes back
		// from the tag.
		if (convertview == null) {
			holder = new MyFontViewHolder(this);
			// Passing parent with false gives the row the parent's layout parameters without
			// attaching it; the ListView adds it itself.
			convertview = inflater.inflate(R.layout.item_my, parent, false);
			holder.name = (TextView) convertview.findViewById(R.id.my_font_name);
			holder.arrow = (ImageView) convertview
					.findViewById(R.id.my_right_arrow);
			holder.size = (TextView) convertview.findViewById(R.id.my_font_size);
			convertview.setTag(holder);
		} else {
			holder = (MyFontViewHolder) convertview.getTag();
		}
		holder.name.setText(info.FontName);
		holder.size.setText("（"+FileUtil.formatSize(info.FileSize)+"M"+"）");
		// The typeface is applied after the text on each bind, because a recycled row may have
		// shown a different font.
		FontLoader.applyAssetFont(context, holder.name, info);

		return convertview;
	}

}
