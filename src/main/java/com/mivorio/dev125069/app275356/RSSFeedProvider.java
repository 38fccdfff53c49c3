/*
 * Stores feed entries in one SQLite table and serves them through a content provider. query sorts
 * by _id descending unless asked otherwise and registers CONTENT_URI for change notices. Each
 * write method (insert, bulkInsert, update, delete) then calls notifyChange, so open cursors learn
 * of the change. bulkInsert replaces the whole feed in one transaction, matching entries by link.
 * openFile serves a thumbnail per entry id: the first time it downloads the entry's thumb or
 * media_link address into the cache folder, and after that it reads the cached file.
 */
package com.mivorio.dev125069.app275356;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The feed's entries at ChannelsContract.CONTENT_URI, newest first. CONTENT_URI/<entry id> opens
 * that entry's thumbnail image, fetched once from its address and kept in the cache folder.
 */
public final class RSSFeedProvider extends ContentProvider {
    private static final String TABLE = "channels";

    /**
     * Created in onCreate; SQLiteOpenHelper opens or creates the database file only at the first
     * getReadableDatabase or getWritableDatabase call.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "rssfeed.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps ids of deleted entries from coming back, since thumbnails
                // are cached by id.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Returning true reports the provider as loaded; the database is not touched until the
        // first query or write.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is not looked at, so any URI given here reads the same table. _id DESC puts the
        // newest rows first because ids only grow.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
                sortOrder != null ? sortOrder : "_id DESC");
        // Watches CONTENT_URI rather than the given uri, since that is the URI notifyChange
        // reports every write on.
        cursor.setNotificationUri(getContext().getContentResolver(), ChannelsContract.CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        notifyChange();
        // The new row id becomes the returned URI's last segment, the same form openFile parses
        // back with parseId.
        return ContentUris.withAppendedId(ChannelsContract.CONTENT_URI, id);
    }

    /**
     * Stores the feed's entries, newest first, in place of the old ones. An entry whose link is
     * already stored keeps its id, and new entries get higher ids than the old.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] entries) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> links = new ArrayList<>();
        StringBuilder placeholders = new StringBuilder();
        db.beginTransaction();
        try {
            // Walks from the last (oldest) entry to the first, so the newest entry is written last
            // and gets the highest id. Example: for entries [A, B, C] with A newest, C is written
            // first, then B, then A, and A comes first under _id DESC.
            for (int i = entries.length - 1; i >= 0; i--) {
                String link = entries[i].getAsString("link");
                // Updates the rows with this link in place and inserts a new row only when none
                // matched, so a kept entry keeps its id and its cached thumb_<id> file.
                if (db.update(TABLE, entries[i], "link = ?", new String[] {link}) == 0) {
                    db.insert(TABLE, null, entries[i]);
                }
                links.add(link);
                // Builds one ? per link, comma-separated, so that every link is bound as an
                // argument; three entries give ?,?,?.
                placeholders.append(placeholders.length() == 0 ? "?" : ",?");
            }
            // Deletes every stored entry whose link is not in this feed.
            db.delete(TABLE, "link NOT IN (" + placeholders + ")", links.toArray(new String[0]));
            // Without this call, endTransaction in finally rolls back every update, insert and
            // delete above, and the old feed stays whole.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Notifies only after the transaction has ended, so observers re-query committed rows, and
        // only once for the whole batch.
        notifyChange();
        // Counts every entry given, whether it was updated or inserted.
        return entries.length;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseId reads the URI's last segment as the entry id; CONTENT_URI/42 gives 42 and the
        // file thumb_42.
        long id = ContentUris.parseId(uri);
        File file = new File(getContext().getCacheDir(), "thumb_" + id);
        // Only a missing file is fetched; once saved, a thumbnail is served from the cache even if
        // the entry's address changes later.
        if (!file.exists()) {
            fetch(thumbnailAddress(id), file);
        }
        // Opened read-only, whatever mode the caller asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * The entry's thumb address, else its media address.
     */
    private String thumbnailAddress(long id) throws FileNotFoundException {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] {"thumb", "media_link"},
                "_id = ?", new String[] {Long.toString(id)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                // Column 0 is thumb and column 1 is media_link, as in the projection, so thumb
                // wins when both are set; a null or empty value falls through to the next column.
                for (int column = 0; column < 2; column++) {
                    String address = cursor.getString(column);
                    if (address != null && !address.equals("")) {
                        return address;
                    }
                }
            }
        }
        // Reached when no row has this id or both addresses are empty; openFile passes this on to
        // the caller as a missing file.
        throw new FileNotFoundException("no thumbnail for entry " + id);
    }

    private static void fetch(String address, File file) throws FileNotFoundException {
        // Downloads into a .part file first, so a failed or half-finished download never sits at
        // the name that openFile checks with exists().
        File partial = new File(file.getPath() + ".part");
        try (InputStream input = new URL(address).openStream();
             OutputStream output = new FileOutputStream(partial)) {
            byte[] buffer = new byte[4096];
            for (int read; (read = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Removes the partial file and rethrows the error as FileNotFoundException, the only
            // checked exception openFile declares.
            partial.delete();
            throw new FileNotFoundException(address + ": " + e);
        }
        // Renaming only after the copy has finished means the thumb_<id> name appears only for a
        // complete download.
        partial.renameTo(file);
    }

    private void notifyChange() {
        // A null observer means every registered observer of CONTENT_URI is told, including the
        // cursors returned by query.
        getContext().getContentResolver().notifyChange(ChannelsContract.CONTENT_URI, null);
    }
}
