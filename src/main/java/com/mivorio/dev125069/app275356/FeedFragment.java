/*
 * Declares a final subclass of AbstractBase that adds no members of its own.
 */
package com.mivorio.dev125069.app275356;

public final class FeedFragment extends AbstractBase {
}
