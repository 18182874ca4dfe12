/*
 * Pairs the verification-code screen with its presenter. The presenter pushes text, progress, the
 * countdown and the try-again button into the view, and the view forwards the typed code and
 * resend taps. attachView comes before the other presenter calls, and detachView ends the pairing.
 */
package com.calvania.account.registerbyphone;

import android.content.Context;
import android.text.SpannableString;

public interface RegisterByPhoneContract {

    interface RegisterByPhoneView {
        void setDescription(SpannableString spannableString);

        void showMessage(String message);

        void setProgressVisible(boolean progressVisible);

        void showWarning(String message);

        void setTryAgainEnabled(boolean tryAgainEnabled);

        void setWaitingText(String waitingText);

        void setVerificationCodeEnabled(boolean verificationCodeEnabled);

        void showTitle(String title);

        void setNewsLetterChecked(boolean newsLetterChecked);

        void onLoginSuccess();

        void showWaitingText();

        Context getContext();

        void hideWaitingText();

        void showTryAgainButton();

        void hideTryAgainButton();

        void clearVerificationCode();
    }

    interface Presenter {
        void attachView(RegisterByPhoneView view);

        void detachView();

        void onCodeEntered(String code);

        void resendVerificationCode();
    }
}
