/*
 * Shows a list of dramas. Each row has a cover image, title, type, episode-count text, and a tap
 * that opens DramaPlayActivity for that drama. setItems replaces the whole list, and appendItems
 * adds to its end with a ranged insert notice. Each holder has its own DisplayModeHelper bound to
 * the cover and its FrameLayout parent. When Glide finishes loading a cover, the image's own width
 * and height go through calDisplayAspectRatio and the result is given to that helper.
 */
package com.valrano.juzitime.ui.views.theater;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.activity.DramaPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class TheaterAdapter extends RecyclerView.Adapter<TheaterAdapter.TheaterViewHolder> {
    /**
     * The adapter owns this list. It is final, so each update changes its contents and never
     * replaces the object.
     */
    private final List<DJXDrama> mItems = new ArrayList<>();

    public void setItems(List<DJXDrama> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A null or empty batch does nothing. For example, appending 5 to 10 items adds them at
     * positions 10 to 14 and calls notifyItemRangeInserted(10, 5). Appending to an empty list does
     * a full refresh instead.
     */
    public void appendItems(List<DJXDrama> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int originalSize = mItems.size();
        mItems.addAll(items);
        if (originalSize > 0) {
            notifyItemRangeInserted(originalSize, items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * This returns the live list. Changes made through it reach no observer until the caller
     * notifies the adapter.
     */
    public List<DJXDrama> getItems() {
        return mItems;
    }

    @Override
    public TheaterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TheaterViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(TheaterViewHolder holder, int position) {
        DJXDrama djxDrama = mItems.get(position);
        holder.bind(djxDrama);
        // A new listener is set on every bind, so a recycled row always opens the drama it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaPlayActivity.startPlayDrama(v.getContext(),
                        djxDrama, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 to getItemCount() - 1.
     */
    public DJXDrama getItem(int position) {
        return mItems.get(position);
    }

    public static class TheaterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;
        public final TextView dramaType;
        public final TextView desc;
        public final TextView playCount;
        /**
         * One helper per holder, created once and reused across every bind of that holder.
         */
        private final DisplayModeHelper displayModeHelper;


        static TheaterViewHolder create(ViewGroup parent) {
            return new TheaterViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.theater_item, parent, false));
        }

        public TheaterViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            dramaType = itemView.findViewById(R.id.drama_type);
            desc = itemView.findViewById(R.id.desc);
            playCount = itemView.findViewById(R.id.playCount);
            displayModeHelper = new DisplayModeHelper();
            displayModeHelper.setDisplayMode(DisplayModeHelper.DISPLAY_MODE_FIT_WIDTH); // 设置显示模式
            displayModeHelper.setDisplayView(cover); // 设置显示的view
            // The cover's parent must be a FrameLayout in theater_item, or this cast throws
            // ClassCastException.
            displayModeHelper.setContainerView((FrameLayout) cover.getParent()); // 设置显示的view父容器
        }

        public void bind(DJXDrama djxDrama) {
            title.setText(djxDrama.title);
            dramaType.setText(djxDrama.type);
            // The total episode count is put into the theater_grid_item_total_desc format string.
            desc.setText(String.format(desc.getResources().getString(R.string.theater_grid_item_total_desc), djxDrama.total));
            // into(cover) cancels any earlier load for this view. A recycled holder therefore does
            // not get the previous drama's image or aspect ratio.
            Glide.with(cover)
                    .load(djxDrama.coverImage)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide's defaults.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Runs before Glide places the drawable, so the helper gets the
                            // image's own proportions first. Returning false then lets Glide set
                            // the image on the cover as usual.
                            displayModeHelper.setDisplayAspectRatio(DisplayModeHelper.calDisplayAspectRatio(
                                    resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), 0.0F
                            ));
                            return false;
                        }
                    })
                    .into(cover);
        }
    }
}
