package com.mivorio.dev125069.app275356;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		// Gives each new thread a map up front, so get() never returns null, though the map may
		// later be cleared.
		return new SoftReference(new HashMap());
	}
}
