/*
 * Shows a plain grid of image thumbnails with no capture cell. isListOnly returns true, so the
 * base adapter counts and binds straight from its item list, with position n showing items[n].
 * Every view type inflates the same layout. bindItem loads the thumbnail through SelectionSpec's
 * image engine at a cached cell size and reports taps to the OnItemClickListener.
 */
package com.pridador.video.selector.internal.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.video.R;
import com.pridador.video.selector.internal.entity.Album;
import com.pridador.video.selector.internal.entity.Item;

import lib.media.picker.selector.engine.ImageEngine;
import lib.media.picker.selector.internal.entity.SelectionSpec;
import lib.media.picker.selector.internal.model.AlbumMediaCollection;

public class AlbumMediaImageAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {
    public final Drawable placeholder;
    public Context context;
    public SelectionSpec selectionSpec;
    public final AlbumMediaCollection mediaCollection;
    public OnSelectionListener selectionListener;
    public OnItemClickListener clickListener;
    public RecyclerView recyclerView;
    public int thumbnailSize;

    public AlbumMediaImageAdapter(Context context, AlbumMediaCollection collection, RecyclerView recyclerView) {
        super(null);
        this.context = context;
        selectionSpec = SelectionSpec.getInstance();
        mediaCollection = collection;
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        // Every thumbnail load in this grid shares this one placeholder drawable.
        placeholder = ContextCompat.getDrawable(context, R.drawable.img_default_hold);
        ta.recycle();
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is ignored because there is no capture entry, so one layout serves every
        // row.
        final View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_image_grid, viewGroup, false);
        holder = new MediaViewHolder(root);
        return holder;
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final Item item, int position) {
        if (holder instanceof MediaViewHolder) {
            ImageEngine imageEngine = SelectionSpec.getInstance().imageEngine;
            // The size comes from getThumbnailSize, which requires a GridLayoutManager on the
            // stored RecyclerView.
            imageEngine.loadThumbnail(context, getThumbnailSize(context), placeholder, ((MediaViewHolder) holder).coverView, item.uri);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the current position is reported.
                    // The album is always null, and clickListener must be set before the first
                    // tap.
                    clickListener.onItemClick(null, item, holder.getAdapterPosition());
                }
            });
        }
    }

    // cell width from screen width, span count and spacing, scaled by the selection spec
    public final int getThumbnailSize(Context context) {
        // Computed on first use and then cached. Example: 1080 px wide, 6 px spacing and span 4
        // give (1080 - 18) / 4 = 265 after integer division. That is then scaled by
        // thumbnailScale, and any fraction is dropped.
        if(thumbnailSize == 0) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = manager.getSpanCount();
            int dimension = context.getResources().getDimensionPixelSize(R.dimen.custom_media_grid_spacing);
            int availableWidth = context.getResources().getDisplayMetrics().widthPixels - dimension * (spanCount - 1);
            thumbnailSize = availableWidth / spanCount;
            thumbnailSize *= selectionSpec.thumbnailScale;
        }
        return thumbnailSize;
    }

    public void setSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface OnSelectionListener {

    }

    public interface OnItemClickListener {
        void onItemClick(Album album, Item item, int position);
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_image_cover);
        }
    }

    @Override
    public boolean isListOnly() {
        return true;
    }
}
