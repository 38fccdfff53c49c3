/*
 * Base for an ad banner that inflates its own layout and adds it to a caller's container. show
 * builds the view through createView, which inflates only when canShow agrees and then hands the
 * view to bindView. show then adds the view to the container and, for UP or DOWN when AdAnimations
 * allows it, schedules a slide away 20 seconds later. Subclasses supply canShow, getLayoutId and
 * bindView, and may override the three empty lifecycle hooks that AdWaterfall forwards to.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdBanner
{
    protected abstract boolean canShow();

    protected abstract int getLayoutId();

    protected void onResume(Activity activity)
    {
        // Intentionally empty, provided for polymorphic re-use.
    }

    protected void onPause(Activity activity)
    {
        // Intentionally empty, provided for polymorphic re-use.
    }

    protected void onPrepare(Activity activity)
    {
        // Intentionally empty, provided for polymorphic re-use.
    }

    protected abstract boolean bindView(View view);

    /**
     * Set to true, and callback set to the waterfall, by AdWaterfall.showNextFallback when it
     * picks this banner.
     */
    boolean loaded = false;
    AdFallbackHandler callback;

    public View createView(LayoutInflater inflater)
    {
        View view = null;

        int layoutId = getLayoutId();

        if (canShow() && inflater != null)
        {
            view = inflater.inflate(layoutId, null);
            if (view != null)
            {
                // bindView's boolean result is not checked, so the view is returned and shown
                // either way.
                bindView(view);
            }
        }

        return view;
    }

    public boolean show(Activity activity, ViewGroup container, SlideDirection position)
    {
        boolean success = false;

        if (activity != null && container != null)
        {
            View view = createView(activity.getLayoutInflater());

            if (view != null)
            {
                container.addView(view);

                // position must not be null, because switching on a null enum throws
                // NullPointerException.
                switch (position)
                {
                    case UP:
                        if (AdAnimations.isEnabled(activity))
                        {
                            // The Handler binds to the calling thread's Looper, so show must run
                            // on a thread that has one, normally the UI thread.
                            final Handler handler = new Handler();

                            // Moves the view from where it is to one full own height upward (toY
                            // -1.0 relative to self) over 500 ms, speeding up as it goes.
                            TranslateAnimation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
                            );
                            animation.setDuration(500);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));
                            animation.setAnimationListener(new ViewHidingAnimationListener(view));

                            // Only the start is delayed 20000 ms, and AnimationStarter skips it if
                            // the view has been collected or set to GONE by then.
                            handler.postDelayed(new AnimationStarter(view, animation), 20000);
                        }
                        break;

                    case DOWN:
                        if (AdAnimations.isEnabled(activity))
                        {
                            final Handler handler = new Handler();

                            Animation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
                            );
                            animation.setDuration(500);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));
                            animation.setAnimationListener(new ViewHidingAnimationListener(view));

                            handler.postDelayed(new AnimationStarter(view, animation), 20000);
                        }
                        break;

                    default:
                        break;
                }

                success = true;
            }
        }


        return success;
    }
};
