/*
 * Enumerates swipe sides: none, left or right.
 */
package com.mivorio.dev125069.app275356;

enum SwipeSide {
	NONE, LEFT, RIGHT
};
