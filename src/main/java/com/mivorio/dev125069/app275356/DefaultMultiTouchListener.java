/*
 * Default scale listener: it accepts every scale gesture and does nothing with it.
 */
package com.mivorio.dev125069.app275356;

/**
 * Default gesture listener
 */
public class DefaultMultiTouchListener implements MultiTouchListener {
    @Override
    public boolean onScale(MultiTouchTracker gesture) {
        return true;
    }
}
