/*
 * A search bar that inflates its toolbar layout and then drives a suggestion list, a dimming
 * backdrop and a two-purpose right-hand button from events on its text box. Touching the box shows
 * the backdrop and the stored history. Each text change swaps between the full history with the
 * voice icon when the text is empty, and matching suggestions with the clear icon otherwise. The
 * keyboard's search action saves the query to SearchHistory, notifies the listener, hides the
 * keyboard and pushes a result list fragment through MainActivity. The public methods use views
 * that initViews looks up, and initViews leaves them null in edit mode.
 */
package com.calvania.view.search;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvania.list.ItemListFragment;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;
import com.calvania.view.ViewUtils;

import java.util.List;
import java.util.Locale;

public class SearchView extends FrameLayout implements TextWatcher {

    // What the right-hand button does: start voice search or clear the text
    private static final int STATE_VOICE = 0;
    private static final int STATE_CLEAR = 1;

    private ImageView backButton;
    private View backdrop;
    private EditText searchBox;
    private ImageView voiceButton;
    private SearchRequestCodes voiceRecognizer;
    private RecyclerView suggestionList;
    private SearchHistory searchHistory;

    /**
     * Tracks what the right-hand button does on click. Only showClearIcon and showVoiceIcon change
     * it, and they swap the icon at the same time.
     */
    private int state = STATE_VOICE;
    /**
     * Mirrors the backdrop's visibility, so the touch listener sets up the overlay once, and
     * backdrop clicks act only while it is showing.
     */
    private boolean backdropVisible = false;
    private OnSearchListener searchListener;
    /**
     * Kept because hideKeyboard casts it to Activity, so this view must be constructed with an
     * Activity context.
     */
    private Context context;

    /**
     * Every constructor stores the context and then runs initViews, so each inflation path gets
     * the same wiring.
     */
    public SearchView(@NonNull Context context) {
        super(context);

        this.context = context;

        initViews();
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();
    }

    /**
     * Builds a fresh adapter on each call. Picking a suggestion writes it into the box, which
     * fires onTextChanged again and reloads the list for that exact text.
     */
    private void showSuggestions(String keyword) {
        List<String> suggestions = searchHistory.getSuggestions(keyword);

        if (!suggestions.isEmpty()) {
            suggestionList.setVisibility(VISIBLE);
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(getContext(), suggestions, new SuggestionAdapter.OnSuggestionClickListener() {
                @Override
                public void onSuggestionClick(String suggestion) {
                    searchBox.setText(suggestion);
                }
            });
            suggestionList.setAdapter(suggestionAdapter);
        } else {
            suggestionList.setVisibility(GONE);
        }
    }

