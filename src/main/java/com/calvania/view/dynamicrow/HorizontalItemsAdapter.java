/*
 * Binds ProductViewModel entries to product cards in a RecyclerView, one card per list entry.
 * onCreateViewHolder inflates a card and fixes its width unless the list uses a grid. CardHolder
 * looks up the card's views once, and onBindViewHolder fills them for each position. The showPrice
 * flag is fixed at construction and decides whether any price shows. A sale also needs the
 * product's on-sale flag and a positive primary price.
 */
package com.calvania.view.dynamicrow;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.common.datamodels.viewmodel.ProductViewModel;
import com.calvania.helper.imageloading.ImageLoader;
import com.calvania.prod.R;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.DiscountBadge;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Product cards: image, brand and title, and unless showPrice is false the price labels, with the
 * old price struck through and a discount badge on products on sale.
 */
public class HorizontalItemsAdapter extends RecyclerView.Adapter<HorizontalItemsAdapter.CardHolder> {

    private final Context context;
    /**
     * Held by reference, so getItemCount reads the list's current size.
     */
    private final List<ProductViewModel> products;
    private final boolean showPrice;

    public HorizontalItemsAdapter(Context context, List<ProductViewModel> products, boolean showPrice) {
        this.context = context;
        this.products = products;
        this.showPrice = showPrice;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card itself; the parent cast
        // below holds because RecyclerView passes itself as parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_card, parent, false);
        // A grid's cell gives the card its width; in a horizontal row each card is as wide as its image
        if (!(((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager))
            view.getLayoutParams().width = AppStoreNavigator.dpToPx(context, 150);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        ProductViewModel product = products.get(position);
        // The primary price must be positive because the badge amount divides by it. With a
        // primary price of 0 the card shows no old price and no badge, even if the product is on
        // sale.
        boolean sale = showPrice && product.getOnSale() && product.getPrimaryPriceValue() > 0;
        ImageLoader.load(holder.image, product.getThumbnailUrl());
        holder.primaryTitle.setText(product.getPrimaryTitle());
        holder.secondaryTitle.setText(product.getSecondaryTitle());
        holder.price.setText(product.getDiscountedPriceLabel());
        // Visibility is set both ways on every bind, since a recycled card keeps the state of the
        // product it showed before.
        holder.price.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        holder.primaryPrice.setText(product.getPrimaryPriceLabel());
        holder.primaryPrice.setVisibility(sale ? View.VISIBLE : View.GONE);
        holder.badge.setVisibility(sale ? View.VISIBLE : View.GONE);
        // The badge amount is the percent off. A discounted price of 12000 against a primary 15000
        // gives 12000 * 100 / 15000 = 80, so the badge shows 100 - 80 = 20.
        if (sale)
            holder.badge.setAmount(100 - product.getDiscountedPriceValue() * 100 / product.getPrimaryPriceValue());
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {

        final SimpleDraweeView image;
        final DiscountBadge badge;
        final TextView primaryTitle;
        final TextView secondaryTitle;
        final TextView primaryPrice;
        final TextView price;

        CardHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_productCard);
            badge = view.findViewById(R.id.badge_productCard);
            primaryTitle = view.findViewById(R.id.tv_productCard_primaryTitle);
            secondaryTitle = view.findViewById(R.id.tv_productCard_secondaryTitle);
            primaryPrice = view.findViewById(R.id.tv_productCard_primaryPrice);
            // Strike-through is set once per holder, so every old price bound to it is drawn
            // crossed out.
            primaryPrice.setPaintFlags(primaryPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            price = view.findViewById(R.id.tv_productCard_price);
        }
    }
}
