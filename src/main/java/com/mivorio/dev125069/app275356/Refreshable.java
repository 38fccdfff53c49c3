/*
 * Single-method interface for anything whose content can be reloaded on request.
 */
package com.mivorio.dev125069.app275356;

public interface Refreshable {
    void refresh();
}
