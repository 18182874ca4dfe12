/*
 * Hosts five bottom-navigation tabs (home, search, cart, profile, more) in one container, each tab
 * a fragment whose child fragment manager holds the screens opened inside it. A tap on the
 * navigation bar reaches onSelectedItemChanged, which records selectedTab and then either hands
 * the tab to the presenter or shows it directly. The show*Tab methods swap the tab into the
 * activity's container and move its index to the end of the backStack history. Back presses unwind
 * the current tab's child stack first, then the tab history, then finish the activity, unless an
 * EventBus subscriber for BackStackEvent takes over. selectedTab and backStack are shared by all
 * the navigation methods, and the cart badge is refreshed from CartCountService on start and on
 * account changes.
 */
package com.calvania.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvania.account.AccountFragment;
import com.calvania.account.AccountManager;
import com.calvania.account.AccountStateNotifier;
import com.calvania.account.AccountStateNotifier.AccountStateListener;
import com.calvania.brand.ActivityResultEvent;
import com.calvania.cart.CartFragment;
import com.calvania.events.BackStackEvent;
import com.calvania.events.CartItemChangeEvent;
import com.calvania.helper.deeplink.DeepLinkParser;
import com.calvania.helper.deeplink.DeepLinkResult;
import com.calvania.helper.font.FontManager;
import com.calvania.helper.notification.NotificationData;
import com.calvania.helper.webservice.CartCountService;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.home.HomeFragment;
import com.calvania.main.CategoryPreferences;
import com.calvania.more.MoreFragment;
import com.calvania.notification.NotificationHandler;
import com.calvania.pdp.observableScrollView.ObservableScrollCallbacks;
import com.calvania.pdp.observableScrollView.ScrollState;
import com.calvania.prod.R;
import com.calvania.profile.ProfileFragment;
import com.calvania.search.SearchFragment;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.BaseActivity;
import com.calvania.view.ContentFragment;
import com.calvania.view.UpdateDialogFragment;
import com.calvania.view.UpdateDialogFragment.UpdateDialogListener;
import com.calvania.view.custom.bottomnavigation.BottomNavigation;
import com.calvania.view.custom.bottomnavigation.BottomNavigationItem;
import com.calvania.view.custom.bottomnavigation.BottomNavigationListeners.OnSelectedItemChangeListener;
import com.calvania.view.custom.bottomnavigation.BottomNavigationListeners.OnTabItemClickListener;
import com.calvania.view.search.SearchRequestCodes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainContract.MainView, ObservableScrollCallbacks, OnSelectedItemChangeListener {

    /**
     * Assigned in onCreate to the most recently created activity and handed out by getInstance.
     */
    private static MainActivity instance;

    // History of visited tabs, most recent last
    ArrayList<Integer> backStack = new ArrayList<>();
    /**
     * Replaced with a fresh instance in onCreate just before attachView, so the view is attached
     * to that second instance.
     */
    MainContract.MainPresenter presenter = new MainPresenterImpl();
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;
    private CartFragment cartFragment;
    private ProfileFragment profileFragment;
    private MoreFragment moreFragment;
    private FrameLayout fragmentContainer;
    private BottomNavigation bottomNavigation;
    private CoordinatorLayout coordinatorLayout;
    private TextView cartCountView;
    private String updateAppDescription;
    /**
     * Taken from the "category_id" intent extra, or from CategoryPreferences when the extra is
     * absent.
     */
    private String categoryId;
    private AccountStateListener accountStateListener;

    /**
     * Index 0-4 of the visible tab, matching the item ids set in initBottomNavigation; it defaults
     * to 0, and every switch over it picks that tab's fragment.
     */
    private int selectedTab;

    /**
     * Builds the five tab items in order, and each item id equals its position, so the index
     * passed to onSelectedItemChanged maps straight to a tab case.
     */
    private void initBottomNavigation() {

        bottomNavigation = findViewById(R.id.bottom_navigation);

        List<BottomNavigationItem> items = new ArrayList<>();
        BottomNavigationItem homeBottomItem = new BottomNavigationItem(this, getString(R.string.home_view_title), R.drawable.ic_home_fill_32dp, R.drawable.ic_home);
        homeBottomItem.setItemId(0);
        items.add(homeBottomItem);
        BottomNavigationItem searchBottomItem = new BottomNavigationItem(this, getString(R.string.all_searchAndCategories_title), R.drawable.ic_search_fill_32dp, R.drawable.ic_search_32dp);
        searchBottomItem.setItemId(1);
        items.add(searchBottomItem);
        BottomNavigationItem cartBottomItem = new BottomNavigationItem(this, getString(R.string.all_cartView_title), R.drawable.ic_cart_fill_32dp, R.drawable.ic_cart_32dp);
        cartBottomItem.setItemId(2);
        items.add(cartBottomItem);
        BottomNavigationItem profileBottomItem = new BottomNavigationItem(this, getString(R.string.all_profile_title), R.drawable.ic_profile_fill_32dp, R.drawable.ic_profile_32dp);
        profileBottomItem.setItemId(3);
        items.add(profileBottomItem);
        BottomNavigationItem moreBottomItem = new BottomNavigationItem(this, getString(R.string.all_more_title), R.drawable.ic_more_filled_32dp, R.drawable.ic_more_32dp);
        moreBottomItem.setItemId(4);
        items.add(moreBottomItem);

        bottomNavigation.setTabItems(items);

        // The listener is registered before the initial selection of item 0, so that selection can
        // reach onSelectedItemChanged.
        bottomNavigation.setOnSelectedItemChangeListener(this);

        bottomNavigation.setSelectedItem(0);

        bottomNavigation.setTypeface(FontManager.getInstance().getTypeface(4));

        bottomNavigation.setOnTabItemClickListener(new OnTabItemClickListener() {
            @Override
            public void onTabItemClick(int tab) {
                // Re-selecting the current tab clears its stack, or scrolls home to the top
                if (tab == selectedTab) {
                    // Returns null when the selected tab's fragment has not been created yet, so
                    // the null check below covers that.
                    FragmentManager fm = getTabChildManager();

                    if (fm != null && fm.getBackStackEntryCount() > 0) {

                        int childBackStackSize = fm.getBackStackEntryCount();

                        // The profile tab is excluded, so re-tapping it leaves its nested screens
                        // in place.
                        if (selectedTab != 3) {
                            // The count is captured once and each pop is synchronous, so every
                            // entry goes; for example, 3 entries give 3 pops and the tab is back
                            // at its root screen.
                            for (int i = 0; i < childBackStackSize; i++) {
                                fm.popBackStackImmediate();
                            }
                        }
                    } else {
                        // With no nested screens, only the home tab reacts to a re-tap, by
                        // scrolling to its top.
                        if (getCurrentFragment() != null && getCurrentFragment() instanceof HomeFragment) {
                            ((HomeFragment) getCurrentFragment()).scrollToTop();
                        }
                    }
                }
            }
        });

        fragmentContainer = findViewById(R.id.frame_fragments_container);
        coordinatorLayout = findViewById(R.id.coordinatorLayout_main);
        // The badge view is found only here, after setSelectedItem(0), so callbacks fired during
        // setup see a null cartCountView.
        cartCountView = findViewById(R.id.tv_main_cartItemCount);
    }

    /**
     * Replaces whatever is in the container of the given manager and records a back-stack entry so
     * back restores it. commitAllowingStateLoss lets this run after the state has been saved, and
     * any failure is logged and swallowed.
     */
    private void replaceFragmentTransaction(FragmentManager fm, Fragment fragment) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.frame_fragments_container, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            Log.e("MainActivity", "replaceTransaction: " + e.toString());
        }
    }

    /**
     * Adds the fragment on top of the current one, keeping it underneath, with the given
     * animations. The plain commit throws once the state has been saved; that exception is caught
     * here and only logged.
     */
    private void addFragmentTransaction(FragmentManager fm, Fragment fragment, int enter, int exit, int popEnter, int popExit) {

        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);
            transaction.add(R.id.frame_fragments_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            Log.e("MainActivity", "addTransaction: " + e.toString());
        }
    }

    /**
     * Swaps tab fragments at the activity level; each swap also adds an activity back-stack entry,
     * separate from the tab history kept in backStack.
     */
    private void replaceContent(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        replaceFragmentTransaction(fm, fragment);
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * A deep link takes priority over a notification extra. Category and update-dialog handling
     * run in either case.
     */
    private void handleIntentExtras() {
        if (getIntent() != null && getIntent().getStringExtra("deep_link") != null) {
            DeepLinkParser deepLinkParser = new DeepLinkParser(getIntent().getStringExtra("deep_link"));
            DeepLinkResult deepLinkResult = deepLinkParser.parse();

            if (deepLinkResult != null) {
                // A tab of 0 means no tab switch: the fragment is pushed onto the currently
                // selected tab, which is home right after launch.
                if (deepLinkResult.getTab() != 0) {
                    bottomNavigation.setSelectedItem(deepLinkResult.getTab());
                } else {
                    pushFragment(deepLinkResult.getFragment());
                }
            } else {
                // An unparsable deep link falls back to the home tab.
                bottomNavigation.setSelectedItem(0);
            }
        } else if (getIntent() != null && getIntent().getParcelableExtra("notification") != null) {
            NotificationHandler.handle((NotificationData) getIntent().getParcelableExtra("notification"));
        }

        if (getIntent() != null) {
            categoryId = getIntent().getStringExtra("category_id");
        }
        if (categoryId == null) {
            categoryId = CategoryPreferences.getSavedCategoryId(getApplicationContext());
        }
        // Unlike the lines above, this reads getIntent() without a null check.
        updateAppDescription = getIntent().getStringExtra("updateAppDescription");

        if (updateAppDescription != null) {
            showUpdateDialog();
        }
    }

    @Override
    public void onSelectedItemChanged(int index) {
        // Posted before selectedTab is updated, so the event carries the old and the new tab;
        // moving from search to cart posts (1, 2).
        if (EventBus.getDefault().hasSubscriberForEvent(TabChangeEvent.class)) {
            EventBus.getDefault().post(new TabChangeEvent(selectedTab, index));
        }
        // An index outside 0-4 matches no case and leaves selectedTab unchanged.
        switch (index) {
            case 0:
                selectedTab = 0;
                presenter.onHomeSelected();
                break;
            case 1:
                selectedTab = 1;
                presenter.onSearchSelected();
                break;
            case 2:
                selectedTab = 2;
                showCartTab();
                highlightCartCount();
                break;
            case 3:
                selectedTab = 3;
                showProfileTab();
                break;
            case 4:
                selectedTab = 4;
                showMoreTab();
                break;

        }

        // The badge keeps its highlighted look only while the cart tab is selected.
        if (selectedTab != 2) {
            resetCartCount();
        }
    }

    /**
     * The scroll callbacks required by ObservableScrollCallbacks have no effect here.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    /**
     * Replaces the top screen of the selected tab's child stack and adds a back-stack entry. If
     * that tab's fragment was never created, the resulting exception is logged and nothing is
     * shown.
     */
    public void pushFragment(Fragment fragment) {
        try {
            FragmentManager fm = null;

            switch (selectedTab) {
                case 0:
                    fm = homeFragment.getChildFragmentManager();
                    break;
                case 1:
                    fm = searchFragment.getChildFragmentManager();
                    break;
                case 2:
                    fm = cartFragment.getChildFragmentManager();
                    break;
                case 3:
                    fm = profileFragment.getChildFragmentManager();
                    break;
                case 4:
                    fm = moreFragment.getChildFragmentManager();
                    break;
            }
            // fm stays null only when selectedTab is outside 0-4.
            if (fm == null) {
                return;
            }
            replaceFragmentTransaction(fm, fragment);
        } catch (Exception e) {
            Log.e("MainActivity", "pushFragment: " + e.toString());
        }
    }

    /**
     * Same tab lookup as pushFragment, but the new screen is added over the current one with the
     * given animations, so the previous screen stays in the container.
     */
    public void addFragment(Fragment fragment, int enter, int exit, int popEnter, int popExit) {
        try {

            FragmentManager fm = null;

            switch (selectedTab) {
                case 0:
                    fm = homeFragment.getChildFragmentManager();
                    break;
                case 1:
                    fm = searchFragment.getChildFragmentManager();
                    break;
                case 2:
                    fm = cartFragment.getChildFragmentManager();
                    break;
                case 3:
                    fm = profileFragment.getChildFragmentManager();
                    break;
                case 4:
                    fm = moreFragment.getChildFragmentManager();
                    break;
            }

            if (fm == null) {
                return;
            }

            addFragmentTransaction(fm, fragment, enter, exit, popEnter, popExit);
        } catch (Exception e) {
            Log.e("MainActivity", "addFragment: " + e.toString());
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }

    /**
     * Any count other than the compared string shows the badge with the text unchanged; that
     * string hides it. A null count throws here.
     */
    public void setCartItemCount(String count) {

        if (!count.equalsIgnoreCase("۰")) {
            cartCountView.setVisibility(View.VISIBLE);
            cartCountView.setText(count);
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnackbar(String errorMessage, int length) {
        // Styles the message text (white, font 4, h4 size) before showing it for the given length.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, errorMessage, length);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getAppContext(), R.color.white));
        textView.setTypeface(FontManager.getInstance().getTypeface(4));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_all_h4_sp));
        snackbar.show();
    }

    /**
     * Lets the current screen know it is being hidden, then unwinds three levels in order: the
     * tab's nested screens, the tab history, and the activity. When volumeItemSelected is true,
     * any BackStackEvent subscriber is bypassed and the default action runs.
     */
    public void handleBackPress(boolean volumeItemSelected) {

        try {

            if (getCurrentFragment() != null) {
                getCurrentFragment().onContentHidden();
            }

            FragmentManager fm = null;

            switch (selectedTab) {
                case 0:
                    fm = homeFragment.getChildFragmentManager();
                    break;
                case 1:
                    fm = searchFragment.getChildFragmentManager();
                    break;
                case 2:
                    fm = cartFragment.getChildFragmentManager();
                    break;
                case 3:
                    fm = profileFragment.getChildFragmentManager();
                    // On the profile tab with no signed-in user, the nested screens are ignored
                    // and the previous tab is shown directly.
                    if (AccountManager.getInstance().getCurrentUser() == null) {
                        goBack();
                        return;
                    }
                    break;
                case 4:
                    fm = moreFragment.getChildFragmentManager();
                    break;
            }

            if (fm == null) {
                return;
            }

            boolean hasSubscriber = EventBus.getDefault().hasSubscriberForEvent(BackStackEvent.class);

            // Nested screens exist, for example 2 entries: one is popped, or the subscriber gets
            // code 0 together with the manager.
            if (fm.getBackStackEntryCount() >= 1) {
                if (hasSubscriber && !volumeItemSelected) {
                    EventBus.getDefault().post(new BackStackEvent(0, selectedTab, fm));
                } else {
                    fm.popBackStack();
                }
            } else {
                // No nested screens but an earlier tab in the history: go back to it, or post code
                // 1.
                if (backStack.size() > 1) {

                    if (hasSubscriber && !volumeItemSelected) {
                        EventBus.getDefault().post(new BackStackEvent(1));
                    } else {
                        goBack();
                    }
                } else {
                    // The history holds only this tab: finish, or post code 2.
                    if (hasSubscriber && !volumeItemSelected) {
                        EventBus.getDefault().post(new BackStackEvent(2));
                    } else {
                        finish();
                    }
                }
            }

        } catch (Exception e) {
            Log.e("MainActivity", "onBackPressed: " + e.toString());
            finish();
        }
    }

    // Moves the tab to the end of the tab history
    public void updateBackStack(int position) {
        // Each add first removes any earlier copy, so the list never holds duplicates and has at
        // most five entries; for example, [0,1,2] with position 1 becomes [0,2,1].
        if (backStack.contains(position)) {
            int indexToRemove = -1;
            for (int i = 0; i < backStack.size(); i++) {
                // The Integer element is unboxed for this comparison, so values are compared
                // rather than references.
                if (backStack.get(i) == position) {
                    indexToRemove = i;
                    break;
                }
            }

            if (indexToRemove >= 0) {
                backStack.remove(indexToRemove);
            }
        }
        backStack.add(position);
        Log.i("MainActivity", "replaceTransaction: HorizontalBackStack=> " + backStack.toString());
    }

    /**
     * Passing 0 for all four animations adds the fragment without any transition.
     */
    public void showFragment(Fragment fragment) {
        addFragment(fragment, 0, 0, 0, 0);
    }

    /**
     * Selection goes through the navigation widget rather than calling the show methods directly,
     * so tab changes share one path.
     */
    public void selectTab(int position) {
        bottomNavigation.setSelectedItem(position);
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public void showHomeTab() {
        // Each tab fragment is created lazily on first use and then reused, so its child stack
        // survives switching tabs; the other show*Tab methods follow the same pattern.
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        replaceContent(homeFragment);
        updateBackStack(0);
    }

    @Override
    public void showSearchTab() {
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance();
        }
        replaceContent(searchFragment);
        updateBackStack(1);
    }

    public void showCartTab() {

        if (cartFragment == null) {
            cartFragment = new CartFragment();
        }
        replaceContent(cartFragment);

        updateBackStack(2);
    }

    public void showProfileTab() {

        if (profileFragment == null) {
            profileFragment = new ProfileFragment();
        }
        replaceContent(profileFragment);

        updateBackStack(3);
    }

    public void showMoreTab() {

        if (moreFragment == null) {
            moreFragment = new MoreFragment();
        }
        replaceContent(moreFragment);
        updateBackStack(4);
    }

    /**
     * Shows the second-to-last tab in the history, drops the last entry, and syncs the widget and
     * selectedTab; for example, [0,2,3] shows the cart and becomes [0,2] with selectedTab 2. A
     * history of one entry or fewer finishes the activity.
     */
    public void goBack() {
        if (backStack.size() > 1) {
            switch (backStack.get(backStack.size() - 2)) {
                case 0:
                    replaceContent(homeFragment);
                    break;
                case 1:
                    replaceContent(searchFragment);
                    break;
                case 2:
                    replaceContent(cartFragment);
                    break;
                case 3:
                    replaceContent(profileFragment);
                    break;
                case 4:
                    replaceContent(moreFragment);
                    break;
            }

            backStack.remove(backStack.size() - 1);
            bottomNavigation.setSelectedItem(backStack.get(backStack.size() - 1));
            selectedTab = backStack.get(backStack.size() - 1);

        } else {
            finish();
        }
    }

    @Override
    public void onContentReady() {

    }

    /**
     * Only search results are forwarded, as an ActivityResultEvent on EventBus; every other result
     * goes only to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SearchRequestCodes.SEARCH_REQUEST) {
            EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
        }
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while registered. An add
     * reloads the cart if it is visible; otherwise the fragment is replaced by a new one, so the
     * next cart visit starts fresh. If the cart was never created, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToCartEvent(CartItemChangeEvent event) {
        try {
            if (event.getChange() == CartItemChangeEvent.CHANGE.ADD || event.getChange() == CartItemChangeEvent.CHANGE.ADD_TO_CART_FROM_NEXT_PURCHASE) {
                if (cartFragment != null) {
                    if (selectedTab == 2) {
                        cartFragment.reload();
                    } else {
                        cartFragment = new CartFragment();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("MainActivity", "onAddToCartEvent() called with: event = [" + event + "]");
        }
    }

    @Override
    public void onBackPressed() {
        // false allows a BackStackEvent subscriber to intercept the press.
        handleBackPress(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Set before any view work so that other code calling getInstance during setup finds this
        // activity.
        instance = this;
        setContentView(R.layout.activity_main);

        presenter = new MainPresenterImpl();
        presenter.attachView(this);

        initBottomNavigation();
        // Posting defers intent handling until after onCreate and the initial home selection, so a
        // deep link or notification acts on a ready navigation bar.
        bottomNavigation.post(new Runnable() {
            @Override
            public void run() {
                handleIntentExtras();
            }
        });
        // Stored in a field so onDestroy can remove exactly this listener.
        AccountStateNotifier.addListener(accountStateListener = new AccountStateListener() {
            @Override
            public void onAccountStateChanged() {
                try {
                    refreshCartCount();
                    // Stops repeated account changes from stacking several AccountFragments on the
                    // visible tab.
                    if (getCurrentFragment() instanceof AccountFragment)
                        return;
                    pushFragment(new AccountFragment());

                    // When another tab is visible, the profile tab's content is also replaced,
                    // without a back-stack entry, so it shows the account screen when the user
                    // returns to it.
                    if (selectedTab != 3 && profileFragment != null) {
                        FragmentManager fm = profileFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.replace(R.id.frame_fragments_container, new AccountFragment());
                        transaction.commit();
                    }

                } catch (Exception e) {
                    Log.e("MainActivity", "onAccountStateChanged: " + e.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unhooks the account listener and the presenter before the superclass tears the activity
        // down, so neither calls into a destroyed activity.
        AccountStateNotifier.removeListener(accountStateListener);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; the cart count is re-fetched each time the
        // activity becomes visible.
        EventBus.getDefault().register(this);
        refreshCartCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDefaultError() {
        // Stays on screen until the close action dismisses it; the message and button are given
        // the app font, sizes and colours.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.all_defaultErrorMessage), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.all_close), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });

        TextView snackbarMessage = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarMessage.setTypeface(FontManager.getInstance().getTypeface(4));
        snackbarMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_all_h4_sp));
        snackbarMessage.setTextColor(ContextCompat.getColor(this, R.color.white));

        TextView snackbarButton = snackbar.getView().findViewById(R.id.snackbar_action);
        snackbarButton.setTypeface(FontManager.getInstance().getTypeface(4));
        snackbarButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_all_h5_sp));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorSecondary));
        snackbar.show();
    }

    /**
     * Gives the badge its selected look; it is called only when the cart tab is selected.
     */
    public void highlightCartCount() {
        cartCountView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        cartCountView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_circle_cart_item_count_selected, null));
    }

    public void resetCartCount() {
        // The null check covers calls made before initBottomNavigation has looked up the badge
        // view.
        if (cartCountView != null) {
            cartCountView.setTextColor(ContextCompat.getColor(this, R.color.white));
            cartCountView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_circle_cart_item_count_unselected, null));
        }
    }

    public void refreshCartCount() {

        // Looks up the badge view lazily, in case this runs before initBottomNavigation has
        // assigned it.
        if (cartCountView == null) {
            cartCountView = findViewById(R.id.tv_main_cartItemCount);
        }
        // The fetch is asynchronous; the result is cast to String for setCartItemCount, and on
        // error the badge keeps its previous state.
        CartCountService.fetchCartCount(new ServiceCallback() {
            @Override
            public void onResponse(Object result) {
                updateCount((String) result);
            }

            @Override
            public void onErrorResponse(String status) {
            }

            public void updateCount(String cartCount) {
                setCartItemCount(cartCount);
            }
        });
    }

    /**
     * Falls back to the activity's manager when the tab has no nested screens or its fragment is
     * missing, so it never returns null. At a tab's root, getCurrentFragment therefore finds the
     * tab fragment itself.
     */
    public FragmentManager getCurrentChildManager() {
        FragmentManager fm = null;
        try {

            switch (selectedTab) {
                case 0:
                    fm = homeFragment.getChildFragmentManager();
                    break;
                case 1:
                    fm = searchFragment.getChildFragmentManager();
                    break;
                case 2:
                    fm = cartFragment.getChildFragmentManager();
                    break;
                case 3:
                    fm = profileFragment.getChildFragmentManager();
                    break;
                case 4:
                    fm = moreFragment.getChildFragmentManager();
                    break;
            }

        } catch (Exception e) {
            Log.e("MainActivity", "getCurrentStack: " + e.toString());
        }
        if (fm == null || fm.getBackStackEntryCount() == 0) {
            fm = getSupportFragmentManager();
        }
        return fm;
    }

    /**
     * Unlike getCurrentChildManager there is no fallback: this returns null when the selected
     * tab's fragment does not exist.
     */
    public FragmentManager getTabChildManager() {
        FragmentManager fm = null;
        try {

            switch (selectedTab) {
                case 0:
                    fm = homeFragment.getChildFragmentManager();
                    break;
                case 1:
                    fm = searchFragment.getChildFragmentManager();
                    break;
                case 2:
                    fm = cartFragment.getChildFragmentManager();
                    break;
                case 3:
                    fm = profileFragment.getChildFragmentManager();
                    break;
                case 4:
                    fm = moreFragment.getChildFragmentManager();
                    break;
            }

        } catch (Exception e) {
            Log.e("MainActivity", "getChildFragmentManager: " + e.toString());
        }
        return fm;

    }

    public ContentFragment getCurrentFragment() {
        // Resolves the fragment in the container of the innermost active stack and returns it only
        // if it is a ContentFragment; anything else yields null.
        Fragment fragment = getCurrentChildManager().findFragmentById(R.id.frame_fragments_container);
        if (fragment instanceof ContentFragment) {
            return (ContentFragment) fragment;
        } else {
            return null;
        }
    }

    public void showUpdateDialog() {
        // Uses the description read in handleIntentExtras; "update" opens the app store and
        // "later" only closes the dialog.
        UpdateDialogFragment newFragment = UpdateDialogFragment.newInstance(updateAppDescription);
        newFragment.setListener(new UpdateDialogListener() {
            @Override
            public void onUpdateClicked() {
                AppStoreNavigator.openAppStore(MainActivity.this);
            }

            @Override
            public void onLaterClicked() {

            }
        });
        newFragment.show(getSupportFragmentManager(), null);
    }


    public int getSelectedTab() {
        return selectedTab;
    }

    // Pushes the product list for the params onto the current tab
    public void navigateTo(com.calvania.list.ListSearchParams params) {
        // Only the query and title are taken from params to build the list screen.
        pushFragment(com.calvania.list.ItemListFragment.newInstance(params.getQuery(), params.getTitle()));
    }
}
