/*
 * Starts the platform speech recognizer for Persian with a prompt and delivers its first result to
 * a listener. startVoiceSearch launches the recognizer for a result. When that result returns, it
 * must be passed to handleActivityResult, which forwards the text only if the request code matches
 * and a listener is set.
 */
package com.calvania.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

/**
 * Voice search through the device's recognizer. The result comes back to MainActivity, which hands
 * results of SEARCH_REQUEST on as an ActivityResultEvent; the listener gets the recognised words.
 */
public class SearchRequestCodes {

    public static final int SEARCH_REQUEST = 1001;
    /**
     * Both names carry the same value, so either one identifies the same request.
     */
    public static final int VOICE_SEARCH_REQUEST_CODE = SEARCH_REQUEST;

    private SearchResultListener listener;

    public interface SearchResultListener {
        void onSearchResult(String text);
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be an Activity or the cast throws; the result returns to that activity's
     * onActivityResult.
     */
    public void startVoiceSearch(Context context, int requestCode, String prompt) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
        // Any other request, a cancelled or failed recognition, missing data or no listener ends
        // here without a callback.
        if (requestCode != expectedRequestCode || resultCode != Activity.RESULT_OK || data == null || listener == null)
            return;
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Only the first entry of a non-empty list is passed on.
        if (results != null && !results.isEmpty())
            listener.onSearchResult(results.get(0));
    }
}
