/*
 * Drives the verification-code screen. Attaching the view shows where the code went and counts
 * down the code's lifetime, then shows a try-again button. An entered code goes to the server with
 * the phone, password and newsletter flag; success saves the user through the notifier, and
 * failure re-enables input. Resending asks for a new code and restarts the countdown with its
 * lifetime. Answers can arrive after detachView, so the callbacks check view before using it.
 */
package com.calvania.account.registerbyphone;

import android.os.CountDownTimer;

import com.calvania.account.AccountStateNotifier;
import com.calvania.account.GetPhoneVerificationCodeResponse;
import com.calvania.account.RegisterByPhoneResponse;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;

public class RegisterByPhonePresenter implements RegisterByPhoneContract.Presenter {

    private final AccountStateNotifier notifier;
    private final String phone;
    private final String password;
    private final RegisterByPhoneResourceProvider resourceProvider;
    private final boolean newsLetter;
    /**
     * Holds the time left, updated on each tick, so attaching the view again resumes from what
     * remains rather than from the full lifetime.
     */
    private long countDownMillis;
    private CountDownTimer countDownTimer;
    private RegisterByPhoneContract.RegisterByPhoneView view;

    public RegisterByPhonePresenter(AccountStateNotifier notifier, String phone, String password,
                                    RegisterByPhoneResourceProvider resourceProvider, long countDownMillis, boolean newsLetter) {
        this.notifier = notifier;
        this.phone = phone;
        this.password = password;
        this.resourceProvider = resourceProvider;
        this.countDownMillis = countDownMillis;
        this.newsLetter = newsLetter;
    }

    @Override
    public void attachView(RegisterByPhoneContract.RegisterByPhoneView view) {
        this.view = view;
        view.setDescription(resourceProvider.getDescription(phone));
        startCountDown();
    }

    @Override
    public void detachView() {
        // Needs attachView to have run first, since countDownTimer is only created there.
        countDownTimer.cancel();
        view = null;
    }

    // The seconds left until a new code may be asked for, then the try-again button
    private void startCountDown() {
        view.hideTryAgainButton();
        view.showWaitingText();
        // Ticks once a second from countDownMillis. A value of 0 makes CountDownTimer finish at
        // once and show the try-again button.
        countDownTimer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownMillis = millisUntilFinished;
                // Rounds up to whole seconds: 4001 ms left reads 5, and 1 ms reads 1, so the text
                // never shows 0 while still waiting.
                view.setWaitingText(resourceProvider.getWaitingText((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countDownMillis = 0;
                view.hideWaitingText();
                view.showTryAgainButton();
            }
        }.start();
    }

    @Override
    public void onCodeEntered(String code) {
        view.setProgressVisible(true);
        // Input stays off until the server answers, so one code is not sent twice.
        view.setVerificationCodeEnabled(false);
        ServiceHandler.registerByPhone(phone, password, code, newsLetter, new ServiceCallback<RegisterByPhoneResponse>() {
            @Override
            public void onResponse(RegisterByPhoneResponse user) {
                // Runs even when the view is gone, so a code the server accepted still signs the
                // user in.
                notifier.setUser(user);
                if (view != null)
                    view.onLoginSuccess();
            }

            @Override
            public void onErrorResponse(String message) {
                if (view == null)
                    return;
                view.setProgressVisible(false);
                view.setVerificationCodeEnabled(true);
                view.clearVerificationCode();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void resendVerificationCode() {
        ServiceHandler.getPhoneVerificationCode(phone, new ServiceCallback<GetPhoneVerificationCodeResponse>() {
            @Override
            public void onResponse(GetPhoneVerificationCodeResponse response) {
                // Converts seconds to milliseconds. The value is kept even with no view, so the
                // next attachView counts down the new code's lifetime.
                countDownMillis = response.getExpireSecondTime() * 1000;
                if (view != null)
                    startCountDown();
            }

            @Override
            public void onErrorResponse(String message) {
                if (view != null)
                    view.showMessage(message);
            }
        });
    }
}
