/*
 * AdBanner variant that never displays anything. It reports layout id 0, creates no view and binds
 * nothing, and canShow and show both return false.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullSectionView extends AdBanner {
    public NullSectionView() {
    }

    @Override protected int getLayoutId() {
        return 0;
    }

    @Override public View createView(LayoutInflater inflater) {
        return null;
    }

    @Override protected boolean bindView(View view) {
        return false;
    }

    @Override protected boolean canShow() {
        return false;
    }

    @Override public boolean show(Activity activity, ViewGroup container, SlideDirection position) {
        return false;
    }
}
