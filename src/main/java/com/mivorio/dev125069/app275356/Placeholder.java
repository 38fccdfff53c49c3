/*
 * Empty type whose one shared instance lives in PlaceholderHolder.
 */
package com.mivorio.dev125069.app275356;

public final class Placeholder
{
    Placeholder()
    {
    }
}
