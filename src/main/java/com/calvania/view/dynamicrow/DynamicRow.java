/*
 * Builds one row of a dynamic screen by inflating the layout that matches the row type of its
 * DynamicRowData and binding banners, a horizontal product list and a titled "view more" header
 * into it. Types 0 and 4 bind only a banner, type 1 a list and title, types 2 and 5 a list, title
 * and banner, and type 6 a set of slotted banners. Banner taps parse the item's link into a deep
 * link and hand the destination to the MainActivity instance. The screen width is measured once
 * and cached in a static field that every row shares. The view-all setters only take effect after
 * setRowData has bound a title.
 */
package com.calvania.view.dynamicrow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvania.helper.deeplink.DeepLinkParser;
import com.calvania.helper.deeplink.DeepLinkResult;
import com.calvania.helper.imageloading.ImageLoader;
import com.calvania.home.viewmodel.DynamicRowItem;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;
import com.calvania.view.AppStoreNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

public class DynamicRow extends FrameLayout {

    public static String keyId = "KEY_ID";
    /**
     * Shared by all rows; 0 means not yet measured, so only the first row built calls
     * getScreenWidth.
     */
    private static int screenWidth;
    private SimpleDraweeView bannerImage;
    private DynamicRowData rowData;
    private TextView viewMoreButton;
    /**
     * Kept so setRowData can inflate the chosen layout with the same context the view was built
     * with.
     */
    private Context context;

    public DynamicRow(Context context) {
        super(context);
        this.context = context;

        // Every constructor repeats this check; the context must be an Activity for the cast to
        // succeed.
        if (screenWidth == 0) {
            screenWidth = (int) AppStoreNavigator.getScreenWidth((Activity) getContext());
        }

    }

