package com.calvania;

import com.calvania.account.AccountManager;
import com.calvania.account.RegisterByPhoneResponse;

/**
 * The signed-in user's session: its token goes with the server calls made for the user.
 */
public class Session {

    // null when signed out
    public static String getUserToken() {
        RegisterByPhoneResponse user = AccountManager.getInstance().getCurrentUser();
        return user == null ? null : user.getToken();
    }
}
