/*
 * Sets its view to GONE when the animation it listens to ends; the start and repeat callbacks do
 * nothing.
 */
package com.mivorio.dev125069.app275356;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view once its slide-out animation has ended.
 */
final class ViewHidingAnimationListener implements Animation.AnimationListener {
    private final View view;

    ViewHidingAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view no longer takes space in the layout.
        view.setVisibility(View.GONE);
    }
}
