/*
 * Shows a product's images in a slider with a horizontal thumbnail strip that follows the current
 * slide. Launch data travels as intent extras built by createIntent and read back in onCreate,
 * which finishes at once when there are no images or no product id. Tapping a slide toggles the
 * shared fullScreen flag: entering scales the slider container up to screen width while fading out
 * the toolbar and strip, and exiting or Back reverses this. Video slides only enter full screen on
 * Android N or newer. While in full screen, thumbnail scrolling is deferred through
 * highlightedIndex until exit.
 */
package com.calvania.pdp.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvania.helper.imageloading.ImageLoader;
import com.calvania.prod.R;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.BaseActivity;
import com.calvania.view.slider.SlideType;
import com.calvania.view.slider.Slider;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ProductImageGalleryActivity extends BaseActivity {
    private List<String> imageUrls;
    private int defaultIndex;
    private String productId;
    private String brandLogoPath;
    private String videoUrl;

    private Slider slider;
    private SliderAdapter sliderAdapter;
    private RecyclerView thumbnailRecycler;
    private ThumbnailAdapter thumbnailAdapter;
    private FrameLayout fullScreenContainer;
    private View toolbar;
    private boolean fullScreen = false;
    private float screenWidth;
    private float sliderWidth;
    private float scaleRatio;
    /**
     * Thumbnail position to scroll to on leaving full screen, or -1 when nothing is pending.
     */
    private int highlightedIndex = -1;

    /**
     * The extra keys here must match those read in onCreate; the product id and a non-empty URL
     * list are required or the activity closes itself.
     */
    public static Intent createIntent(Context context, ArrayList<String> imageUrls, String productId, int defaultIndex,
                                      String brandLogoPath, String videoUrl) {
        Intent intent = new Intent(context, ProductImageGalleryActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("product_id", productId);
        intent.putExtra("default_index", defaultIndex);
        intent.putExtra("brandLogoPath", brandLogoPath);
        intent.putExtra("video_url", videoUrl);
        return intent;
    }

    private void onSlideSelected(int position) {
        // The strip is hidden while in full screen, so its scroll is saved for exitFullScreen
        // instead.
        if (!fullScreen)
            thumbnailRecycler.smoothScrollToPosition(position);
        else {
            // the thumbnail list is scrolled to this position once full screen is left
            this.highlightedIndex = position;
            // Before Android N a video slide cannot be shown full screen, so swiping onto one
            // leaves full screen, matching onSlideClick, which never enters it for video there.
            if (sliderAdapter.getSlideType(position) == SlideType.VIDEO && !isNougatOrNewer())
                exitFullScreen();
        }
        // Selection is updated in both modes so the strip is already correct when it fades back
        // in.
        thumbnailAdapter.setSelectedPosition(position);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void selectSlide(int index) {
        slider.setSelectedSlide(index);
    }

    private void onSlideClick(int index) {
        // Slide types other than the three checked here are ignored on tap outside full screen;
        // any tap in full screen exits it.
        if (!fullScreen) {
            if (sliderAdapter.getSlideType(index) == SlideType.IMAGE || sliderAdapter.getSlideType(index) == SlideType.ZOOMABLE_IMAGE) {
                enterFullScreen();
            } else if (sliderAdapter.getSlideType(index) == SlideType.VIDEO && isNougatOrNewer()) {
                enterFullScreen();
            }
        } else
            exitFullScreen();
    }

    private void enterFullScreen() {
        // Width is measured at tap time, so layout must be complete; e.g. screen 1080 and slider
        // 900 give a ratio of 1.2.
        sliderWidth = slider.getWidth();
        scaleRatio = screenWidth / sliderWidth;

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(250);
        // Fill-after keeps toolbar and strip invisible once the fade ends; they still take up
        // layout space.
        animation.setFillAfter(true);

        toolbar.startAnimation(animation);
        thumbnailRecycler.startAnimation(animation);

        fullScreenContainer.animate()
                .scaleX(scaleRatio)
                .scaleY(scaleRatio)
                .setDuration(250)
                .start();

        fullScreen = true;
    }

    private void exitFullScreen() {
        // Applies the scroll deferred by onSlideSelected, jumping without animation as the strip
        // fades in.
        if (highlightedIndex != -1) {
            thumbnailRecycler.scrollToPosition(highlightedIndex);
            highlightedIndex = -1;
        }

        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(250);
        animation.setFillAfter(true);

        // Scales back to 1 regardless of the ratio used on entry.
        fullScreenContainer.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250)
                .start();

        thumbnailRecycler.startAnimation(animation);
        toolbar.startAnimation(animation);

        fullScreen = false;
    }

    private boolean isNougatOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen and only closes the activity from the normal view.
        if (fullScreen)
            exitFullScreen();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        defaultIndex = getIntent().getIntExtra("default_index", 0);
        productId = getIntent().getStringExtra("product_id");
        brandLogoPath = getIntent().getStringExtra("brandLogoPath");
        videoUrl = getIntent().getStringExtra("video_url");

        // Read before validation; enterFullScreen needs it to compute the scale ratio.
        screenWidth = AppStoreNavigator.getScreenWidth(this);

        // The early return stops setContentView and the adapters from being built with a null or
        // empty list.
        if (imageUrls == null || imageUrls.isEmpty() || productId == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_gallery);
        this.slider = findViewById(R.id.rv_itemImageGallery_main);
        this.sliderAdapter = new SliderAdapter(imageUrls, this.brandLogoPath, this.videoUrl);
        this.slider.setAdapter(sliderAdapter);
        this.slider.setOnSlideClickListener(slideIndex -> onSlideClick(slideIndex));

        this.thumbnailRecycler = findViewById(R.id.rv_imageGallery);
        ((SimpleItemAnimator) this.thumbnailRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Tapping a thumbnail moves the slider, whose change listener then updates the selection.
        this.thumbnailAdapter = new ThumbnailAdapter(imageUrls, slideIndex -> selectSlide(slideIndex), defaultIndex, videoUrl != null);
        this.thumbnailRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.thumbnailRecycler.setAdapter(thumbnailAdapter);
        // Sets the initial highlight directly, since no slide change has been reported yet.
        this.thumbnailAdapter.setSelectedPosition(defaultIndex);

        fullScreenContainer = findViewById(R.id.frame_imageGallery_fullScreenContainer);
        SimpleDraweeView imageBrand = findViewById(R.id.iv_imageGallery_brand);
        ImageLoader.loadImage(imageBrand, brandLogoPath);

        toolbar = findViewById(R.id.toolbar_gallery);

        ImageView imageClose = findViewById(R.id.iv_imageGallery_close);
        imageClose.setOnClickListener(view -> onCloseClicked(view));

        // The change listener is attached before the initial slide is set.
        slider.setSlideChangeListener(slideIndex -> onSlideSelected(slideIndex));
        slider.setCurrentSlide(defaultIndex, false);
    }
}
