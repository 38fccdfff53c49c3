/*
 * AsyncTask that decodes an entry thumbnail from a content URI off the main thread and delivers it
 * to a list row's ImageView. doInBackground opens the URI through the adapter's ContentResolver
 * and decodes it. onPostExecute runs on the main thread: it caches any bitmap under the URI string
 * in RSSEntryAdapter's shared cache, then updates the view only if the view still exists and its
 * tag is still this task.
 */
package com.mivorio.dev125069.app275356;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.mivorio.dev125069.app2753562015.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ThumbnailLoader extends AsyncTask<Uri, Void, Bitmap> {
    /**
     * Weak so a pending task does not keep a scrolled-away row's view alive.
     */
    private final WeakReference<ImageView> imageViewRef;
    /**
     * Written by loadBitmap in the background and read in onPostExecute; AsyncTask makes the
     * background write visible on the main thread.
     */
    private Uri uri;
    final RSSEntryAdapter adapter;

    public ThumbnailLoader(RSSEntryAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageViewRef = new WeakReference<>(imageView);
    }

    private Bitmap loadBitmap(Uri... uris) {
        Bitmap bitmap = null;
        // Only the first URI is used, and this index is read outside the try, so calling execute
        // with no URIs throws.
        this.uri = uris[0];
        try {
            InputStream input = this.adapter.context.getContentResolver().openInputStream(this.uri);
            BufferedInputStream buffered = new BufferedInputStream(input, 4096);
            // Any exception while opening or decoding yields null, and decodeStream itself returns
            // null for data it cannot decode.
            bitmap = BitmapFactory.decodeStream(buffered);
            buffered.close();
            input.close();
        } catch (Exception e) {
        }

        return bitmap;
    }

    @Override
    protected final Bitmap doInBackground(Uri... params) {
        return this.loadBitmap(params);
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if(bitmap != null) {
            // Cached even if the view has moved on, so a later bind of the same entry finds it in
            // the cache.
            RSSEntryAdapter.cacheBitmap(this.uri.toString(), bitmap);
        }

        if(this.imageViewRef != null) {
            ImageView imageView = this.imageViewRef.get();
            // only update the view if it still waits for this task
            if(imageView != null && this == imageView.getTag()) {
                if(bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    // A failed load shows the same default icon that bindView uses when an entry
                    // has no source.
                    imageView.setImageResource(R.drawable.rss_feed_default);
                }

                // Clearing the tag marks the view as no longer waiting for any task.
                imageView.setTag(null);
            }
        }

    }
}
