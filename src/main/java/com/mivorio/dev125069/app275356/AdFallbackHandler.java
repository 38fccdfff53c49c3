package com.mivorio.dev125069.app275356;

import android.view.View;

/**
 * Told by a banner when its network failed, so the next network can take the view's place.
 */
public interface AdFallbackHandler {
    void resetFallback();

    void showNextFallback(View view);
}
