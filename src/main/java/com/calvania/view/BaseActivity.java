/*
 * Base activity that gives subclasses a full-screen loading overlay and a Snackbar for error
 * messages over the content view. The overlay is built on first request and cached, so each
 * activity holds at most one.
 */
package com.calvania.view;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.calvania.prod.R;
import com.calvania.view.custom.CircleProgressBar;

public class BaseActivity extends AppCompatActivity {

    private View loadingView;

    // One overlay with a spinning bar, made on first use
    public View getLoadingView() {
        // Later calls return the same cached view, so the overlay must not be added to two parents
        // at once.
        if (loadingView == null) {
            FrameLayout overlay = new FrameLayout(this);
            overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            overlay.setBackgroundResource(R.color.loadingOverlay);
            // Clickable so that taps on the overlay are consumed and do not reach the views
            // beneath it.
            overlay.setClickable(true);
            // A 48 dp square spinner; for example, 96 px at density 2.0, placed in the centre.
            int size = AppStoreNavigator.dpToPx(this, 48);
            overlay.addView(new CircleProgressBar(this), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            loadingView = overlay;
        }
        return loadingView;
    }

    public void showError(String message, int length) {
        // Anchors the Snackbar to the window's content frame, so it works with any layout a
        // subclass sets.
        Snackbar.make(findViewById(android.R.id.content), message, length).show();
    }
}
