/*
 * Holds the state for loading icons from the activity_icons array resource: a request queue, a
 * DrawableCache, weak references to the context and the array, a Handler for delivery and the
 * IconLoadWorker that drains the queue. The Handler binds to the constructing thread's Looper, so
 * callbacks run on that thread.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import com.mivorio.dev125069.app2753562015.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader
{
    final Handler handler = new Handler();
    final ArrayList<IconRequest> pendingRequests;

    final DrawableCache cache;

    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> iconsRef = null;
    private int iconsResId = 0;

    final IconLoadWorker loaderRunnable = new IconLoadWorker(this);
    Thread loaderThread = new Thread(loaderRunnable);

    IconLoader(DrawableCache cache, Context context)
    {
        this.cache = cache;
        pendingRequests = new ArrayList<IconRequest>();

        iconsResId = R.array.activity_icons;

        contextRef = new WeakReference<Context>(context);

        // context must not be null, since getResources is called on it directly.
        Resources res = context.getResources();
        if (res != null)
        {
            iconsRef = new WeakReference<TypedArray>(
                    res.obtainTypedArray(R.array.activity_icons));
        }
    }

    public final void recycleIcons()
    {
        if (iconsRef != null)
        {
            TypedArray icons = iconsRef.get();
            if (icons != null)
                icons.recycle();
            // A recycled array must not be handed to the worker again.
            iconsRef = null;
        }
    }

    public final void reloadIcons(Resources resources)
    {
        // Recycling first frees the old array; with null resources iconsRef stays null, and the
        // worker reloads it on its next request if it still has a context.
        recycleIcons();

        if (resources != null)
        {
            iconsRef = new WeakReference<TypedArray>(
                    resources.obtainTypedArray(iconsResId));
        }
    }
}
