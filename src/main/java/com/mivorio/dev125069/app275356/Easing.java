/*
 * Cubic ease-out from 0 to endValue: time 250 of 500 with endValue 100 gives 100 × ((-0.5)³ + 1) =
 * 87.5.
 */
package com.mivorio.dev125069.app275356;

public final class Easing
{
    public static float easeOutCubic(float timeMS, float endValue, float durationMS)
    {
        return endValue * ((timeMS = timeMS / durationMS - 1) * timeMS * timeMS + 1) + 0.0f;
    }
}
