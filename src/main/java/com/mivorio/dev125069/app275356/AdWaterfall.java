/*
 * Fans the Activity lifecycle out to a fixed set of static AdBanner slots and picks fallback
 * banners. onCreate, onResume and onPause each call the matching hook on every non-null slot in
 * the same fixed order, primary through last. showNextFallback advances a shared static cursor and
 * scans the remaining positions up to maxNetworkIndex for a banner it may use. When it finds one,
 * it marks the banner loaded with this object as its callback, swaps the old view for that
 * banner's layout through AdViewSwapper and binds it. All state is static, so every instance
 * shares the slots and the cursor.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.view.View;

public final class AdWaterfall implements AdFallbackHandler
{
    /**
     * Slots start null, and every forwarding method checks for null, so an empty slot is skipped
     * instead of failing.
     */
    private static AdBanner primaryNetwork = null;
    private static AdBanner secondaryNetwork = null;
    private static AdBanner tertiaryNetwork = null;
    private static AdBanner quaternaryNetwork = null;

    private static AdBanner leadBoltNetwork = null;
    private static AdBanner fifthNetwork = null;
    private static AdBanner sixthNetwork = null;
    private static AdBanner lastNetwork = null;

    private static final boolean leadBoltEnabled = false;
    private static final boolean fallbackEnabled = false;

    private static int startIndex = -1;

    private static int primaryIndex = -1;
    private static int secondaryIndex = -1;
    private static int tertiaryIndex = -1;
    private static int quaternaryIndex = 0;
    private static int leadBoltIndex = -1;

    private static int fifthIndex = -1;
    private static int sixthIndex = -1;
    private static int seventhIndex = -1;
    private static int eighthIndex = -1;
    private static int ninthIndex = -1;

    private static int tenthIndex = -1;
    private static int eleventhIndex = -1;
    private static int twelfthIndex = -1;
    private static int thirteenthIndex = -1;
    private static int fourteenthIndex = -1;

    /**
     * Cursor for showNextFallback; as a static int it starts at 0, so the first scan covers
     * positions 1 to maxNetworkIndex.
     */
    private static int fallbackIndex;

    private static boolean started = false;

    /**
     * Math.max(0, 7) and Math.max(1, 7) both give 7, so the scan limit is 7 whichever way
     * leadBoltEnabled is set.
     */
    private static final int maxNetworkIndex = Math.max(leadBoltEnabled ? 1 : 0, 7);

    static void onCreate(Activity activity)
    {
        if (primaryNetwork != null)
        {
            // AdBanner's onPrepare is empty, so only subclasses that override it do any work here.
            primaryNetwork.onPrepare(activity);
        }

        if (secondaryNetwork != null)
        {
            secondaryNetwork.onPrepare(activity);
        }

        if (tertiaryNetwork != null)
        {
            tertiaryNetwork.onPrepare(activity);
        }

        if (quaternaryNetwork != null)
        {
            quaternaryNetwork.onPrepare(activity);
        }

        if (leadBoltNetwork != null)
        {
            leadBoltNetwork.onPrepare(activity);
        }

        if (fifthNetwork != null)
        {
            fifthNetwork.onPrepare(activity);
        }

        if (sixthNetwork != null)
        {
            sixthNetwork.onPrepare(activity);
        }

        if (lastNetwork != null)
        {
            lastNetwork.onPrepare(activity);
        }
    }

    static void onResume(Activity activity)
    {
        if (primaryNetwork != null)
        {
            primaryNetwork.onResume(activity);
        }

        if (secondaryNetwork != null)
        {
            secondaryNetwork.onResume(activity);
        }

        if (tertiaryNetwork != null)
        {
            tertiaryNetwork.onResume(activity);
        }

        if (quaternaryNetwork != null)
        {
            quaternaryNetwork.onResume(activity);
        }

        if (leadBoltNetwork != null)
        {
            leadBoltNetwork.onResume(activity);
        }

        if (fifthNetwork != null)
        {
            fifthNetwork.onResume(activity);
        }

        if (sixthNetwork != null)
        {
            sixthNetwork.onResume(activity);
        }

        if (lastNetwork != null)
        {
            lastNetwork.onResume(activity);
        }
    }

    static void onPause(Activity activity)
    {
        if (primaryNetwork != null)
        {
            primaryNetwork.onPause(activity);
        }

        if (secondaryNetwork != null)
        {
            secondaryNetwork.onPause(activity);
        }

        if (tertiaryNetwork != null)
        {
            tertiaryNetwork.onPause(activity);
        }

        if (quaternaryNetwork != null)
        {
            quaternaryNetwork.onPause(activity);
        }

        if (leadBoltNetwork != null)
        {
            leadBoltNetwork.onPause(activity);
        }

        if (fifthNetwork != null)
        {
            fifthNetwork.onPause(activity);
        }

        if (sixthNetwork != null)
        {
            sixthNetwork.onPause(activity);
        }

        if (lastNetwork != null)
        {
            lastNetwork.onPause(activity);
        }
    }

    static void onDestroy()
    {
        if (primaryNetwork != null)
        {
            AdBanner network = primaryNetwork;
        }

        if (secondaryNetwork != null)
        {
            AdBanner network = secondaryNetwork;
        }

        if (tertiaryNetwork != null)
        {
            AdBanner network = tertiaryNetwork;
        }

        if (quaternaryNetwork != null)
        {
            AdBanner network = quaternaryNetwork;
        }

        if (leadBoltNetwork != null)
        {
            AdBanner network = leadBoltNetwork;
        }

        if (fifthNetwork != null)
        {
            AdBanner network = fifthNetwork;
        }

        if (sixthNetwork != null)
        {
            AdBanner network = sixthNetwork;
        }

        if (lastNetwork != null)
        {
            AdBanner network = lastNetwork;
        }
    }

    @Override
    public final void resetFallback()
    {
        // After a reset, the next showNextFallback starts at position 1; without one the cursor
        // only grows, and once it passes 7 every call finds nothing.
        fallbackIndex = 0;
    }

    @Override
    public final void showNextFallback(View view)
    {
        // Stays null unless the loop picks a banner, which it does only when leadBoltEnabled is
        // set and the index test passes; otherwise the view is left unchanged.
        AdBanner network = null;

        if (view != null)
        {
            // The pre-increment moves the cursor even when no banner is found, so consecutive
            // calls scan 1..7, then 2..7, then 3..7.
            for (int index = ++fallbackIndex; index <= maxNetworkIndex; ++index)
            {
                // Only LeadBolt can be picked as a fallback network
                if (leadBoltEnabled && index == -1)
                {
                    // Created lazily on the first pick and kept in the static slot, so later picks
                    // reuse the same banner.
                    if (leadBoltNetwork == null)
                        leadBoltNetwork = new NullSectionView();

                    network = leadBoltNetwork;
                    break;
                }
            }

            if (network != null)
            {
                // Marked before the swap so the banner already knows its callback when bindView
                // runs.
                network.callback = this;
                network.loaded = true;
            }

            if (network != null)
            {
                View newView = AdViewSwapper.swap(view, network.getLayoutId());
                // bindView runs only if AdViewSwapper returned a view; a null result leaves the
                // banner marked loaded but unbound.
                if (newView != null)
                {
                    network.bindView(newView);
                }
            }
        }
    }
}
