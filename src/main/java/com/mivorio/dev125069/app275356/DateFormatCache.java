/*
 * Hands out a SimpleDateFormat per thread, keyed by pattern, so each thread reuses formatters that
 * no other thread touches. The map sits behind a soft reference, which the collector may clear
 * under memory pressure.
 */
package com.mivorio.dev125069.app275356;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
	private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatCache = new SoftMapThreadLocal();

	public static SimpleDateFormat getCachedFormat(String dateFormat,
			boolean useDeviceLocale) {
		Map<String, SimpleDateFormat> localCache = formatCache.get().get();
		// A cleared reference yields null, and a fresh map then replaces it for this thread.
		if (localCache == null) {
			localCache = new HashMap<>();
			formatCache.set(new SoftReference<>(localCache));
		}

		// The key is the pattern alone, so the first call for a pattern fixes its locale on this
		// thread.
		SimpleDateFormat df = localCache.get(dateFormat);
		if (df == null) {
			if (useDeviceLocale) {
				df = new SimpleDateFormat(dateFormat, Locale.getDefault());
			} else {
				df = new SimpleDateFormat(dateFormat, Locale.US);
			}
			// Each new format works in UTC, whichever locale was chosen.
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			localCache.put(dateFormat, df);
		}
		return df;
	}
}
