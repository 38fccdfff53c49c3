/*
 * Per-row view cache that RSSEntryAdapter.newView fills and stores as the row's tag. bindView
 * updates entryId, which onContentChanged reads to find the entry at the top of the list.
 */
package com.mivorio.dev125069.app275356;

import android.widget.ImageView;
import android.widget.TextView;

public final class EntryViewHolder {
    TextView dateView;
    TextView titleView;
    TextView descriptionView;
    ImageView thumbnailView;
    int entryId;
    protected EntryViewHolder() {
        this.titleView = null;
        this.descriptionView = null;
        this.dateView = null;
        this.thumbnailView = null;
        this.entryId = 0;
    }
}
