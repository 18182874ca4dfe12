/*
 * Shows one thumbnail per image url, plus a fixed video picture at the end when hasVideo is set,
 * and highlights one of them. A click only reports the tapped index to the listener; the highlight
 * moves only when the owner calls setSelectedPosition.
 */
package com.calvania.pdp.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvania.helper.imageloading.ImageLoader;
import com.calvania.prod.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** The row of thumbnails under the slider; the last one stands for the video when there is one. */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    public interface OnThumbnailClickListener {
        void onThumbnailClick(int index);
    }

    private final List<String> urls;
    private final OnThumbnailClickListener listener;
    private final boolean hasVideo;
    /**
     * Index of the highlighted thumbnail, starting at defaultIndex.
     */
    private int selectedPosition;

    public ThumbnailAdapter(List<String> urls, OnThumbnailClickListener listener, int defaultIndex, boolean hasVideo) {
        this.urls = urls;
        this.listener = listener;
        this.selectedPosition = defaultIndex;
        this.hasVideo = hasVideo;
    }

    public void setSelectedPosition(int position) {
        // The old index is notified before it is overwritten, so both rows rebind: moving from 1
        // to 3 redraws row 1 without the highlight and row 3 with it.
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(position);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ThumbnailHolder holder = new ThumbnailHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_thumbnail, parent, false));
        // The position is read when the click happens, so a recycled holder reports its current
        // index.
        holder.itemView.setOnClickListener(v -> listener.onThumbnailClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
        // Indexes past the urls can only be the video slot, which exists only when hasVideo adds
        // it to the count.
        if (position < urls.size())
            ImageLoader.load(holder.image, urls.get(position));
        else
            holder.image.setActualImageResource(R.drawable.gallery_video_thumbnail);
    }

    @Override
    public int getItemCount() {
        // Same count rule as SliderAdapter.getCount: urls plus one for a video.
        return urls.size() + (hasVideo ? 1 : 0);
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        ThumbnailHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_galleryThumbnail);
        }
    }
}
