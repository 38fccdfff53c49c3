/*
 * DrawableCache backed by Picasso's LruCache and keyed by the decimal text of the icon index, so
 * index 12 is stored under "12". Drawables go in as Bitmaps and come out wrapped in a new
 * BitmapDrawable built with the current context's resources.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache
{
    private final LruCache cache;
    private WeakReference<Context> contextRef = null;

    public LruDrawableCache(Context context)
    {
        cache = new LruCache(context);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public final Drawable getDrawable(int index)
    {
        Bitmap bitmap = cache.get(Integer.toString(index));

        Resources resources = null;

        if (contextRef != null)
        {
            Context context = contextRef.get();
            if (context != null)
            {
                resources = context.getResources();
            }
        }

        // Returns null once the context has been collected, even when the bitmap is cached, and
        // IconLoadWorker treats that as a miss.
        return (bitmap != null && resources != null) ?
                new BitmapDrawable(resources, bitmap) :
                null;
    }

    @Override
    public final void putDrawable(int index, Drawable drawable)
    {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable)
        {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();
        }
        else
        {
            // A null drawable fails here. A drawable without a positive intrinsic size, such as
            // one reporting -1, is drawn into a 1×1 bitmap, and setBounds changes the drawable's
            // own bounds.
            int width = drawable.getIntrinsicWidth();
            width = width > 0 ? width : 1;
            int height = drawable.getIntrinsicHeight();
            height = height > 0 ? height : 1;

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        if (bitmap != null)
            cache.set(Integer.toString(index), bitmap);
    }

    @Override
    public final boolean containsDrawable(int index)
    {
        return cache.get(Integer.toString(index)) != null;
    }
}
