/*
 * Receives a loaded icon drawable on the IconLoader handler's thread.
 */
package com.mivorio.dev125069.app275356;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
    void onDrawableLoaded(Drawable drawable);
}
