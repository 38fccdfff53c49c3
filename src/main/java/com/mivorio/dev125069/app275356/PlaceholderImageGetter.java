/*
 * Html.ImageGetter that returns RSSEntryAdapter's shared transparent drawable for every image
 * source, so inline images in titles occupy no visible space.
 */
package com.mivorio.dev125069.app275356;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(String source) {
        return RSSEntryAdapter.placeholderDrawable;
    }
}
