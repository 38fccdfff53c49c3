/*
 * Lists app stores with numeric ids. getDefault returns the first constant whose id is zero, which
 * is currently GOOGLE_PLAY.
 */
package com.mivorio.dev125069.app275356;

public enum StoreType {
	GOOGLE_PLAY (0),
	AMAZON_APP_STORE (1);

	private final int storeId;
	
	private StoreType(int storeId) {
		this.storeId = storeId;
	}
	
	public static StoreType getDefault() {
		if (GOOGLE_PLAY.storeId == 0) {
			return GOOGLE_PLAY;
		}
		if (AMAZON_APP_STORE.storeId == 0) {
			return AMAZON_APP_STORE;
		}
		return GOOGLE_PLAY;
	}
	
}
