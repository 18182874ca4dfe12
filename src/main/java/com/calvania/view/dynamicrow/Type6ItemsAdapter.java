/*
 * Shows each DynamicRowItem as a fixed-size image in a RecyclerView and turns a tap into app
 * navigation. The view is a bare SimpleDraweeView built in code, so the holder needs no lookups.
 * Binding loads the item's image and sets a click listener. That listener parses the item's link
 * with DeepLinkParser and hands the destination to the running MainActivity.
 */
package com.calvania.view.dynamicrow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvania.helper.deeplink.DeepLinkParser;
import com.calvania.helper.deeplink.DeepLinkResult;
import com.calvania.helper.imageloading.ImageLoader;
import com.calvania.home.viewmodel.DynamicRowItem;
import com.calvania.main.MainActivity;
import com.calvania.view.AppStoreNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

// The images of a type 6 row in a horizontal list; a tap opens the item's link
public class Type6ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<DynamicRowItem> items;

    public Type6ItemsAdapter(Context context, List<DynamicRowItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView image = new SimpleDraweeView(context);
        // Every image is a 120dp square, whatever the source image's size.
        int size = AppStoreNavigator.dpToPx(context, 120);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DynamicRowItem item = items.get(position);
        // The cast holds because the item view is the SimpleDraweeView made in onCreateViewHolder.
        ImageLoader.load((SimpleDraweeView) holder.itemView, item.getImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkResult result = new DeepLinkParser(item.getLink()).parse();
                // A null parse result, or no MainActivity instance, makes the tap do nothing.
                if (result != null && MainActivity.getInstance() != null)
                    MainActivity.getInstance().navigateTo(result.getDestination());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
