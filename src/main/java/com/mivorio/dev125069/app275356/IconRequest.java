/*
 * One queued icon lookup: which index to load and where to deliver it.
 */
package com.mivorio.dev125069.app275356;

final class IconRequest
{
    final IconLoader owner;

    public int iconIndex;
    public DrawableCallback callback;

    IconRequest(IconLoader owner)
    {
        this.owner = owner;
    }
}
