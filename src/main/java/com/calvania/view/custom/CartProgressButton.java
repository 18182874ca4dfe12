/*
 * A compound button that shows a text label, an optional icon and a circular progress bar, styled
 * from XML attributes. Each constructor calls readAttributes, which copies the attributes into
 * fields and then calls setupViews to inflate the layout and apply them, so the child views exist
 * before any setter runs. A zero or null attribute value leaves the layout's own default in place.
 * setProgressIndicator swaps the label for the progress bar and disables the button while it
 * shows.
 */
package com.calvania.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvania.prod.R;

public class CartProgressButton extends FrameLayout {
    private TextView textView;
    private CircleProgressBar progressBar;
    private ImageView iconView;

    /**
     * Filled once from XML; zero or null means the attribute was absent, and setupViews then keeps
     * the layout default.
     */
    private String text;
    private int size;
    private int barColor;
    private int textColor;
    private Drawable icon;
    private int textSize;

    //region constructors
    public CartProgressButton(Context context) {
        super(context);
        readAttributes(null);
    }

    public CartProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CartProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public CartProgressButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }
    //endregion

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_progressbutton, this, true);
        textView = findViewById(R.id.tv_ProgressButton);
        progressBar = findViewById(R.id.progressBar_progressButton);

        textView.setText(text);

        if (size > 0) {
            ViewGroup.LayoutParams params = progressBar.getLayoutParams();
            // Width and height both get the pixel size, keeping the progress bar square.
            params.width = params.height = size;
            progressBar.setLayoutParams(params);
        }

        // A colour of 0 is treated as unset, so fully transparent black can't be chosen through
        // XML.
        if (barColor != 0)
            progressBar.setBarColor(barColor);

        if (textColor != 0)
            textView.setTextColor(textColor);

        // textSize was read as pixels, so it is applied with COMPLEX_UNIT_PX to avoid being scaled
        // again as sp.
        if (textSize != 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (icon != null) {
            // The icon view is looked up only when an icon is set, so iconView stays null
            // otherwise.
            iconView = findViewById(R.id.iv_viewProgressButton_icon);
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, every field keeps its default
        // and setupViews still runs.
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CartProgressButton);
            try {
                text = arr.getString(R.styleable.CartProgressButton_text);
                size = arr.getDimensionPixelSize(R.styleable.CartProgressButton_size, 0);
                barColor = arr.getColor(R.styleable.CartProgressButton_barColor, 0);
                textColor = arr.getColor(R.styleable.CartProgressButton_textColor, 0);
                textSize = arr.getDimensionPixelSize(R.styleable.CartProgressButton_textSize, 0);
                icon = arr.getDrawable(R.styleable.CartProgressButton_icon);
            } catch (Exception e) {
            } finally {
                // Recycling in finally returns the TypedArray even when a read throws.
                arr.recycle();
            }
        }
        setupViews();
    }

    //region set methods

    /**
     * Turn the progress indicator on and off.
     *
     * @param state
     */
    public void setProgressIndicator(boolean state) {
        if (state) {
            // INVISIBLE rather than GONE keeps the text's space, so the button keeps its size
            // while the bar shows.
            textView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // Disabled while the indicator is on, so taps are not handled until it is turned off.
            setEnabled(false);
        } else {
            setEnabled(true);

            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the ProgressButton text.
     *
     * @param newText
     */
    public void setText(String newText) {
        // Only the view is changed; the text field keeps the XML value.
        textView.setText(newText);
    }

    /**
     * Sets the text color.
     *
     * @param color
     */
    public void setTextColor(int color) {
        // The field is only read in setupViews, which has already run, so storing it here affects
        // nothing else.
        textColor = color;
        textView.setTextColor(color);

        invalidate();
    }
    //endregion
}
