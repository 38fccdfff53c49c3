/*
 * Gives each thread its own soft reference to an empty map from pattern to format, so
 * DateFormatCache finds a map on first use.
 */
package com.mivorio.dev125069.app275356;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> {
	@Override
	protected final SoftReference<Map<String, SimpleDateFormat>> initialValue() {
		return new SoftReference<>(new HashMap<>());
	}
}
