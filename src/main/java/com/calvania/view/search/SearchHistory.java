/*
 * Keeps up to ten searched keywords in one SharedPreferences string, joined by newlines. Each add
 * reads the whole list, moves the keyword to the front and writes back the first ten. getAll and
 * getSuggestions read that string back.
 */
package com.calvania.view.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The keywords searched, newest first and each once, kept in SharedPreferences
public class SearchHistory {

    private static final String KEY = "keywords";
    private static final int MAX_SIZE = 10;

    private final SharedPreferences preferences;

    public SearchHistory(Context context) {
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public void add(String keyword) {
        List<String> keywords = getAll();
        // Removing first keeps each keyword once, so adding an existing one moves it to the front.
        keywords.remove(keyword);
        keywords.add(0, keyword);
        // With ten saved, an eleventh add holds eleven entries, and the oldest at index 10 is
        // dropped.
        preferences.edit().putString(KEY, TextUtils.join("\n", keywords.subList(0, Math.min(MAX_SIZE, keywords.size())))).apply();
    }

    public List<String> getAll() {
        String saved = preferences.getString(KEY, "");
        // An empty stored string means an empty history; splitting it would give one empty
        // keyword.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    // The saved keywords that contain the typed one
    public List<String> getSuggestions(String keyword) {
        List<String> suggestions = new ArrayList<>();
        // Both sides are lower-cased, so the match ignores case.
        for (String saved : getAll())
            if (saved.toLowerCase().contains(keyword.toLowerCase()))
                suggestions.add(saved);
        return suggestions;
    }
}
