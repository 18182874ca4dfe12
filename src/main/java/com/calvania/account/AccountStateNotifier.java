/*
 * Writes the user through its data source, reloads AccountManager from what was written, then
 * calls every listener. All notifier instances share one static listener list, so each listener
 * must be removed when its owner goes away. A listener added twice is called twice.
 */
package com.calvania.account;

import java.util.ArrayList;
import java.util.List;

public class AccountStateNotifier {

    private static final List<AccountStateListener> listeners = new ArrayList<>();

    private final AccountDataSource dataSource;

    public AccountStateNotifier(AccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static void addListener(AccountStateListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(AccountStateListener listener) {
        listeners.remove(listener);
    }

    // Signs the user in, or out when null: saves or clears the user and tells the listeners
    public void setUser(RegisterByPhoneResponse user) {
        dataSource.saveUser(user);
        AccountManager.getInstance().refresh();
        for (AccountStateListener listener : listeners)
            listener.onAccountStateChanged();
    }

    public interface AccountStateListener {
        void onAccountStateChanged();
    }
}
