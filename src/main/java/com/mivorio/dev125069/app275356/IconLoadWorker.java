/*
 * Drains IconLoader's pending queue, oldest first, on whatever thread runs it. Each request is
 * answered from the cache when possible. Otherwise the icon is read from the owner's TypedArray,
 * which is reloaded if its weak reference was cleared, then stored in the cache and posted to the
 * owner's handler for delivery to the callback.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadWorker implements Runnable
{
    final IconLoader owner;

    IconLoadWorker(IconLoader owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // Locking on the worker stops two runs of this same worker from draining the queue at
        // once.
        synchronized (this)
        {
            while (owner.pendingRequests.size() > 0)
            {
                IconRequest request = owner.pendingRequests.remove(0);

                if (request == null)
                    continue;

                if (owner.cache.containsDrawable(request.iconIndex) &&
                        owner.cache.getDrawable(request.iconIndex) != null)
                {
                    owner.handler.post(new CachedDeliveryRunnable(this, request));

                    continue;
                }

                Context context = null;
                if (owner.contextRef != null)
                    context = owner.contextRef.get();

                TypedArray icons = null;
                if (owner.iconsRef != null)
                    icons = owner.iconsRef.get();

                // The array is only weakly held, so it is reloaded from the context's resources;
                // if the context is gone too, the request is dropped with no callback.
                if (icons == null && context != null)
                {
                    owner.reloadIcons(context.getResources());

                    if (owner.iconsRef != null)
                        icons = owner.iconsRef.get();
                }

                // An index outside 0 to icons.length()-1, or of 16777215 or more, and a missing
                // resource in the catch below, all end with no callback.
                if (context != null && icons != null && request != null &&
                        request.iconIndex >= 0 && request.iconIndex < 16777215 &&
                        request.iconIndex < icons.length())
                {
                    try
                    {
                        Drawable img = icons.getDrawable(request.iconIndex);

                        if (img != null)
                        {
                            // Cached before posting, so a later request for the same index takes
                            // the cached path.
                            owner.cache.putDrawable(request.iconIndex, img);

                            owner.handler.post(new DrawableDeliveryRunnable(this, request, img));
                        }
                    }
                    catch (Resources.NotFoundException ignored)
                    {
                    }
                }
            }
        }
    }
}
