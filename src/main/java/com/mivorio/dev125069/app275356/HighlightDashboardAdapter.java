/*
 * Dashboard adapter that gives every bound row the holo-light selector background.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivorio.dev125069.app2753562015.R;

public final class HighlightDashboardAdapter extends DashboardAdapter {

	public HighlightDashboardAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// The base class returns null when inflation yields no view, so the background is set only
		// on a real view.
		if (v != null) {
			v.setBackgroundResource(R.drawable.dash_list_selector_holo_light);
		}
		return v;
	}

}
