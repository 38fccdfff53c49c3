/*
 * Declares an empty interface with no methods.
 */
package com.mivorio.dev125069.app275356;

public interface Marker2 {
}
