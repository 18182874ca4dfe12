/*
 * A full-screen fragment that lists strings, filters them as the user types and reports the tapped
 * position back. newInstance stores the items and hint in the arguments; onCreate reads them and
 * sets up a SearchRequestCodes voice helper with this fragment as its listener. onCreateView
 * inflates and wires the views only once. Each text change switches the action button between
 * clear and voice search, refilters the adapter and toggles the empty state. The EventBus delivers
 * voice results and back presses only between onStart and onStop; recognized text re-enters
 * through onSearchResult. Item clicks, the back icon, background taps and BackStackEvent all close
 * the fragment by popping the back stack.
 */
package com.calvania.view.string_item_searcher;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvania.brand.ActivityResultEvent;
import com.calvania.events.BackStackEvent;
import com.calvania.prod.R;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.ContentFragment;
import com.calvania.view.search.SearchRequestCodes;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpinnerWithSearchFragment extends ContentFragment implements SearchRequestCodes.SearchResultListener {
    private ArrayList<String> items = new ArrayList<>();
    private EditText searchEditText;
    private ItemsAdapter adapter;
    private String hint;
    private View rootView;
    private View emptyStateView;
    /**
     * Starts as voice search because the field starts empty; the text watcher keeps it in step
     * with the text.
     */
    private MainButtonAction buttonAction = MainButtonAction.VOICE_SEARCH;
    private ImageView actionButton;
    private SearchRequestCodes voiceSearchManager;
    private ItemsAdapter.ItemClickListener itemClickListener;

    /**
     * The items and hint travel in the arguments bundle under "strings" and "hint", which onCreate
     * reads back.
     */
    public static SpinnerWithSearchFragment newInstance(ArrayList<String> strings, String hint) {

        Bundle args = new Bundle();
        args.putStringArrayList("strings", strings);
        args.putString("hint", hint);
        SpinnerWithSearchFragment fragment = new SpinnerWithSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {

        searchEditText = rootView.findViewById(R.id.editText_stringItemsSearcher);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "a" shows the clear icon and sets CLEAR. Deleting back to
                // empty restores the microphone icon and VOICE_SEARCH.
                if (s.length() > 0) {
                    actionButton.setImageResource(R.drawable.ic_clear_all_black_24dp);
                    buttonAction = MainButtonAction.CLEAR;
                } else {
                    actionButton.setImageResource(R.drawable.ic_microphone_gray_24dp);
                    buttonAction = MainButtonAction.VOICE_SEARCH;
                }

                // adapter and actionButton are assigned further down in initViews; the watcher
                // only fires on text changes after that.
                adapter.filter(s.toString());

                // The count is read after filtering, so the empty state matches the current query.
                if (adapter.getItemCount() == 0)
                    showEmptyState();
                else
                    hideEmptyState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setHint(hint);
        RecyclerView itemsRecyclerView = rootView.findViewById(R.id.recyclerView_stringItemsSearcher);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(itemsRecyclerView.getContext(), LinearLayoutManager.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_divider));
        itemsRecyclerView.addItemDecoration(dividerDecoration);

        // Forwards the adapter's position to the listener from setItemClickListener, then closes
        // whether or not a listener is set.
        adapter = new ItemsAdapter(items, new ItemsAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                if (itemClickListener != null)
                    itemClickListener.onClick(position);
                close();
            }
        });
        itemsRecyclerView.setAdapter(adapter);

        actionButton = rootView.findViewById(R.id.iv_stringItemsSearcher_clear);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR empties the field, and through the watcher that refilters and switches the
                // button back to voice. Otherwise voice recognition starts with
                // VOICE_SEARCH_REQUEST_CODE.
                if (buttonAction == MainButtonAction.CLEAR)
                    searchEditText.setText("");
                else
                    voiceSearchManager.startVoiceSearch(getContext(), SearchRequestCodes.VOICE_SEARCH_REQUEST_CODE, "اسم محل مورد نظر را بگویید...");
            }
        });

        rootView.findViewById(R.id.iv_stringItemsSearcher_back).setOnClickListener(this::onBackClick);
        // A tap on the background outside the list closes the fragment.
        rootView.setOnClickListener(this::onRootClick);

        emptyStateView = rootView.findViewById(R.id.ll_spinnerWithSearch_emptyState);
    }

    private void onRootClick(View view) {
        close();
    }

    private void onBackClick(View view) {
        close();
    }

    /**
     * Hides the keyboard first, then pops the back stack entry that SpinnerWithSearch added along
     * with this fragment.
     */
    private void close() {
        AppStoreNavigator.hideKeyboard(getActivity());
        ((AppCompatActivity) getContext()).getSupportFragmentManager().popBackStack();
    }

    private void showEmptyState() {
        emptyStateView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyState() {
        // Visibility is changed only when the empty state is currently shown.
        if (emptyStateView.getVisibility() == View.VISIBLE)
            emptyStateView.setVisibility(View.GONE);
    }

    public void setItemClickListener(ItemsAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onSearchResult(String text) {
        // Null results are ignored. Non-null text goes into the field, which triggers the filter
        // through the watcher.
        if (text != null) {
            searchEditText.setText(text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPressed(BackStackEvent event) {
        close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Relies on the arguments set by newInstance.
        hint = arguments.getString("hint");
        items = arguments.getStringArrayList("strings");

        voiceSearchManager = new SearchRequestCodes();
        voiceSearchManager.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so the views are wired once and the same field
        // and list with their state are returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_spinner_with_search, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events reach this fragment only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRecoginitionResult(ActivityResultEvent event) {
        // Hands every ActivityResultEvent to the voice helper. This fragment is the helper's
        // listener, so any text it reports arrives in onSearchResult.
        voiceSearchManager.handleActivityResult(event.getRequestCode(), event.getResultCode(), event.getData(), event.getRequestCode());
    }

    /**
     * Decides what the action button does on its next tap.
     */
    private enum MainButtonAction {VOICE_SEARCH, CLEAR}
}
