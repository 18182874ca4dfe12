package com.calvania.pdp.gallery;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.calvania.prod.R;
import com.calvania.view.slider.SlideType;
import com.calvania.view.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    private void start(String videoUrl) {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:8765/a.jpg",
                "http://127.0.0.1:8765/b.jpg", "http://127.0.0.1:8765/c.jpg"));
        activity = Robolectric.buildActivity(ProductImageGalleryActivity.class, ProductImageGalleryActivity.createIntent(
                RuntimeEnvironment.getApplication(), urls, "p1", 1, "http://127.0.0.1:8765/logo.png", videoUrl)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean thumbnailSelected(int position) {
        RecyclerView thumbnails = activity.findViewById(R.id.rv_imageGallery);
        return thumbnails.findViewHolderForAdapterPosition(position).itemView.isSelected();
    }

    @Test
    public void thumbnailsAndSlidesFollowEachOther() {
        start(null);
        Slider slider = activity.findViewById(R.id.rv_itemImageGallery_main);
        RecyclerView thumbnails = activity.findViewById(R.id.rv_imageGallery);
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals(3, thumbnails.getAdapter().getItemCount());
        assertEquals(1, slider.getCurrentItem());
        assertTrue(thumbnailSelected(1));

        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, slider.getCurrentItem());
        assertTrue(thumbnailSelected(2));
        assertFalse(thumbnailSelected(1));

        slider.setCurrentItem(0); // as a swipe to the first slide ends
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thumbnailSelected(0));
        assertFalse(thumbnailSelected(2));
    }

    @Test
    public void videoUrlAddsAVideoSlideAndCloseFinishes() {
        start("http://127.0.0.1:8765/v.mp4");
        Slider slider = activity.findViewById(R.id.rv_itemImageGallery_main);
        SliderAdapter adapter = (SliderAdapter) slider.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_imageGallery)).getAdapter().getItemCount());
        assertEquals(SlideType.IMAGE, adapter.getSlideType(2));
        assertEquals(SlideType.VIDEO, adapter.getSlideType(3));

        activity.findViewById(R.id.iv_imageGallery_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
