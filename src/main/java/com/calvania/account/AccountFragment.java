/*
 * One view holds two layouts, a sign-in form and a signed-in panel, and showAccountState switches
 * between them from AccountManager's current user. onResume runs that switch each time the screen
 * comes back, so a change made on another screen shows up here. Asking for a code hands the typed
 * phone and password, with the code's lifetime in milliseconds, to RegisterByPhoneActivity.
 * Signing out clears the saved user through AccountStateNotifier.
 */
package com.calvania.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvania.App;
import com.calvania.account.registerbyphone.RegisterByPhoneActivity;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;
import com.calvania.profile.additionalinfo.userinfo.UserInfoFragment;
import com.calvania.profile.orderhistory.OrderHistoryFragment;
import com.calvania.util.StringFormatter;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.ContentFragment;

/**
 * Signed out, the phone and password that ask the server for a verification code; signed in, the
 * user's name with the order history, the user info and signing out.
 */
public class AccountFragment extends ContentFragment {

    /**
     * Kept from onCreateView because the click handlers and showAccountState look up their views
     * in it.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account, container, false);
        rootView.findViewById(R.id.btn_account_getCode).setOnClickListener(v -> requestCode());
        rootView.findViewById(R.id.tv_account_orderHistory).setOnClickListener(v -> MainActivity.getInstance().pushFragment(OrderHistoryFragment.newInstance()));
        rootView.findViewById(R.id.tv_account_userInfo).setOnClickListener(v -> MainActivity.getInstance().pushFragment(UserInfoFragment.newInstance()));
        rootView.findViewById(R.id.tv_account_signOut).setOnClickListener(v -> {
            // Null clears the saved user, reloads AccountManager and tells the listeners.
            // showAccountState follows, so this screen switches to the form without waiting for a
            // resume.
            new AccountStateNotifier(new AccountDataSource()).setUser(null);
            showAccountState();
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAccountState();
    }

    private void showAccountState() {
        RegisterByPhoneResponse user = AccountManager.getInstance().getCurrentUser();
        rootView.findViewById(R.id.ll_account_signedOut).setVisibility(user == null ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ll_account_signedIn).setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user != null)
            ((TextView) rootView.findViewById(R.id.tv_account_name)).setText(StringFormatter.format(user.getDisplayName()));
    }

    private void requestCode() {
        // Read at click time. Both values are captured, so the callback forwards the exact phone
        // and password that were sent.
        final String phone = ((EditText) rootView.findViewById(R.id.editText_account_phone)).getText().toString();
        final String password = ((EditText) rootView.findViewById(R.id.editText_account_password)).getText().toString();
        ServiceHandler.getPhoneVerificationCode(phone, new ServiceCallback<GetPhoneVerificationCodeResponse>() {
            @Override
            public void onResponse(GetPhoneVerificationCodeResponse response) {
                // The server gives the lifetime in seconds, and multiplying by 1000 gives the
                // milliseconds the countdown uses, so 120 becomes 120000.
                RegisterByPhoneActivity.start(rootView.getContext(), phone, password, response.getExpireSecondTime() * 1000, false);
            }

            @Override
            public void onErrorResponse(String message) {
                // Uses the application context, which outlives the fragment if the answer comes
                // after it is gone.
                AppStoreNavigator.showMessage(App.getContext(), message);
            }
        });
    }
}
