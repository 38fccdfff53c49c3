/*
 * Holds the single shared Placeholder, created when this class is first initialized.
 */
package com.mivorio.dev125069.app275356;

final class PlaceholderHolder
{
    public static final Placeholder sharedInstance = new Placeholder();
}
