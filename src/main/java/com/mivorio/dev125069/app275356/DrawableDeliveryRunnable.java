/*
 * Carries a freshly loaded drawable from IconLoadWorker's thread to the handler's thread and hands
 * it to the request's callback; a request with no callback gets nothing.
 */
package com.mivorio.dev125069.app275356;

import android.graphics.drawable.Drawable;

final class DrawableDeliveryRunnable implements Runnable
{
    final IconLoadWorker worker;
    final IconRequest request;
    final Drawable drawable;

    DrawableDeliveryRunnable(IconLoadWorker worker, IconRequest request, Drawable img)
    {
        this.worker = worker;
        this.request = request;
        drawable = img;
    }

    @Override
    public final void run()
    {
        if (request.callback != null)
            request.callback.onDrawableLoaded(drawable);
    }
}
