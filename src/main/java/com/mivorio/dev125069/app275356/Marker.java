/*
 * Empty interface; it declares no methods.
 */
package com.mivorio.dev125069.app275356;

public interface Marker {
}
