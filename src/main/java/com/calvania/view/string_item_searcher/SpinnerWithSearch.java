/*
 * A custom RelativeLayout that shows the current choice as text and, when tapped, opens a
 * searchable list fragment over the activity's content. Each constructor goes through
 * readAttributes, which first requires an AppCompatActivity context, then reads the optional hint
 * and placeholder attributes, fills in defaults and only then inflates the layout. A tap with at
 * least one item creates a new SpinnerWithSearchFragment from the current list and hint, puts it
 * on the back stack and routes its item clicks into selectItem. selectItem updates the text and
 * notifies the listener, while position -1 stands for no choice and shows the placeholder.
 */
package com.calvania.view.string_item_searcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvania.prod.R;
import com.calvania.view.AppStoreNavigator;

import java.util.ArrayList;

public class SpinnerWithSearch extends RelativeLayout {
    private ArrayList<String> items = new ArrayList<>();
    /**
     * -1 means nothing is chosen; both selectItem and setSelectedItem show the placeholder for it.
     */
    private int selectedPosition = -1;
    private String hint;
    private String placeholder;
    /**
     * A new fragment is created on every tap, so each opening lists the items held at that moment.
     */
    private SpinnerWithSearchFragment searchFragment;
    private TextView textView;
    private OnItemSelectedListener listener;

    public SpinnerWithSearch(Context context) {
        super(context);
        readAttributes(null);
    }

    public SpinnerWithSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public SpinnerWithSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }


    /**
     * Must run after hint and placeholder are set because it shows the placeholder at once;
     * readAttributes calls it last. With attachToRoot true, inflate returns this view, so the
     * background and padding apply to the spinner itself.
     */
    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_spinner_with_search, this, true);

        textView = findViewById(R.id.tv_spinnerWithSearch);
        textView.setText(placeholder);

        root.setBackgroundResource(R.drawable.shape_spinner);
        int padding = AppStoreNavigator.dpToPx(getContext(), 8);
        root.setPadding(padding, padding, padding, padding);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the tap is ignored and nothing opens.
                if (items.size() > 0) {
                    searchFragment = SpinnerWithSearchFragment.newInstance(items, hint);
                    searchFragment.setItemClickListener(new ItemsAdapter.ItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            selectItem(position);
                        }
                    });
                    // The cast relies on the check in readAttributes. The fragment covers the
                    // whole activity content and sits on the back stack, so popping the stack
                    // removes it.
                    FragmentTransaction ft = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
                    ft.add(android.R.id.content, searchFragment, null);
                    ft.addToBackStack(null);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    ft.commit();
                }
            }
        });
    }

    private void readAttributes(AttributeSet attrs) {
        // Thrown before inflation, so creating the view in any other context fails during
        // construction.
        if (!(getContext() instanceof AppCompatActivity)) {
            throw new IllegalStateException("Parent activity must be instance of AppCompatActivity");
        }

        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SpinnerWithSearch);
            try {
                // A missing attribute gives null here, and the defaults below then apply.
                hint = arr.getString(R.styleable.SpinnerWithSearch_hint);
                placeholder = arr.getString(R.styleable.SpinnerWithSearch_placeholder);
            } catch (Exception e) {
                Log.e("StringItemsSearcher", "parseAttributes: " + e.toString());
            } finally {
                // Recycling in finally releases the TypedArray even when reading throws.
                arr.recycle();
            }
        }

        if (hint == null)
            hint = "جستجو کنید...";

        if (placeholder == null)
            placeholder = "";

        initView();
    }

    /**
     * The position indexes items as they were passed in, and -1 shows the placeholder. The
     * listener is called on every call, including for -1 and for clicks coming from the fragment.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        if (position == -1) {
            if (placeholder == null)
                placeholder = "";
            textView.setText(placeholder);
        } else
            textView.setText(items.get(position));
        if (listener != null)
            listener.onItemSelected(position);
    }

    /**
     * Set items
     *
     * @param items New items
     */
    public void setItems(ArrayList<String> items) {
        // A null or empty list is ignored and the previous items stay; a non-empty list is kept by
        // reference.
        if (items != null && items.size() > 0) {
            this.items = items;
            invalidate();
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Unlike selectItem, this never notifies the listener. When items is empty only the position
     * changes and the text stays as it was.
     */
    public void setSelectedItem(int position) {
        this.selectedPosition = position;
        if(position == -1){
            textView.setText(placeholder);
        }else if(items != null && !items.isEmpty()) {
            textView.setText(items.get(selectedPosition));
        }
        invalidate();
    }

    public void setSelectedItemChangeListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
