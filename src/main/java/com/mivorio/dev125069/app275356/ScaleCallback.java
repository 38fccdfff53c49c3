package com.mivorio.dev125069.app275356;

/**
 * Receives a pinch's change of scale since its last update, about the pinch's focus point.
 */
interface ScaleCallback {
    boolean onScaleUpdate(float scaleDelta, float focusX, float focusY);
}
