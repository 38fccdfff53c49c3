/*
 * Names five touch modes; the constants carry no data or behaviour.
 */
package com.mivorio.dev125069.app275356;

public enum TouchMode {
	Center, Move, Zoom, Layout, Reset
}
