package com.calvania;

import com.facebook.soloader.SoLoader;

// The app under Robolectric: Fresco's native loader in test mode before App starts Fresco
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
