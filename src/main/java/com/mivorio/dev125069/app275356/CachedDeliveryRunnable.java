/*
 * Delivers a cache hit to the request's callback on the handler's thread for IconLoadWorker.
 */
package com.mivorio.dev125069.app275356;

import android.graphics.drawable.Drawable;

final class CachedDeliveryRunnable implements Runnable
{
    final IconLoadWorker worker;
    final IconRequest request;

    CachedDeliveryRunnable(IconLoadWorker worker, IconRequest request)
    {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void run()
    {
        if (request.callback != null)
        {
            // The cache is read again at delivery time, so if the entry is gone by then, the
            // callback is not called.
            final Drawable drawable = worker.owner.cache.getDrawable(request.iconIndex);
            if (drawable != null)
                request.callback.onDrawableLoaded(drawable);
        }
    }
}
