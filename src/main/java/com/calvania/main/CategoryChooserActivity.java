/*
 * Shows the men, women and kids category buttons and handles their clicks. The chosen button's
 * category id is saved to CategoryPreferences and passed to MainActivity as the category_id extra,
 * then the chooser is marked as chosen and closed.
 */
package com.calvania.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvania.prod.R;
import com.calvania.view.BaseActivity;

public final class CategoryChooserActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category_chooser);
    }

    @Override
    public void onClick(View view) {

        Context context = this;

        Intent goToNextActivity = new Intent(context, MainActivity.class);

        String categoryId;

        // Boxed and null-checked, so a null view falls through to the no-category path instead of
        // throwing.
        Integer viewId = null;
        if (view != null) {
            viewId = view.getId();
        }

        // An unmatched or null view saves no id and sets no extra, but MainActivity is still
        // started and the choice is still marked as made.
        if (viewId != null && viewId == R.id.button_categoryChooser_men) {
            categoryId = "20";
            CategoryPreferences.Companion.saveCategoryId(getApplicationContext(), categoryId);
            goToNextActivity.putExtra("category_id", categoryId);
        } else if (viewId != null && viewId == R.id.button_categoryChooser_women) {
            categoryId = "64";
            CategoryPreferences.Companion.saveCategoryId(getApplicationContext(), categoryId);
            goToNextActivity.putExtra("category_id", categoryId);
        } else if (viewId != null && viewId == R.id.button_categoryChooser_kids) {
            categoryId = "84";
            CategoryPreferences.Companion.saveCategoryId(getApplicationContext(), categoryId);
            goToNextActivity.putExtra("category_id", categoryId);
        }

        startActivity(goToNextActivity);

        // Runs after startActivity and before finish, so the flag is written on every click.
        CategoryPreferences.Companion.setChosen(context, true);

        finish();
    }
}
