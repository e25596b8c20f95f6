/*
 * Base for the grid adapters: rows bind from an in-memory Item list, while an optional Cursor only
 * caps the row count. Unless isListOnly returns true, position 0 is a capture slot bound with a
 * null item, and position n binds items[n - 1]. Subclasses override bindItem and, for a plain
 * list, isListOnly.
 */
package com.pridador.video.selector.internal.ui.adapter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.pridador.video.selector.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public Cursor cursor;
    public int cursorIdColumn;
    public List<Item> items;

    public RecyclerViewCursorAdapter(Cursor cursor) {
        // Stable ids are positions (see getItemId), so an id follows the slot, not the item.
        setHasStableIds(true);
        // Runs before items exists. With a null cursor it returns at the identity check, so
        // getItemCount is never reached.
        swapCursor(cursor);
        items = new ArrayList<>();
    }

    public void appendItems(List<Item> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final boolean isCursorValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }

    @Override
    public int getItemCount() {
        if (isListOnly()) {
            return items.size();
        } else {
            // without a cursor, position 0 is reserved for the capture entry
            if (cursor == null) {
                return items.size() + 1;
            }

            // A closed cursor counts as empty; an open one shows no more rows than items can bind.
            if (isCursorValid(cursor)) {
                // Example: 50 rows and 20 items give 21, the capture slot plus 20 items.
                return Math.min(cursor.getCount(), items.size() + 1);
            } else {
                return 0;
            }

        }
    }

    public void swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }

        if (newCursor != null) {
            cursor = newCursor;
            // Throws IllegalArgumentException if the cursor has no _id column.
            cursorIdColumn = newCursor.getColumnIndexOrThrow("_id");
            notifyDataSetChanged();
        } else {
            // The removal is announced while the old cursor is still set, so getItemCount reports
            // the old size. The replaced cursor is not closed here.
            notifyItemRangeRemoved(0, getItemCount());
            cursor = null;
            cursorIdColumn = -1;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isListOnly()) {
            bindItem(holder, items.get(position), position);
        } else {
            if (position == 0) {
                bindItem(holder, null, position);
            } else {
                bindItem(holder, items.get(position - 1), position);
            }
        }
    }

    public void bindItem(VH holder, Item item, int position) {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isListOnly() {
        return false;
    }
}
