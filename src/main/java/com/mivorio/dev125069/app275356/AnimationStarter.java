/*
 * Runnable posted by AdBanner.show that starts the prepared slide animation on its view at a later
 * time.
 */
package com.mivorio.dev125069.app275356;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

// Holds the view weakly so a delayed post does not keep it alive.
final class AnimationStarter implements Runnable
{
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation anim)
    {
        viewRef = new WeakReference<View>(view);
        animation = anim;
    }

    @Override
    public final void run()
    {
        View view = viewRef.get();

        // Does nothing if the view was collected, the animation is null, or the view is GONE by
        // the time it runs.
        if (view != null && animation != null && view.getVisibility() != View.GONE)
        {
            view.startAnimation(animation);
        }
    }
};