    public DynamicRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (screenWidth == 0) {
            screenWidth = (int) AppStoreNavigator.getScreenWidth((Activity) getContext());
        }

    }

    public DynamicRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        if (screenWidth == 0) {
            screenWidth = (int) AppStoreNavigator.getScreenWidth((Activity) getContext());
        }

    }

    public DynamicRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        if (screenWidth == 0) {
           screenWidth = (int) AppStoreNavigator.getScreenWidth((Activity) getContext());
        }

    }

    /**
     * If the link does not parse (null result) or no MainActivity instance exists, the tap does
     * nothing.
     */
    private void openItemLink(DynamicRowItem item) {
        DeepLinkResult result = new DeepLinkParser(item.getLink()).parse();
        if (result != null && MainActivity.getInstance() != null)
            MainActivity.getInstance().navigateTo(result.getDestination());
    }

    /**
     * Does nothing when there are no products; otherwise the inflated layout must contain
     * rowDynamicType_rv, which the layouts for types 1, 2 and 5 are expected to hold.
     */
    private void bindHorizontalList() {
        if (rowData.getProducts() != null) {
            RecyclerView recyclerView = findViewById(R.id.rowDynamicType_rv);
            recyclerView.setNestedScrollingEnabled(false);
            // Display mode 4 hides prices in the item cells; every other mode shows them.
            boolean showPrice = rowData.getDisplayMode() != 4;
            HorizontalItemsAdapter adapter = new HorizontalItemsAdapter(getContext(), rowData.getProducts(), showPrice);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(llm);

            // Override padding only for special row
            if (rowData.getRowType() == 2 || rowData.getRowType() == 5) {
                // Example: with screenWidth 1080 and 130 dp equal to 390 px at density 3, the
                // right padding is 690 px.
                int right = screenWidth -
                        AppStoreNavigator.dpToPx(getContext(), 130);
                recyclerView.setPadding(0, 0, right, 0);
            }

            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * When the title is null, viewMoreButton is not looked up here, so the view-all setters have
     * no button to act on.
     */
    private void bindViewMore() {
        if (rowData.getTitle() != null) {
            viewMoreButton = findViewById(R.id.layoutViewMore_tv_viewMore);
            TextView title = findViewById(R.id.layoutViewMore_tv_title);
            title.setText(rowData.getTitle());
        }
    }

    /**
     * Only the first banner item is used. bannerImage is looked up once and then reused on later
     * refreshes.
     */
    private void bindBanner() {
        if (rowData.getBannerItems() != null) {
            if (bannerImage == null)
                bannerImage = findViewById(R.id.rowDynamicProduct_banner);

            final DynamicRowItem item = rowData.getBannerItems().get(0);
            bannerImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 5 banners load their image but ignore taps.
                    if (rowData.getRowType() != 5)
                        openItemLink(item);
                }
            });

            // For a type 0 row the card is given the screen width minus 8 dp and a height scaled
            // to the image's aspect ratio from the full screen width. Example: screenWidth 1080
            // and a 600 x 300 image give a height of 1080 * 300 / 600 = 540.
            if (rowData.getRowType() == 0) {
                CardView view = findViewById(R.id.cardView_dynamicRowType0);
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = screenWidth - AppStoreNavigator.dpToPx(getContext(), 8);
                layoutParams.height = (screenWidth * item.getHeight()) / item.getWidth();
                view.setPadding(0, 0, 0, 0);
                view.setLayoutParams(layoutParams);

            } else if (rowData.getRowType() == 5) {
                // For type 5 the banner's existing layout params are set to the full screen width
                // and the height proportional to the image; the integer division truncates.
                final ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = (screenWidth * item.getHeight()) / item.getWidth();
            }

            ImageLoader.load(bannerImage, item.getImageUrl());
        }
    }


    public void refreshBanner() {
        bindBanner();
    }

    /**
     * The row type picks both the layout and the bind routine. Type 3 and any unknown type inflate
     * nothing, and a null rowData leaves the view as it is.
     */
    public void setRowData(DynamicRowData rowData) {
        this.rowData = rowData;

        if (this.rowData != null) {
            switch (rowData.getRowType()) {
                case 0: {
                    LayoutInflater.from(context)
                            .inflate(R.layout.item_dynamic_row_type_0, this, true);
                    refreshBanner();
                    break;
                }
                case 1: {
                    LayoutInflater.from(context)
                            .inflate(R.layout.item_dynamic_row_type_1, this, true);
                    bindLists();
                    break;
                }
                case 2: {
                    LayoutInflater.from(context)
                            .inflate(R.layout.item_dynamic_type_row_2, this, true);
                    bindFullRow();
                    break;
                }
                case 4: {
                    LayoutInflater.from(context)
                            .inflate(R.layout.item_dynamic_row_type_4, this, true);
                    refreshBanner();

                    break;
                }
                case 5: {
                    LayoutInflater.from(context)
                            .inflate(R.layout.item_dynamic_row_type_5, this, true);
                    bindType5Row();
                    break;
                }
                case 6: {
                    LayoutInflater.from(context)
                            .inflate(R.layout.item_dynamic_row_type_6, this, true);
                    bindType6Items();
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void bindLists() {
        bindHorizontalList();
        bindViewMore();
    }

    public void bindFullRow() {
        bindHorizontalList();
        bindViewMore();
        bindBanner();

    }

    /**
     * Binds the same parts as type 2; the differences come from the row-type checks inside
     * bindHorizontalList and bindBanner.
     */
    public void bindType5Row() {
        bindFullRow();
    }

    /**
     * On Lollipop and later, banner items are routed by slot id to three fixed image views: 67, 68
     * and 69. Items with any other slot id are skipped, and a later item with the same slot
     * overwrites the image and listener set by an earlier one. Older versions show all banner
     * items in a horizontal list instead.
     */
    public void bindType6Items() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SimpleDraweeView imageView67 = findViewById(R.id.simpleDraweeView_dynamicRowType6_67);
            SimpleDraweeView imageView68 = findViewById(R.id.simpleDraweeView_dynamicRowType6_68);
            SimpleDraweeView imageView69 = findViewById(R.id.simpleDraweeView_dynamicRowType6_69);

            for (int i = 0; i < rowData.getBannerItems().size(); i++) {
                switch (rowData.getBannerItems().get(i).getSlotId()) {
                    case 67: {
                        ImageLoader.load(imageView67,
                                rowData.getBannerItems().get(i).getImageUrl());

                        // Copies the loop index into a final local so the anonymous listener can
                        // capture it. The item is read from rowData when the tap happens, not when
                        // the listener is set.
                        final int itemIndex = i;
                        imageView67.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openItemLink(rowData.getBannerItems().get(itemIndex));
                            }
                        });
                        break;
                    }
                    case 68: {
                        ImageLoader.load(imageView68,
                                rowData.getBannerItems().get(i).getImageUrl());
                        final int itemIndex = i;
                        imageView68.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openItemLink(rowData.getBannerItems().get(itemIndex));
                            }
                        });
                        break;
                    }
                    case 69: {
                        ImageLoader.load(imageView69,
                                rowData.getBannerItems().get(i).getImageUrl());

                        final int itemIndex = i;
                        imageView69.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openItemLink(rowData.getBannerItems().get(itemIndex));
                            }
                        });
                        break;
                    }
                }
            }
        } else {
            // Fallback path: all banner items go to Type6ItemsAdapter regardless of slot id.
            RecyclerView recyclerView = findViewById(R.id.rv_dynamicRowType6);
            Type6ItemsAdapter adapter = new Type6ItemsAdapter(getContext(), rowData.getBannerItems());
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(llm);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Does nothing until bindViewMore has found the button, i.e. for rows without a title or for
     * row types that never call it.
     */
    public void setMustShowViewAllButton(boolean visible) {
        if (viewMoreButton != null)
            viewMoreButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowAllButtonClickListener(OnClickListener listener) {
        if (viewMoreButton != null)
            viewMoreButton.setOnClickListener(listener);
    }
}
