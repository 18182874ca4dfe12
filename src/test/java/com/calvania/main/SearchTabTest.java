/*
 * Tests the search tab (tab 1, category 20). This covers keyword searches that push an
 * ItemListFragment, the history kept by SearchHistory and offered under the box, voice search from
 * the right button, and the category list that lies beneath pushed lists. search() sets a keyword,
 * fires the keyboard's search action and waits until the pushed list has items or shows its empty
 * text, so callers can assert either outcome. Some tests seed SearchHistory through the
 * Application before starting, so the activity sees those entries from the start.
 */
package com.calvania.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.calvania.list.ItemListFragment;
import com.calvania.prod.R;
import com.calvania.view.search.SearchHistory;
import com.calvania.view.search.SearchRequestCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest extends TabTestBase {

    /**
     * Set by startSearch; tests type into it and read it back.
     */
    private EditText box;

    private void startSearch() {
        start("20", 1);
        box = activity.findViewById(R.id.et_toolbarSearch_searchBox);
    }

    private View search(String keyword) throws Exception {
        box.setText(keyword);
        // Fires the same action the keyboard's search key sends, which is what pushes the list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(pushed() instanceof ItemListFragment);
        View list = pushed().getView();
        // Waits for either outcome, because a search that finds nothing never gets items.
        await(() -> ((RecyclerView) list.findViewById(R.id.recyclerView_itemList)).getAdapter().getItemCount() > 0
                || list.findViewById(R.id.tv_itemList_empty).getVisibility() == View.VISIBLE);
        return list;
    }

    private List<String> suggestions() {
        RecyclerView list = activity.findViewById(R.id.recyclerView_toolbarSearch);
        // A list that is not visible reads as empty without being measured; texts() would also
        // return nothing for it.
        return list.getVisibility() == View.VISIBLE ? texts(list) : new ArrayList<String>();
    }

    @Test
    public void aKeywordOpensItsListAndIsKeptInTheHistory() throws Exception {
        startSearch();
        List<String> texts = texts(search("کفش"));
        assertTrue(texts.containsAll(Arrays.asList("کفش چرم مردانه", "کفش کتانی بچگانه")));
        assertFalse(texts.contains("پیراهن نخی آستین بلند"));
        // Only the searched keyword is stored, as a one-entry history.
        assertEquals(Arrays.asList("کفش"), new SearchHistory(activity).getAll());
    }

    @Test
    public void theHistoryAndMatchingSearchesShowUnderTheBox() {
        SearchHistory history = new SearchHistory(RuntimeEnvironment.getApplication());
        history.add("کیف");
        history.add("کفش");
        startSearch();
        // A touch-down on the box opens the suggestions. The expected order puts the later-added
        // entry first.
        box.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Arrays.asList("کفش", "کیف"), suggestions());

        // Typing narrows the suggestions to history entries that match the typed text.
        box.setText("کی");
        assertEquals(Arrays.asList("کیف"), suggestions());
        ((RecyclerView) activity.findViewById(R.id.recyclerView_toolbarSearch)).getChildAt(0).performClick();
        // Tapping a suggestion puts its text into the box.
        assertEquals("کیف", box.getText().toString());
    }

    // A tap at a point of the window, reaching what lies on top there
    private void tapAt(int x, int y) {
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Dispatching to the decor view lets the window decide which view is on top at that point,
        // unlike performClick on a chosen view.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time runs the click handling and any delayed work it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Rect onScreen(View view) {
        Rect rect = new Rect();
        // Window coordinates, the same space tapAt uses.
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    @Test
    public void listsAndSuggestionsLieOverTheCategories() throws Exception {
        new SearchHistory(RuntimeEnvironment.getApplication()).add("کیف");
        startSearch();
        ExpandableListView categories = (ExpandableListView) ((ViewGroup) activity.findViewById(R.id.expandableList_search)).getChildAt(0);
        // Waits until all three category groups are shown as rows.
        await(() -> categories.getChildCount() == 3);
        Rect card = onScreen(((RecyclerView) search("کفش").findViewById(R.id.recyclerView_itemList)).getChildAt(0));
        int y = onScreen(categories.getChildAt(0)).centerY();
        // The card must cover the category row's height, so one point hits both.
        assertTrue(card.contains(card.centerX(), y));
        tapAt(card.centerX(), y);
        // While the list is shown the tap must reach the card, not the category beneath, so group
        // 0 stays collapsed.
        assertFalse(categories.isGroupExpanded(0));
        activity.onBackPressed();
        idle();
        tapAt(card.centerX(), y);
        // With the list popped by back, the same point reaches the category row and expands it.
        assertTrue(categories.isGroupExpanded(0));

        box.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.setText("کی");
        idle();
        Rect suggestion = onScreen(((RecyclerView) activity.findViewById(R.id.recyclerView_toolbarSearch)).getChildAt(0));
        // A tap by position on the first suggestion must reach it over the categories and fill the
        // box.
        tapAt(suggestion.centerX(), suggestion.centerY());
        assertEquals("کیف", box.getText().toString());
    }

    @Test
    public void theRightButtonClearsTextOrStartsVoiceSearch() {
        startSearch();
        View button = activity.findViewById(R.id.iv_toolbarSearch_voiceSearchButton);
        box.setText("کیف");
        button.performClick();
        // With text present, the button clears the box; the next click on the now empty box starts
        // voice search.
        assertEquals("", box.getText().toString());

        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(SearchRequestCodes.SEARCH_REQUEST, request.requestCode);
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("مانتو")));
        // Returns a recognition result as if the speech activity had answered; the result's text
        // goes into the box.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals("مانتو", box.getText().toString());
    }

    @Test
    public void aCategoryChildOpensItsListAndViewAllTheGroups() throws Exception {
        startSearch();
        ExpandableListView categories = (ExpandableListView) ((ViewGroup) activity.findViewById(R.id.expandableList_search)).getChildAt(0);
        await(() -> categories.getExpandableListAdapter().getGroupCount() == 3);
        categories.expandGroup(0);
        // group 0 "مردانه" at 0, its children پیراهن, شلوار, کفش at 1-3 and "view all" at 4
        categories.performItemClick(null, 1, 0);
        idle();
        View list = pushed().getView();
        await(() -> texts(list).contains("پیراهن نخی آستین بلند"));
        // The opened list is limited to that child's products and shows the child's name.
        assertTrue(texts(list).contains("پیراهن") && !texts(list).contains("شلوار جین راسته"));

        // Flat position 4 is the group's view-all entry. Its list spans several children and shows
        // the group name.
        categories.performItemClick(null, 4, 0);
        idle();
        View all = pushed().getView();
        await(() -> texts(all).containsAll(Arrays.asList("مردانه", "پیراهن نخی آستین بلند", "شلوار جین راسته")));
    }

    @Test
    public void aKeywordThatFindsNothingShowsAnEmptyList() throws Exception {
        startSearch();
        View list = search("یخچال");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView_itemList)).getAdapter().getItemCount());
        // The empty-state text comes from resources, so the test does not depend on its wording.
        assertTrue(texts(list).contains(activity.getString(R.string.itemList_empty)));
    }
}
