package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Base class for a fragment pager backed by a Cursor.
 * <P>
 * Subclasses have to implement createFragment(Context, Cursor).
 * <P>
 * Please note that the adapter looks at the "_id" column to identify the
 * items of the cursor. If your cursor does not contain this column name you
 * will get an exception in the constructor.
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected Context context;
    protected Cursor cursor;
    protected int idColumn;

    protected boolean cursorValid;

    protected SparseIntArray positionMap;
    /**
     * Maps each live page object to the _id of the row it was built from. Entries are dropped in
     * destroyItem.
     */
    protected HashMap<Object, Integer> objectIds = new HashMap<>();

    public CursorPagerAdapter(Context context, FragmentManager mgr,
            Cursor cursor) {
        super(mgr);

        final boolean cursorValid = (cursor != null);
        this.cursor = cursor;
        this.cursorValid = cursorValid;
        this.context = context;
        // -1 marks a null cursor. With a cursor, getColumnIndexOrThrow fails here if "_id" is
        // absent.
        this.idColumn = cursorValid ? cursor.getColumnIndexOrThrow("_id") : -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        objectIds.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return cursorValid ? cursor.getCount() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (cursorValid) {
            cursor.moveToPosition(position);
            return createFragment(context, cursor);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (cursorValid && cursor.moveToPosition(position)) {
            return cursor.getInt(idColumn);
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // An object that isn't tracked, or any object while positionMap is null, gets
        // POSITION_NONE, so the pager drops and recreates it.
        Integer id = objectIds.get(object);
        if (id != null && positionMap != null) {
            return positionMap.get(id, POSITION_NONE);
        }
        return POSITION_NONE;
    }

    public abstract Fragment createFragment(Context context, Cursor cursor);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!cursorValid) {
            throw new IllegalStateException(
                    "this should only be called when the cursor is valid");
        }
        final Cursor cursor = this.cursor;
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position "
                    + position);
        }

        // remember the row id of the new item
        int uid = cursor.getInt(idColumn);

        // The row id is read before super.instantiateItem, which may call getItem and
        // createFragment on this same cursor.
        Object ret = super.instantiateItem(container, position);

        objectIds.put(ret, uid);

        return ret;
    }
}
