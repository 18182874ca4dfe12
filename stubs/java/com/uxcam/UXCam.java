package com.uxcam;

/**
 * Stand-in for the session-recording SDK, which is not served: it only records that recording
 * was started, with which key and variant.
 */
public final class UXCam {

    private static String startedKey;
    private static String startedVariant;

    private UXCam() {
    }

    public static void startWithKey(String key, String variant) {
        startedKey = key;
        startedVariant = variant;
    }

    public static boolean isRecording() {
        return startedKey != null;
    }
}
