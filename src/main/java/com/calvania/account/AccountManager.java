package com.calvania.account;

/**
 * The signed-in user of the app, as AccountDataSource keeps it.
 */
public class AccountManager {

    private static AccountManager instance;

    private RegisterByPhoneResponse currentUser;

    // The saved user is loaded at first use, so that it is right on every path
    private AccountManager() {
        refresh();
    }

    public static AccountManager getInstance() {
        if (instance == null)
            instance = new AccountManager();
        return instance;
    }

    // Reloads the saved user
    public void refresh() {
        currentUser = new AccountDataSource().getUser();
    }

    // null when signed out
    public RegisterByPhoneResponse getCurrentUser() {
        return currentUser;
    }
}
