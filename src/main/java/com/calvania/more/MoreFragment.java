/*
 * Inflates the more layout and opens CategoryChooserActivity when its choose-category button is
 * tapped.
 */
package com.calvania.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvania.main.CategoryChooserActivity;
import com.calvania.prod.R;
import com.calvania.view.ContentFragment;

// The more tab: the way to choose another category
public class MoreFragment extends ContentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        view.findViewById(R.id.button_more_chooseCategory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain startActivity, so the chooser opens over the current activity and this
                // fragment gets no result back.
                startActivity(new Intent(getContext(), CategoryChooserActivity.class));
            }
        });
        return view;
    }
}
