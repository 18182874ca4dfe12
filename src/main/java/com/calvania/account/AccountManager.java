package com.calvania.account;

/**
 * The signed-in user of the app (the account issue completes it).
 */
public class AccountManager {

    private static AccountManager instance;

    public static AccountManager getInstance() {
        if (instance == null)
            instance = new AccountManager();
        return instance;
    }

    // Reloads the saved user
    public void refresh() {
    }

    // null when signed out
    public Object getCurrentUser() {
        return null;
    }
}
