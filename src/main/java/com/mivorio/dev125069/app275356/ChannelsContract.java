/*
 * Holds the provider URI of the channels table. RSSEntryAdapter appends an entry id to it to build
 * thumbnail URIs and cache keys.
 */
package com.mivorio.dev125069.app275356;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev125069.app275356.provider.RSSFeed/channels");
}
