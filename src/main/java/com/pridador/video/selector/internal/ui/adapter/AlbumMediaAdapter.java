/*
 * Builds the cells of a media grid: view type 1 inflates a capture entry whose tap goes to the
 * view's context, and view type 2 inflates a MediaGrid cell. Row counts come from
 * RecyclerViewCursorAdapter. This class starts it with no cursor, so the count is its own item
 * list plus a leading capture slot. The placeholder drawable is read once from the theme, and the
 * selection and click listeners are stored through setters for later use.
 */
package com.pridador.video.selector.internal.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylara.video.R;
import com.pridador.video.selector.internal.ui.widget.MediaGrid;

import lib.media.picker.selector.internal.entity.SelectionSpec;
import lib.media.picker.selector.internal.model.AlbumMediaCollection;

public class AlbumMediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> implements MediaGrid.OnMediaGridClickListener {
    public final Drawable placeholder;
    public SelectionSpec selectionSpec;
    public final AlbumMediaCollection mediaCollection;
    public OnSelectionListener selectionListener;
    public OnItemClickListener clickListener;
    public RecyclerView recyclerView;

    public AlbumMediaAdapter(Context context, AlbumMediaCollection collection, RecyclerView recyclerView) {
        // Passing null keeps the base adapter cursor-less, so getItemCount returns the item count
        // plus one for the capture slot.
        super(null);
        selectionSpec = SelectionSpec.getInstance();
        mediaCollection = collection;
        // Reads the item_placeholder theme attribute. The TypedArray is recycled right after the
        // drawable is taken because it comes from a shared pool.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // view type 1 is the capture entry, 2 a media item
        if (viewType == 1) {
            // attachToRoot is false because the RecyclerView attaches item views itself. The
            // parent is still passed so the root's layout params are resolved against it.
            final View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_capture_item, viewGroup, false);
            holder = new CaptureViewHolder(root);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a context that implements OnCaptureClickListener gets the tap; any
                    // other host ignores it.
                    if (v.getContext() instanceof OnCaptureClickListener) {
                        ((OnCaptureClickListener) v.getContext()).onCaptureClick();
                    }
                }
            });
        } else if (viewType == 2) {
            final View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_grid_item, viewGroup, false);
            holder = new MediaViewHolder(root);
        }

        return holder;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }


    public interface OnSelectionListener {

    }

    public interface OnItemClickListener {

    }

    public interface OnCaptureClickListener {
        void onCaptureClick();
    }

    public static class CaptureViewHolder extends RecyclerView.ViewHolder {
        public TextView hintView;

        public CaptureViewHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.hint);
        }
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        public MediaGrid mediaGrid;

        public MediaViewHolder(View itemView) {
            super(itemView);
            // The root view of media_grid_item must be a MediaGrid, or this cast throws
            // ClassCastException.
            mediaGrid = (MediaGrid) itemView;
        }
    }
}
