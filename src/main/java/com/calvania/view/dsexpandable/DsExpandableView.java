/*
 * Shows a horizontal list of group headers above a horizontal list holding the children of the
 * selected group, with both lists fed from one ExpandableDataAdapter. setAdapter builds the header
 * and child adapters. Tapping a header notifies the data adapter, switches the child adapter to
 * that group, scrolls the header list, slides the selection indicator under the header and reveals
 * the child list. The scroll listener and the indicator animation share scrollOffset and the
 * animating flag, which decide where the indicator is placed and when scrolling may move it
 * directly.
 */
package com.calvania.view.dsexpandable;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.calvania.prod.R;
import com.calvania.view.AppStoreNavigator;

public class DsExpandableView extends FrameLayout {
    /**
     * Field initializers run after the FrameLayout constructor and before initViews, so getContext
     * is already usable here; the context must be an Activity or the cast fails.
     */
    private final float headerWidth = getContext().getResources().getDimensionPixelSize(R.dimen.size_expandableHeaderWidth);
    private final float screenWidth = AppStoreNavigator.getScreenWidth((Activity) getContext());
    /**
     * Set for the whole indicator animation; while it is true the scroll listener stops shifting
     * the indicator so it does not fight the animator.
     */
    private boolean animating = false;
    private ExpandableDataAdapter adapter;
    private RecyclerView headerList;
    private RecyclerView childList;
    private View separatorView;
    private View rootView;
    private ChildItemsAdapter childAdapter;
    private View selectedIndicator;
    /**
     * Running sum of every horizontal scroll delta of the header list; nothing in the shown code
     * resets it.
     */
    private int scrollOffset;

    public DsExpandableView(Context context) {
        super(context);
        initViews(null);
    }

    public DsExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public DsExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * Larger positions give a smaller x, so the indicator moves left as the position grows, and
     * the result is clamped at 0. Example: screenWidth 1080, headerWidth 200, position 2, xOffset
     * 400, scrollOffset 100 gives 1080 - (200 + 400 + 100) = 380; position 0 ignores scrollOffset
     * and gives 1080 - 200 = 880.
     */
    private int computeIndicatorX(int position, int xOffset) {
        int rtnValue = (int) (screenWidth - (headerWidth + xOffset + (position != 0 ? scrollOffset : 0)));
        return rtnValue  <= 0 ? 0 : rtnValue;
    }

    private void setupRecyclers() {
        headerList = rootView.findViewById(R.id.rv_dsExpandable_header);
        headerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dx;
                // Keep the indicator under its header while the list scrolls, unless it is animating
                if (!animating)
                    selectedIndicator.setX(selectedIndicator.getX() - dx);
            }
        });

        childList = rootView.findViewById(R.id.rv_dsExpandable_childs);
        childList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void animateIndicator(int toPosition) {
        animating = true;
        // Pixel offset of the target header, e.g. position 2 with a 200 px header gives 400.
        int locationXOffset = (int) (toPosition * headerWidth);
        selectedIndicator.animate()
                .x(computeIndicatorX(toPosition, locationXOffset))
                .setDuration(250)
                .setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the flag lets the scroll listener move the indicator again.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    private void initViews(AttributeSet attrs) {
        // With attachToRoot set to true, inflate returns the root it was given, so rootView is
        // this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_dsexpandalbe, this, true);
        separatorView = findViewById(R.id.frame_dsExpandable_separator);
        selectedIndicator = findViewById(R.id.view_dsExpandable_selectedItemIndicator);
        // Must run after rootView is set, because setupRecyclers looks up both lists through it.
        setupRecyclers();
    }

    /**
     * Needs a non-null adapter. childAdapter is created after the header adapter, but the header
     * listener only reads it when a click happens, by which time it is set.
     */
    private void bindAdapter() {
        headerList.setAdapter(new HeaderAdapter(adapter, new HeaderAdapter.HeaderClickListener() {
            @Override
            public void onHeaderSelected(int position) {
                // The data adapter is told first, then the child list, the scroll, the indicator
                // and the visibility are updated for the same position.
                adapter.onGroupSelected(position);
                childAdapter.showGroup(position);
                headerList.smoothScrollToPosition(position);
                animateIndicator(position);
                showChildList();
            }

            @Override
            public void onHeaderUnselected(int position) {
                // Deselection only informs the data adapter; the child list and the indicator stay
                // where they are.
                adapter.onGroupDeselected(position);
            }
        }, (LinearLayoutManager) headerList.getLayoutManager()));

        childAdapter = new ChildItemsAdapter(adapter,
                new ChildItemsAdapter.ChildItemClickListener() {
                    @Override
                    public void onChildClick(int groupIndex, int childIndex) {
                        adapter.onChildSelected(groupIndex, childIndex);
                    }
                });

        childList.setAdapter(childAdapter);
    }

    private void showChildList() {
        separatorView.setVisibility(View.VISIBLE);
        childList.setVisibility(View.VISIBLE);
    }

    public ExpandableDataAdapter getDsExpandableAdapter() {
        return adapter;
    }

    /**
     * A null adapter is stored, but nothing is rebound, so the lists keep whatever adapters they
     * already had.
     */
    public void setAdapter(ExpandableDataAdapter adapter) {
        this.adapter = adapter;
        if (this.adapter != null) {
            bindAdapter();
        }

    }
}
