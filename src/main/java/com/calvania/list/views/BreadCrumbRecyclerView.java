/*
 * RecyclerView whose height is capped at 225 dp, while its width follows the parent's spec.
 */
package com.calvania.list.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.calvania.App;
import com.calvania.view.AppStoreNavigator;

public class BreadCrumbRecyclerView extends RecyclerView {

    public BreadCrumbRecyclerView(Context context) {
        super(context);
    }

    public BreadCrumbRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreadCrumbRecyclerView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height spec with an AT_MOST spec of 225 dp, converted using the
        // application context. The list therefore grows with its items up to that cap and ignores
        // the height the parent asked for.
        int expandSpec = MeasureSpec.makeMeasureSpec(AppStoreNavigator.dpToPx(App.getContext(), 225), MeasureSpec.AT_MOST);

        super.onMeasure(widthSpec, expandSpec);
    }
}
