/*
 * Screen where the user types the code sent by SMS to finish registering by phone. start packs the
 * phone, password, countdown and newsletter choice into the intent, and onCreate reads them back
 * to build the presenter before wiring the views. The activity is a passive view: it forwards
 * typed codes, resend taps and back navigation, and the presenter drives progress, the waiting
 * text and the code field through the contract methods. The presenter is attached only between
 * onStart and onStop.
 */
package com.calvania.account.registerbyphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvania.App;
import com.calvania.account.AccountDataSource;
import com.calvania.account.AccountStateNotifier;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;
import com.calvania.view.BaseActivity;
import com.calvania.view.custom.CircleProgressBar;
import com.calvania.view.custom.DigiToolbar;

public class RegisterByPhoneActivity extends BaseActivity implements RegisterByPhoneContract.RegisterByPhoneView {

    private RegisterByPhoneContract.Presenter presenter;
    private EditText verificationCodeEditText;
    private CircleProgressBar progressBar;
    private Button tryAgainButton;
    private TextView editPhoneNumberTextView;
    private TextView waitingTextView;
    private TextView descriptionTextView;

    /**
     * The extra keys written here must match those read in onCreate character for character,
     * including "passowrd". If the two sides drift apart, onCreate gets null or its default
     * values.
     */
    public static void start(Context context, String phone, String password, long sendSmsActivateCountDown, boolean isSubscribedForNewsLetter) {
        Intent intent = new Intent(context, RegisterByPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("passowrd", password);
        intent.putExtra("sendSmsActivateCountDown", sendSmsActivateCountDown);
        intent.putExtra("newsLetter", isSubscribedForNewsLetter);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, since every lookup resolves against that layout. The
     * listeners read the presenter field only when they fire.
     */
    private void initViews() {
        DigiToolbar toolbar = findViewById(R.id.toolbar_registerByPhone);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        verificationCodeEditText = findViewById(R.id.editText_registerByPhone_verificationCode);
        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every edit, so the code is submitted again whenever the text returns to
            // exactly five characters, for example after deleting and retyping the last digit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit automatically once the full 5-digit code is typed
                if (s.toString().length() == 5)
                    RegisterByPhoneActivity.this.presenter.onCodeEntered(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        waitingTextView = findViewById(R.id.tv_registerByPhone_waiting);
        progressBar = findViewById(R.id.progressBar_registerByPhone);

        tryAgainButton = findViewById(R.id.btn_registerByPhone_tryAgain);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.resendVerificationCode();
            }
        });

        editPhoneNumberTextView = findViewById(R.id.tv_registerByPhone_editPhoneNumber);
        editPhoneNumberTextView.setClickable(true);
        editPhoneNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the number is done by closing this screen, which returns the user to
                // the activity that started it.
                finish();
            }
        });

        descriptionTextView = findViewById(R.id.tv_registerByPhone_description);
    }

    @Override
    public void setDescription(SpannableString spannableString) {
        descriptionTextView.setText(spannableString);
    }

    @Override
    public void showMessage(String message) {
        // Messages go through the app-wide main navigator from App's component, not through a
        // snackbar anchored to this activity.
        App.getComponent().getMainNavigator().showSnackbar(message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void setTryAgainEnabled(boolean tryAgainEnabled) {

    }

    @Override
    public void setWaitingText(String waitingText) {
        waitingTextView.setText(waitingText);
    }

    @Override
    public void setVerificationCodeEnabled(boolean verificationCodeEnabled) {
        verificationCodeEditText.setEnabled(verificationCodeEnabled);
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void setNewsLetterChecked(boolean newsLetterChecked) {

    }

    @Override
    public void onLoginSuccess() {
        finish();
        // finish runs first and the snackbar is shown on MainActivity, so the confirmation stays
        // visible after this screen is gone.
        MainActivity.getInstance().showSnackbar(getString(R.string.login_onLoginActionCompletedMessage), Snackbar.LENGTH_SHORT);
    }

    @Override
    public void showWaitingText() {
        waitingTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideWaitingText() {
        waitingTextView.setVisibility(View.GONE);
    }

    @Override
    public void showTryAgainButton() {
        tryAgainButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTryAgainButton() {
        tryAgainButton.setVisibility(View.GONE);
    }

    @Override
    public void clearVerificationCode() {
        // Clearing the text fires onTextChanged with a length of 0, so it never triggers a submit.
        this.verificationCodeEditText.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_by_phone);
        // A new presenter is built on every onCreate from the intent extras. The defaults 40000L
        // and false apply only when an extra is absent, which cannot happen for intents built by
        // start.
        presenter = new RegisterByPhonePresenter(
                new AccountStateNotifier(new AccountDataSource()),
                getIntent().getStringExtra("phone"),
                getIntent().getStringExtra("passowrd"),
                new RegisterByPhoneResourceProvider(this),
                getIntent().getLongExtra("sendSmsActivateCountDown", 40000L),
                getIntent().getBooleanExtra("newsLetter", false)
        );
        // Views are wired only after the presenter exists, so no listener can reach a null
        // presenter.
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop limits the presenter's view calls to the time the
        // activity is visible.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }
}
