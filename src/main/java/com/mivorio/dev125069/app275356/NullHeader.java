/*
 * Banner that never appears. It builds no view, reports that it cannot show, returns false from
 * show and bindView, and gives a layout id of zero.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullHeader extends AdBanner {

	@Override
	public final View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected final boolean canShow() {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup parent, SlideDirection position) {
		return false;
	}

	@Override
	protected final boolean bindView(View view) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		// Zero is not a valid Android resource id, so no layout is named.
		return 0;
	}

}
