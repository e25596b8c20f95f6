/*
 * Shows a video grid whose first cell is a capture entry and whose other cells show a thumbnail, a
 * duration and a 4K badge. getItemViewType maps position 0 to type 1 and the rest to type 2, and
 * onCreateViewHolder inflates the matching layout. The base onBindViewHolder then calls bindItem
 * with a null item for position 0 and items[position - 1] otherwise. Thumbnails load through
 * SelectionSpec's image engine at a cell size computed once, and taps go to the
 * OnItemClickListener.
 */
package com.pridador.video.selector.internal.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.video.R;
import com.pridador.video.selector.internal.entity.Album;
import com.pridador.video.selector.internal.entity.Item;

import lib.media.picker.selector.engine.ImageEngine;
import lib.media.picker.selector.internal.entity.SelectionSpec;
import lib.media.picker.selector.internal.model.AlbumMediaCollection;

public class AlbumMediaCustomAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {
    public final Drawable placeholder;
    public Context context;
    public SelectionSpec selectionSpec;
    public final AlbumMediaCollection mediaCollection;
    public OnSelectionListener selectionListener;
    public OnItemClickListener clickListener;
    public RecyclerView recyclerView;
    public int thumbnailSize;

    public AlbumMediaCustomAdapter(Context context, AlbumMediaCollection collection, RecyclerView recyclerView) {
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
        // view type 1 is the capture entry, 2 a media item
        if (viewType == 1) {
            final View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_capture, viewGroup, false);
            holder = new CaptureViewHolder(root);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the capture cell reach the host only when the view's context
                    // implements OnCaptureClickListener.
                    if (v.getContext() instanceof OnCaptureClickListener) {
                        ((OnCaptureClickListener) v.getContext()).onCaptureClick();
                    }
                }
            });
        } else if (viewType == 2) {
            final View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_grid, viewGroup, false);
            holder = new MediaViewHolder(root);
        }

        return holder;
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final Item item, int position) {
        // The capture cell at position 0 is bound with a null item, and this check keeps that item
        // from being read.
        if (holder instanceof MediaViewHolder) {
            ImageEngine imageEngine = SelectionSpec.getInstance().imageEngine;
            // Duration is treated as milliseconds: 125000 becomes 125 seconds, which
            // formatElapsedTime shows as 02:05. Each badge branch sets a visibility, so a recycled
            // holder never keeps the badge from its last item. INVISIBLE keeps the badge's layout
            // space, and 1920x1080 takes that branch.
            imageEngine.loadThumbnail(context, getThumbnailSize(context), placeholder, ((MediaViewHolder) holder).coverView, item.uri);
            ((MediaViewHolder) holder).durationView.setText(DateUtils.formatElapsedTime(item.duration / 1000));
            // show the 4K badge for 2160x3840 or larger in either orientation
            if (item.width >= 2160 && item.height >= 3840) {
                ((MediaViewHolder) holder).fourKBadgeView.setVisibility(View.VISIBLE);
            } else if (item.width >= 3840 && item.height >= 2160) {
                ((MediaViewHolder) holder).fourKBadgeView.setVisibility(View.VISIBLE);
            } else {
                ((MediaViewHolder) holder).fourKBadgeView.setVisibility(View.INVISIBLE);
            }
            // getAdapterPosition is read at tap time, so the current position is reported rather
            // than the bound one. The album argument is always null, and clickListener must be set
            // before the first tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(null, item, holder.getAdapterPosition());
                }
            });
        }
    }

    // cell width from screen width, span count and spacing, scaled by the selection spec
    public final int getThumbnailSize(Context context) {
        // Zero means not yet computed. The result is cached, so later changes to screen width or
        // span count are not picked up.
        if(thumbnailSize == 0) {
            // Requires the RecyclerView to use a GridLayoutManager; any other layout manager makes
            // this cast throw ClassCastException.
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = manager.getSpanCount();
            int dimension = context.getResources().getDimensionPixelSize(R.dimen.custom_media_grid_spacing);
            // Example: width 1080 px, spacing 6 px and span 3 give 1080 - 12 = 1068 available and
            // 1068 / 3 = 356 per cell. A scale of 0.5 then gives 178, and any fractional part of
            // the scaled value is dropped by the compound assignment.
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

    public interface OnCaptureClickListener {
        void onCaptureClick();
    }

    public static class CaptureViewHolder extends RecyclerView.ViewHolder {
        public CaptureViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView durationView;
        public TextView fourKBadgeView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_video_cover);
            durationView = itemView.findViewById(R.id.tv_duration);
            fourKBadgeView = itemView.findViewById(R.id.tv_4k);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the capture cell (type 1), and every other position is a media cell
        // (type 2).
        return position == 0 ? 1 : 2;
    }
}
