package com.mivorio.dev125069.app275356;

/**
 * Receives scale updates from a MultiTouchTracker and reports whether it handled them.
 */
public interface MultiTouchListener {
    /**
     * Scale gesture has occurred
     * 
     * @param gesture
     *            The tracker that produced the event
     * @return True if the gesture was processed by this listener
     */
    public boolean onScale(MultiTouchTracker gesture);
}
