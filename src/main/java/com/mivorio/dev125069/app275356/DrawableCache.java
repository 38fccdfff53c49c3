/*
 * Drawable store keyed by icon index, which IconLoader's worker checks before loading an icon.
 */
package com.mivorio.dev125069.app275356;

import android.graphics.drawable.Drawable;

public interface DrawableCache
{
    Drawable getDrawable(int index);

    void putDrawable(int index, Drawable drawable);

    boolean containsDrawable(int index);
}
