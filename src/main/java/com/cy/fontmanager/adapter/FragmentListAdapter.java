package com.cy.fontmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

import java.util.ArrayList;

/**
 * Pager adapter over the given fragment list. The count is the list size, and pages are returned
 * by index with no bounds check.
 */
public class FragmentListAdapter extends t {
	private ArrayList<Fragment> fragments;

	public FragmentListAdapter(n fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int a(Object object) {
		return super.a(object);
	}

	@Override
	public Fragment a(int pos) {
		return fragments.get(pos);
	}

	@Override
	public int b() {
		return fragments.size();
	}
}
