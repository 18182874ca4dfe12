/*
 * Checks DsExpandableView under Robolectric with an adapter of two groups. Tapping a group's
 * header selects it, shows that group's children and moves the selection indicator to the header's
 * left edge. Tapping a child reports that child, and tapping the selected header again deselects
 * it. The adapter adds each callback it receives to events, so the last assertion checks both
 * which callbacks fired and their order.
 */
package com.calvania.view.dsexpandable;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvania.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DsExpandableViewTest {

    @Test
    @Config(qualifiers = "fa") // a right-to-left locale: the indicator is placed from the right edge
    public void tappingAGroupShowsItsChildrenAndASecondTapDeselectsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        DsExpandableView view = new DsExpandableView(activity);
        view.setAdapter(new ExpandableDataAdapter() {
            public int getGroupCount() { return 2; }
            public String getGroupTitle(int g) { return "g" + g; }
            // Group 0 has one child and group 1 has three, so a child count of 3 shows that group
            // 1's children are the ones listed.
            public int getChildCount(int g) { return g == 0 ? 1 : 3; }
            public String getChildTitle(int g, int c) { return g + "-" + c; }
            public void onGroupSelected(int g) { events.add("selected " + g); }
            public void onGroupDeselected(int g) { events.add("deselected " + g); }
            public void onChildSelected(int g, int c) { events.add("child " + g + "-" + c); }
        });
        activity.setContentView(view);
        // Runs the pending main-thread work so the header list has laid out its rows before their
        // view holders are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView headers = view.findViewById(R.id.rv_dsExpandable_header);
        RecyclerView children = view.findViewById(R.id.rv_dsExpandable_childs);
        assertEquals(View.GONE, children.getVisibility());

        View header = headers.findViewHolderForAdapterPosition(1).itemView;
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(header.isSelected());
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals(3, children.getAdapter().getItemCount());
        // Advances the paused clock by 300 ms so that any delayed main-thread work has run before
        // the indicator's position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(header.getLeft(), (int) view.findViewById(R.id.view_dsExpandable_selectedItemIndicator).getX());
        View child = children.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("1-2", ((TextView) child).getText().toString());
        child.performClick();

        // No idle follows this click, so both the cleared selection and the "deselected 1"
        // callback must happen within performClick itself.
        header.performClick();
        assertFalse(header.isSelected());
        assertEquals(Arrays.asList("selected 1", "child 1-2", "deselected 1"), events);
    }
}
