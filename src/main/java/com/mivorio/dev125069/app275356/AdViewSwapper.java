package com.mivorio.dev125069.app275356;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class AdViewSwapper {
    /**
     * Inflates layoutId and puts it in the old view's place in its parent. Returns null when the
     * old view has no parent or there is no layout.
     */
    static View swap(View oldView, int layoutId) {
        if (layoutId == 0 || !(oldView.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) oldView.getParent();
        int index = parent.indexOfChild(oldView);
        View newView = LayoutInflater.from(oldView.getContext()).inflate(layoutId, parent, false);
        parent.removeViewAt(index);
        parent.addView(newView, index);
        return newView;
    }
}
