/*
 * Feeds a ViewPager with image pages and an optional last video page, and ties playback to the
 * current page. instantiateItem builds each page and keeps the video page's VideoView in a field.
 * setPrimaryItem starts or pauses that view as the current page changes. destroyItem stops it and
 * clears the field, so the field is set only while the video page exists.
 */
package com.calvania.pdp.gallery;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calvania.helper.imageloading.ImageLoader;
import com.calvania.prod.R;
import com.calvania.view.slider.SlideType;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One slide per image url; with a video url, a last slide plays the video (the brand logo covers
 * it until it is ready). The video plays only while its slide is the current one.
 */
public class SliderAdapter extends PagerAdapter {
    private final List<String> urls;
    private final String brandLogoPath;
    private final String videoUrl;
    private VideoView videoView;

    public SliderAdapter(List<String> urls, String brandLogoPath, String videoUrl) {
        this.urls = urls;
        this.brandLogoPath = brandLogoPath;
        this.videoUrl = videoUrl;
    }

    public SlideType getSlideType(int position) {
        // Example: 3 urls with a video give VIDEO at position 3 and IMAGE at 0 to 2; without a
        // video no position is VIDEO.
        return position == urls.size() && videoUrl != null ? SlideType.VIDEO : SlideType.IMAGE;
    }

    @Override
    public int getCount() {
        return urls.size() + (videoUrl != null ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, because instantiateItem returns the view it
        // added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view;
        if (getSlideType(position) == SlideType.VIDEO) {
            view = inflater.inflate(R.layout.item_gallery_video, container, false);
            final SimpleDraweeView cover = view.findViewById(R.id.iv_gallerySlide_cover);
            ImageLoader.load(cover, brandLogoPath);
            videoView = view.findViewById(R.id.video_gallerySlide);
            // Looping is turned on and the logo cover hidden only once the player is prepared, so
            // the logo shows until the video can play.
            videoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                cover.setVisibility(View.GONE);
            });
            // The URI is set after the listener, so the prepared callback is in place before
            // loading starts.
            videoView.setVideoURI(Uri.parse(videoUrl));
        } else {
            view = inflater.inflate(R.layout.item_gallery_slide, container, false);
            // The slide layout's root must be a SimpleDraweeView, since the inflated view itself
            // is cast.
            ImageLoader.load((SimpleDraweeView) view, urls.get(position));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Until the video page has been built, there is nothing to start or pause.
        if (videoView == null)
            return;
        if (getSlideType(position) == SlideType.VIDEO)
            videoView.start();
        else
            videoView.pause();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // stopPlayback releases the player, and the field is cleared so setPrimaryItem no longer
        // touches a removed view.
        if (getSlideType(position) == SlideType.VIDEO) {
            videoView.stopPlayback();
            videoView = null;
        }
        container.removeView((View) object);
    }
}
