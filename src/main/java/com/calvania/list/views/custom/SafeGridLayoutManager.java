/*
 * GridLayoutManager that swallows an IndexOutOfBoundsException thrown during child layout, so that
 * layout pass ends without crashing.
 */
package com.calvania.list.views.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SafeGridLayoutManager extends GridLayoutManager {

    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SafeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any other exception still propagates; after a caught one, the layout pass stops wherever
        // the super call reached, with no retry.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException exp) {
            // layout inconsistencies are ignored instead of crashing
        }
    }
}
