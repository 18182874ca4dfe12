/*
 * Sets up the image pipeline and the font manager once per process, keeps static handles to itself
 * and to one Component, and tracks the activities that are alive. Lifecycle callbacks registered
 * in onCreate fill and empty the activity list, and exit() finishes what is in it. The static
 * getters only work after onCreate has set instance. Called earlier, getInstance returns null and
 * getContext throws a NullPointerException.
 */
package com.calvania;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calvania.helper.font.FontManager;
import com.calvania.main.MainActivity;
import com.calvania.main.MainContract;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static App instance;
    private static final Component component = new Component();

    /**
     * Holds activities in the order they were created. Only the created and destroyed callbacks
     * change it, so it keeps each activity between those two events.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Records whether the no-internet screen is up. It starts false, and only the getter and
     * setter below touch it.
     */
    private boolean noInternetScreenShown;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any getContext call made during the setup below finds it.
        instance = this;
        // Encoded images in Java heap buffers, which need no native memory library
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        FontManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Component getComponent() {
        return component;
    }

    /**
     * Has no state. One static instance gives callers the main screen through the MainView
     * contract.
     */
    public static class Component {

        // The running main screen, which shows the app's messages
        public MainContract.MainView getMainNavigator() {
            return MainActivity.getInstance();
        }
    }

    public boolean isNoInternetScreenShown() {
        return noInternetScreenShown;
    }

    public void setNoInternetScreenShown(boolean noInternetScreenShown) {
        this.noInternetScreenShown = noInternetScreenShown;
    }

    // Closes the app: finishes every activity it has open
    public void exit() {
        // Iterates a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
