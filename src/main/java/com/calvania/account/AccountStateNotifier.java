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

    public interface AccountStateListener {
        void onAccountStateChanged();
    }
}
