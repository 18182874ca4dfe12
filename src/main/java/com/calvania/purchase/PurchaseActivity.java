/*
 * Hosts the purchase flow's screens in one fragment container. onCreate installs ShippingFragment
 * as the root, and later screens are pushed with showFragment or replaceFragment. Back presses,
 * including the toolbar's back button, reach the visible fragment first and then the default
 * handling.
 */
package com.calvania.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calvania.prod.R;
import com.calvania.purchase.shipping.ShippingFragment;
import com.calvania.view.BaseActivity;
import com.calvania.view.ContentFragment;
import com.calvania.view.custom.DigiToolbar;

/**
 * Activity responsible for starting the purchase flow.
 */
public class PurchaseActivity extends BaseActivity {

    private DigiToolbar toolbar;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        context.startActivity(intent);
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Enter and pop-enter both slide in from the left, pop-exit slides right, and the outgoing
        // screen gets no exit animation.
        transaction.setCustomAnimations(R.anim.slide_left_dialog, 0, R.anim.slide_left_dialog, R.anim.slide_right_dialog);
        // add keeps the previous fragment underneath, unlike replaceFragment, which removes it.
        transaction.add(R.id.frame_purchase_fragmentContainer, fragment);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_purchase_fragmentContainer, fragment);
        // ShippingFragment is never put on the back stack, so it stays the root and a back press
        // from it finishes the activity instead of leaving an empty container.
        if (!(fragment instanceof ShippingFragment)) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    public void setToolbarTitle(String title) {
        // toolbar stays null until initToolbar runs, so any title set before then is dropped.
        if(toolbar!=null){
            toolbar.setTitle(title);
        }
    }

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar_purchase);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every fragment placed in the container must be a ContentFragment, because the result is
        // cast and handleBackPress runs before super pops the back stack.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_purchase_fragmentContainer);
        ((ContentFragment) fragment).handleBackPress();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        replaceFragment(new ShippingFragment(), false);
        initToolbar();
    }
}
