/*
 * A second AdBanner subclass with the same declining overrides: false from canShow, show and
 * bindView, null from createView and 0 from getLayoutId.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyViewPageAlt extends AdBanner {

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, SlideDirection position) {
        return false;
    }

    @Override
    protected final boolean bindView(View layout) {
		return false;
    }

	@Override
	protected final int getLayoutId() {
		// Zero is not a valid resource id, so no layout is named here.
		return 0;
	}
}
