/*
 * Declares an empty package-private final class with no members.
 */
package com.mivorio.dev125069.app275356;

final class LinkActionSwitchMap {
}
