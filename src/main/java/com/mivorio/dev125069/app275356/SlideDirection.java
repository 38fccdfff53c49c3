package com.mivorio.dev125069.app275356;

/**
 * Way a shown banner slides out: UP for a header, DOWN for a footer.
 */
public enum SlideDirection {
    UP, DOWN
}
