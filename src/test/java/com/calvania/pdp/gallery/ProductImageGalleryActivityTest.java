/*
 * Drives the product image gallery screen under Robolectric. Each test builds the activity from
 * its own createIntent with three image URLs, a product id, the index 1 and an optional video URL,
 * then checks the main slider against the thumbnail strip. The shared activity field is set by
 * start and read by thumbnailSelected, so start must run before that helper in a test. Tests cover
 * the two-way link between thumbnail selection and the current slide, the extra video slide, the
 * tap-to-full-screen and back handling, and closing at once on empty input.
 */
package com.calvania.pdp.gallery;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.calvania.MainLooper;
import com.calvania.prod.R;
import com.calvania.view.slider.SlideType;
import com.calvania.view.slider.Slider;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductImageGalleryActivityTest {
    private ProductImageGalleryActivity activity;

    /**
     * Three image URLs on the loopback address; the tests' expected counts of 3, and 4 with a
     * video, follow from this size.
     */
    private static final ArrayList<String> URLS = new ArrayList<>(Arrays.asList("http://127.0.0.1:8765/a.jpg",
            "http://127.0.0.1:8765/b.jpg", "http://127.0.0.1:8765/c.jpg"));

    /**
     * Builds and fully sets up the activity from the screen's intent factory, then idles the main
     * looper so work posted during setup has run before any view is inspected.
     */
    private ProductImageGalleryActivity open(ArrayList<String> urls, String productId, String videoUrl) {
        ProductImageGalleryActivity activity = Robolectric.buildActivity(ProductImageGalleryActivity.class, ProductImageGalleryActivity.createIntent(
                RuntimeEnvironment.getApplication(), urls, productId, 1, "http://127.0.0.1:8765/logo.png", videoUrl)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void start(String videoUrl) {
        activity = open(URLS, "p1", videoUrl);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * throw here, so this helper only suits rows currently bound.
     */
    private boolean thumbnailSelected(int position) {
        RecyclerView thumbnails = activity.findViewById(R.id.rv_imageGallery);
        return thumbnails.findViewHolderForAdapterPosition(position).itemView.isSelected();
    }

    @Test
    public void thumbnailsAndSlidesFollowEachOther() {
        start(null);
        Slider slider = activity.findViewById(R.id.rv_itemImageGallery_main);
        RecyclerView thumbnails = activity.findViewById(R.id.rv_imageGallery);
        // Without a video URL, both adapters hold exactly one item per image URL.
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals(3, thumbnails.getAdapter().getItemCount());
        // The 1 passed to createIntent becomes the starting slide, and the matching thumbnail
        // starts selected.
        assertEquals(1, slider.getCurrentItem());
        assertTrue(thumbnailSelected(1));

        // A thumbnail tap moves the slider; the idle lets the selection change settle before the
        // asserts.
        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, slider.getCurrentItem());
        assertTrue(thumbnailSelected(2));
        assertFalse(thumbnailSelected(1));

        // The selection must follow the slider back from 2 to 0, and the old thumbnail must be
        // cleared.
        slider.setCurrentItem(0); // as a swipe to the first slide ends
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thumbnailSelected(0));
        assertFalse(thumbnailSelected(2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videoUrlAddsAVideoSlideAndCloseFinishes() throws InterruptedException {
        start("http://127.0.0.1:8765/v.mp4");
        Slider slider = activity.findViewById(R.id.rv_itemImageGallery_main);
        SliderAdapter adapter = (SliderAdapter) slider.getAdapter();
        // A video URL adds one slide after the three images, 3 + 1 = 4, so the video sits last at
        // index 3.
        assertEquals(4, adapter.getCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_imageGallery)).getAdapter().getItemCount());
        assertEquals(SlideType.IMAGE, adapter.getSlideType(2));
        assertEquals(SlideType.VIDEO, adapter.getSlideType(3));
        RecyclerView thumbnails = activity.findViewById(R.id.rv_imageGallery);
        SimpleDraweeView videoThumbnail = thumbnails.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_galleryThumbnail);
        // The video thumbnail loads asynchronously, so this waits for at most 5000 ms until its
        // drawee hierarchy reports an image.
        MainLooper.idleUntil(() -> videoThumbnail.getHierarchy().hasImage(), 5000);

        // The close button finishes the activity directly.
        activity.findViewById(R.id.iv_imageGallery_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnAnImageGoesFullScreenAndBackLeavesItBeforeClosing() {
        start(null);
        Slider slider = activity.findViewById(R.id.rv_itemImageGallery_main);
        // Down and up share one position and are 10 ms apart, so the slider sees a tap rather than
        // a drag.
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));

        // The first back only leaves full screen; the second one finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noImagesOrNoProductClosesAtOnce() {
        // Either an empty URL list or a null product id makes the activity finish during setup.
        assertTrue(open(new ArrayList<>(), "p1", null).isFinishing());
        assertTrue(open(URLS, null, null).isFinishing());
    }
}
