/*
 * CursorAdapter that renders RSS entries as list rows. The constructors resolve column indexes
 * once and pick the row layout, and newView inflates it and stores an EntryViewHolder as its tag.
 * bindView fills the title, summary and relative date, plus a thumbnail when enabled: from a
 * shared soft-reference cache, or through a ThumbnailLoader task. onContentChanged notes which
 * entry sits at the top of the list before the data is requeried and scrolls back to it
 * afterwards.
 */
package com.mivorio.dev125069.app275356;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev125069.app2753562015.R;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RSSEntryAdapter extends CursorAdapter {
    /**
     * Returned for every inline image in titles. It is fully transparent, so nothing is fetched or
     * drawn.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Process-wide thumbnail cache shared by all adapters, keyed by the channels URI with the
     * entry id appended. Soft references let the garbage collector drop bitmaps under memory
     * pressure, and bindView removes keys whose bitmap was cleared. 15 is only the initial
     * capacity.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>(15);
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
    protected Context context;
    protected int contentColumn;
    protected int dateViewId;
    protected int descriptionViewId;
    protected int idColumn;
    protected final LayoutInflater inflater;
    /**
     * May be null, in which case onContentChanged skips restoring the scroll position.
     */
    protected ListView listView;
    protected int linkColumn;
    protected int mediaLinkColumn;
    protected int pubDateColumn;
    protected int summaryColumn;
    protected int thumbColumn;
    protected int thumbnailViewId;
    protected int titleColumn;
    protected int titleViewId;
    /**
     * When true, list position 0 is a header, so onContentChanged subtracts one to get a cursor
     * position. Both constructors set it false.
     */
    protected boolean hasHeaderView;
    protected int layoutResId;
    protected boolean hasThumbnailView = false;
    protected int thumbGravity = Gravity.CENTER;
    /**
     * When thumbWidth and thumbHeight are both non-zero, newView resizes the thumbnail and its
     * selector to them; 0 keeps the layout's size.
     */
    protected int thumbHeight = 0;
    protected int thumbWidth = 0;
    /**
     * When true, a non-empty media_link takes precedence over thumb. The value only decides
     * whether a fetch starts; the loader always reads the channels URI.
     */
    protected boolean useMediaLink = false;

    /**
     * Constructor for rows without thumbnails. The cursor must have _id, title, summary, link,
     * content, pubdate, thumb and media_link columns, or getColumnIndexOrThrow throws
     * IllegalArgumentException. autoRequery true makes the adapter requery when the data changes.
     */
    public RSSEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutResId) {
        super(context, cursor, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.listView = listView;
        this.hasHeaderView = false;
    }

    // variant that also shows a thumbnail for each entry
    public RSSEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutResId, byte thumbnailFlag) {
        super(context, cursor, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbnailViewId = R.id.thumbnail;
        this.hasThumbnailView = true;
        this.listView = listView;
        this.hasHeaderView = false;
    }

    /**
     * Null bitmaps are ignored; a second put for the same key replaces the earlier reference.
     */
    static void cacheBitmap(String key, Bitmap bitmap) {
        if(bitmap != null) {
            bitmapCache.put(key, new SoftReference<>(bitmap));
        }
    }

    // keeps the first visible entry in place when the cursor content changes
    @Override
    protected final void onContentChanged() {
        int firstEntryId = -1;
        int top = 0;
        int firstPosition;
        if(this.listView != null) {
            // getFirstVisiblePosition counts the header row, so with a header the value is
            // decremented to match cursor positions.
            firstPosition = this.listView.getFirstVisiblePosition();
            if(this.hasHeaderView) {
                --firstPosition;
            }

            // A negative value means the header is at the top; no entry is recorded and the scroll
            // position is left alone.
            if(firstPosition >= 0) {
                View firstChild = this.listView.getChildAt(0);
                if(firstChild != null) {
                    EntryViewHolder holder = (EntryViewHolder)firstChild.getTag();
                    if(holder != null) {
                        firstEntryId = holder.entryId;
                    }
                }
            }
        } else {
            firstPosition = 0;
        }

        // Must run after the top entry is recorded and before the search below: with autoRequery
        // it requeries the cursor, so the rows read afterwards are the new data.
        super.onContentChanged();
        if(firstEntryId != -1 && this.listView != null) {
            Cursor cursor = this.getCursor();
            if(cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int position = 0;

                // Linear search for the recorded id; if the entry is gone from the new data, the
                // list stays where it is.
                while(cursor.getInt(this.idColumn) != firstEntryId) {
                    ++position;
                    if(!cursor.moveToNext()) {
                        return;
                    }
                }

                // Same position means no rows were added or removed above it, so no scroll is
                // needed.
                if(position == firstPosition) {
                    return;
                }

                // Example: entry 42 was at position 5 and three new entries arrive above it, so it
                // is now at 8. The shift of 3 is added to the current first visible position, and
                // the old top offset is kept.
                position -= firstPosition;
                int currentFirstPosition = this.listView.getFirstVisiblePosition();
                View firstView = this.listView.getChildAt(0);
                if(firstView != null) {
                    top = firstView.getTop();
                }

                this.listView.setSelectionFromTop(position + currentFirstPosition, top);
            }

        }
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        String debugMessage = "bindView" + cursor.getPosition();
        if(view != null && cursor != null) {
            EntryViewHolder holder = (EntryViewHolder)view.getTag();
            if(holder != null) {
                // Kept up to date on every bind so onContentChanged can tell which entry a
                // recycled row shows.
                holder.entryId = cursor.getInt(this.idColumn);
                if(this.hasThumbnailView && holder.thumbnailView != null) {
                    ImageView thumbnailView = holder.thumbnailView;
                    if(thumbnailView != null && cursor != null) {
                        // Clearing the tag first means a loader started for this recycled view's
                        // previous entry no longer matches and will not write its bitmap here.
                        thumbnailView.setTag(null);

                        try {
                            // This URI is both the cache key and the loader's source, e.g. the
                            // channels URI with /17 appended for entry 17.
                            Uri thumbUri = ContentUris.withAppendedId(ChannelsContract.CONTENT_URI, cursor.getInt(this.idColumn));
                            if(thumbUri != null) {
                                String cacheKey = thumbUri.toString();
                                Bitmap cached = null;
                                SoftReference<Bitmap> reference = bitmapCache.get(cacheKey);
                                if(reference != null) {
                                    cached = reference.get();
                                    // A cleared soft reference is removed so the map does not keep
                                    // dead keys.
                                    if(cached == null) {
                                        bitmapCache.remove(cacheKey);
                                    }
                                }

                                if(cached != null) {
                                    thumbnailView.setImageBitmap(cached);
                                    thumbnailView.setTag(null);
                                } else {
                                    String mediaLink = null;
                                    if(this.useMediaLink) {
                                        mediaLink = cursor.getString(this.mediaLinkColumn);
                                        // An empty media_link counts as missing, so the thumb
                                        // column is checked instead.
                                        if(mediaLink != null && mediaLink.equals("")) {
                                            mediaLink = null;
                                        }
                                    }

                                    String thumbSource = mediaLink;
                                    if(mediaLink == null) {
                                        thumbSource = cursor.getString(this.thumbColumn);
                                    }

                                    if(thumbSource != null && !thumbSource.equals("")) {
                                        // The image is blanked so the recycled row does not show
                                        // the previous entry's picture while loading. The loader
                                        // is stored as the tag so onPostExecute can check it still
                                        // owns this view.
                                        thumbnailView.setImageBitmap(null);
                                        ThumbnailLoader loader = new ThumbnailLoader(this, thumbnailView);
                                        thumbnailView.setTag(loader);
                                        loader.execute(new Uri[]{thumbUri});
                                    } else {
                                        // With no source at all, the default feed icon is shown
                                        // and no task is started.
                                        thumbnailView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                if(holder.titleView != null) {
                    String title = cursor.getString(this.titleColumn);
                    if(title != null) {
                        // Markup in titles is rendered; images go through the placeholder getter,
                        // and no tag handler is passed.
                        holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        holder.titleView.setText("");
                    }
                }

                if(holder.descriptionView != null) {
                    String summary = cursor.getString(this.summaryColumn);
                    if(summary != null) {
                        // The summary is hidden when it is null, empty, or identical to the title;
                        // leading whitespace is stripped.
                        if(!summary.equals(cursor.getString(this.titleColumn)) && !summary.equals("")) {
                            holder.descriptionView.setText(summary.replaceAll("^\\s+", ""));
                            if(holder.descriptionView.getVisibility() != View.VISIBLE) {
                                holder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        } else if(holder.descriptionView.getVisibility() != View.GONE) {
                            holder.descriptionView.setVisibility(View.GONE);
                        }
                    } else if(holder.descriptionView.getVisibility() != View.GONE) {
                        holder.descriptionView.setVisibility(View.GONE);
                    }
                }

                if(holder.dateView != null) {
                    String pubDate = cursor.getString(this.pubDateColumn);
                    // Missing, empty or unparsable dates set an empty string, so a recycled row
                    // never keeps an old date.
                    if(pubDate != null && !pubDate.equals("")) {
                        Date date = DateHelper.parseDate(pubDate);
                        Date now = new Date();
                        if(date != null) {
                            holder.dateView.setText(DateHelper.formatRelativeDate(this.context, date, now));
                        } else {
                            holder.dateView.setText("");
                        }
                    } else {
                        holder.dateView.setText("");
                    }
                }
            }

        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without attaching to parent, since the ListView adds the row itself. Ids absent
        // from the layout give null views, which bindView skips.
        View view = this.inflater.inflate(this.layoutResId, parent, false);
        if(view != null) {
            EntryViewHolder holder = new EntryViewHolder();
            holder.titleView = (TextView)view.findViewById(this.titleViewId);
            holder.descriptionView = (TextView)view.findViewById(this.descriptionViewId);
            holder.dateView = (TextView)view.findViewById(this.dateViewId);
            if(this.hasThumbnailView) {
                holder.thumbnailView = (ImageView)view.findViewById(this.thumbnailViewId);
            } else {
                holder.thumbnailView = null;
            }

            // Both dimensions must be non-zero. The params are FrameLayout params, and the
            // optional thumbnail_selector overlay gets the same size so it stays aligned with the
            // thumbnail.
            if(this.thumbWidth != 0 && this.thumbHeight != 0 && holder.thumbnailView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER);
                holder.thumbnailView.setLayoutParams(params);
                ImageView selectorView = (ImageView)view.findViewById(R.id.thumbnail_selector);
                if(selectorView != null) {
                    params = new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER);
                    selectorView.setLayoutParams(params);
                }
            }

            view.setTag(holder);
        }

        return view;
    }
}
