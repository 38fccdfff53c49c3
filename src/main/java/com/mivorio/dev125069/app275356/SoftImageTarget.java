/*
 * Callback that puts a loaded drawable into an ImageView only while the view still carries the
 * expected Integer tag, so a view retagged for another icon ignores stale results. The view is
 * held softly and may be gone by the time of delivery.
 */
package com.mivorio.dev125069.app275356;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class SoftImageTarget implements DrawableCallback
{
    private final SoftReference<ImageView> imageViewRef;
    private final int expectedTag;

    public SoftImageTarget(ImageView imageView, int tag)
    {
        imageViewRef = new SoftReference<ImageView>(imageView);
        expectedTag = tag;
    }

    @Override
    public final void onDrawableLoaded(Drawable resource)
    {
        ImageView imageView = imageViewRef.get();
        if (imageView != null)
        {
            Object tag = imageView.getTag();

            if (tag != null && tag instanceof Integer)
            {
                Integer tagNumber = (Integer) tag;
                if (tagNumber == expectedTag)
                {
                    // Clearing the tag makes any later delivery for the same tag do nothing.
                    imageView.setTag(null);
                    imageView.setImageDrawable(resource);
                }
            }
        }
    }
};
