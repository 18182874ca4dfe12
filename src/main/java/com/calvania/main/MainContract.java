/*
 * Declares the main screen's view and presenter: the presenter takes tab selections, and the view
 * shows tabs, snackbars and errors.
 */
package com.calvania.main;

import android.content.Context;

public interface MainContract {

    interface MainView {
        Context getAppContext();

        void showSnackbar(String message, int length);

        void showHomeTab();

        void showSearchTab();

        void showDefaultError();
    }

    interface MainPresenter {
        void attachView(MainView view);

        void detachView();

        void onHomeSelected();

        void onSearchSelected();
    }
}