    private void initViews() {
        // In the layout editor nothing is inflated, and every view field stays null.
        if (!isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.toolbar_search, this, true);

            backButton = findViewById(R.id.iv_toolbarSearch_backButton);
            voiceButton = findViewById(R.id.iv_toolbarSearch_voiceSearchButton);
            backdrop = findViewById(R.id.view_toolbarSearch_backdrop);
            searchBox = findViewById(R.id.et_toolbarSearch_searchBox);
            voiceRecognizer = new SearchRequestCodes();
            suggestionList = findViewById(R.id.recyclerView_toolbarSearch);

            // Tapping outside the field closes the overlay: the backdrop, the list and the
            // keyboard.
            backdrop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backdropVisible){
                        hideBackdrop();
                        hideSuggestions();
                        hideKeyboard();
                    }
                }
            });

            voiceButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same button starts voice recognition in the voice state and empties the
                    // box in the clear state. Emptying the box then switches the icon back through
                    // onTextChanged.
                    if (state == STATE_VOICE)
                        voiceRecognizer.startVoiceSearch(getContext(), SearchRequestCodes.SEARCH_REQUEST,
                                context.getString(R.string.prompt_activity_voice_recognition));
                    else if (state == STATE_CLEAR)
                        searchBox.setText("");
                }
            });

            // In right-to-left locales the text is pinned to the right edge, still vertically
            // centred.
            if (ViewUtils.isRtl(Locale.getDefault()))
                searchBox.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            searchBox.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs only on the first touch while the overlay is hidden. History is listed
                    // only if any exists, but the backdrop is always shown.
                    if (!backdropVisible) {
                        if (!searchHistory.getAll().isEmpty())
                            showHistory();

                        showBackdrop();
                    }
                    // Returning false lets the EditText still handle the touch itself, for focus
                    // and cursor placement.
                    return false;
                }
            });

            searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action with non-empty text is consumed. Other actions return
                    // false, so the default editor handling continues.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (searchBox.length() > 0) {
                            // Saved before notifying the listener, so the query appears in later
                            // suggestions.
                            searchHistory.add(searchBox.getText().toString());

                            if (searchListener != null)
                                searchListener.onSearch(searchBox.getText().toString());

                            ViewUtils.hideKeyboard(MainActivity.getInstance());

                            // The same query text is passed as both arguments of the new list
                            // fragment.
                            MainActivity.getInstance().pushFragment(ItemListFragment.newInstance(searchBox.getText().toString(), searchBox.getText().toString()));

                            return true;
                        }
                    }

                    return false;
                }
            });

            searchBox.addTextChangedListener(this);

            suggestionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            // Created after the listeners are attached. They read it only when the user touches or
            // edits the box.
            searchHistory = new SearchHistory(getContext());
        }
    }

    /**
     * Same flow as showSuggestions, but lists every stored entry instead of matches for a keyword.
     */
    private void showHistory() {
        List<String> history = searchHistory.getAll();

        if (!history.isEmpty()) {
            suggestionList.setVisibility(VISIBLE);
            SuggestionAdapter historyAdapter = new SuggestionAdapter(getContext(), history, new SuggestionAdapter.OnSuggestionClickListener() {
                @Override
                public void onSuggestionClick(String suggestion) {
                    searchBox.setText(suggestion);
                }
            });
            suggestionList.setAdapter(historyAdapter);
        } else {
            suggestionList.setVisibility(GONE);
        }
    }

    /**
     * Switches only from the voice state, so calling it on every keystroke does not reload the
     * drawable.
     */
    public void showClearIcon() {
        if (state == STATE_VOICE) {
            state = STATE_CLEAR;
            voiceButton.setImageResource(R.drawable.ic_close_gray_24dp);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Switches only from the clear state, which is the mirror of showClearIcon.
     */
    public void showVoiceIcon() {
        if (state == STATE_CLEAR) {
            state = STATE_VOICE;
            voiceButton.setImageResource(R.drawable.ic_keyboard_voice);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void hideSuggestions(){
        suggestionList.setVisibility(GONE);
    }

    public void showBackdrop() {
        backdropVisible = true;
        backdrop.setVisibility(VISIBLE);
    }

    public void hideBackdrop() {
        backdropVisible = false;
        backdrop.setVisibility(GONE);
    }

    public void hideKeyboard(){
        // Throws ClassCastException if the view was created with a non-Activity context.
        ViewUtils.hideKeyboard((Activity)context);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, after the clear button sets "", the full history and the voice icon come
        // back. Typing "sh" instead lists suggestions for "sh" and shows the clear icon.
        if (s.toString().isEmpty()) {
            searchBox.performClick();
            showHistory();
            showVoiceIcon();
        } else {
            showSuggestions(s.toString());
            showClearIcon();
        }
    }

    public void setBackButtonEnabled(boolean backButtonEnabled) {
        // GONE rather than INVISIBLE, so the hidden button frees its space in the toolbar.
        backButton.setVisibility((backButtonEnabled) ? View.VISIBLE : View.GONE);
    }

    public void setHint(String hint) {
        searchBox.setHint(hint);
        // The cast requires the box's parent in toolbar_search to be a RelativeLayout. A 16dp
        // start margin is added whenever a hint is set.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
        layoutParams.setMarginStart(ViewUtils.dpToPx(context, 16));
        searchBox.setLayoutParams(layoutParams);
    }

    public void setOnBackButtonClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Redirects to the text box and replaces the internal touch listener, so a caller's listener
     * turns off the automatic backdrop and history display.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        searchBox.setOnTouchListener(listener);
    }

    public void setText(String query) {
        searchBox.setText(query);
    }

    /**
     * Called with the submitted text before the keyboard hides and the result fragment is pushed.
     */
    public interface OnSearchListener {
        void onSearch(String query);
    }
}
