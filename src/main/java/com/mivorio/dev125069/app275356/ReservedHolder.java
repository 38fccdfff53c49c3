/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev125069.app275356;

public final class ReservedHolder {
}
