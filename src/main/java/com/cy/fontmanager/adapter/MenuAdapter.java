/*
 * Lists popup menu entries, each a map with "name" for the label and "model" for a mode key. The
 * entry whose model matches the stored mode gets its radio checked. The last entry is the feedback
 * item: its radio is hidden, and MenuItemClickListener reports it as feedback instead of saving a
 * mode.
 */
package com.cy.fontmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.fontmanager.util.ConfigPrefs;
import com.ziti.jingl.R;

import java.util.HashMap;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

    /**
     * Must be set through setCallback before any item is clicked, because MenuItemClickListener
     * calls it directly.
     */
    MenuCallback callback;
    Context context;
    private List<HashMap<String, String>> items;

    public MenuAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        MenuViewHolder holder = null;
        if (view == null) {
            holder = new MenuViewHolder(this);
            view = LayoutInflater.from(this.context).inflate(R.layout.popuwindow_item, null);
            holder.layout = (RelativeLayout) view.findViewById(R.id.menu_lay);
            holder.radio = (RadioButton) view.findViewById(R.id.menu_radio);
            holder.label = (TextView) view.findViewById(R.id.menu_text);
            view.setTag(holder);
        } else {
            holder = (MenuViewHolder) view.getTag();
        }
        HashMap<String, String> item = (HashMap<String, String>) getItem(position);
        // A new listener carries the current position and entry, since a recycled row may show a
        // different entry.
        holder.layout.setOnClickListener(new MenuItemClickListener(this, position, item));
        // equals is called on the stored mode, so getModel must return a non-null value here; an
        // entry without a "model" key is simply left unchecked.
        if (ConfigPrefs.getModel(context).equals(item.get("model"))) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }
        holder.label.setText(item.get("name"));
        if (position == getCount() - 1) {
            // INVISIBLE hides the radio on the feedback row but still reserves its space in the
            // layout.
            holder.radio.setVisibility(View.INVISIBLE);
        } else {
            holder.radio.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
