/*
 * Forwards home and search selections to the attached view; from detachView until the next
 * attachView, view is null and the calls do nothing.
 */
package com.calvania.main;

public class MainPresenterImpl implements MainContract.MainPresenter {

    private MainContract.MainView view;

    @Override
    public void attachView(MainContract.MainView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onHomeSelected() {
        if (view != null)
            view.showHomeTab();
    }

    @Override
    public void onSearchSelected() {
        if (view != null)
            view.showSearchTab();
    }
}
