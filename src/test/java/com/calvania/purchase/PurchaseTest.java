/*
 * Exercises the purchase path end to end under Robolectric against a local ShopServer on port
 * 8765, started before and stopped after each test so each one sees the seeded data afresh. The
 * helpers turn asynchronous ServiceHandler calls into blocking ones by idling the main looper,
 * sign a user in through the phone-code flow, and save a shipping choice for the seeded cart. Cart
 * tests open the main screen's cart tab and the shipping step; checkout tests open
 * CheckoutActivity through an intent or a return link and check its views, its payment methods and
 * where its buttons lead. The signed-in user is cleared after each test.
 */
package com.calvania.purchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvania.MainLooper;
import com.calvania.account.AccountDataSource;
import com.calvania.account.AccountStateNotifier;
import com.calvania.account.GetPhoneVerificationCodeResponse;
import com.calvania.account.RegisterByPhoneResponse;
import com.calvania.cart.CartFragment;
import com.calvania.common.payment_method.CashOnDeliveryPaymentMethod;
import com.calvania.common.payment_method.PaymentMethodsView;
import com.calvania.events.CartItemChangeEvent;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;
import com.calvania.profile.additionalinfo.userinfo.UserInfoFragment;
import com.calvania.profile.orderhistory.OrderHistoryFragment;
import com.calvania.purchase.checkout.CheckoutActivity;
import com.calvania.purchase.checkout.data.model.server.ServerCheckoutResponse;
import com.calvania.purchase.payment.data.CloseCartResponse;
import com.calvania.purchase.shipping.data.models.viewmodels.ShippingInfo;
import com.calvania.util.TimeFormatter;
import com.calvania.view.custom.DigiToolbar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The purchase as a user makes it, against a fresh stand-in server for each test: the cart tab and the
// shipping step, then the checkout page and paying.
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Base URL of the local server; its port must match the one passed to ShopServer in
     * startServer.
     */
    static final String BASE = "http://127.0.0.1:8765/";
    // The seeded shopper's open cart (two lines; 5001 is a paid order)
    static final String CART = "5002";
    /**
     * Created anew for each test in startServer.
     */
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Port 8765 must agree with BASE and with the loopback URLs used elsewhere.
        server = new ShopServer(8765);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the signed-in user so a user signed in by one test does not carry into the next.
        new AccountStateNotifier(new AccountDataSource()).setUser(null);
    }

    // Idles the main looper until the condition holds
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits for at most 10000 ms.
        MainLooper.idleUntil(condition, 10000);
    }

    // A server call's data, or null for a failure
    static <T> T call(Consumer<ServiceCallback<T>> request) throws InterruptedException {
        // Slot 0 holds the response data and slot 1 the outcome. Slot 1 stays null until a
        // callback fires, which is what the await polls for; a failure sets only slot 1 to false,
        // so slot 0 stays null and the method returns null.
        Object[] answer = new Object[2];
        request.accept(new ServiceCallback<T>() {
            @Override
            public void onResponse(T data) {
                answer[0] = data;
                answer[1] = true;
            }

            @Override
            public void onErrorResponse(String message) {
                answer[1] = false;
            }
        });
        await(() -> answer[1] != null);
        // Unchecked cast: T is fixed by the caller, as in PurchaseTest.<Boolean>call in
        // saveShipping.
        return (T) answer[0];
    }

    static void signIn(String phone) throws Exception {
        // Makes the server issue a verification code for this phone; the response data is not
        // used.
        PurchaseTest.<GetPhoneVerificationCodeResponse>call(c -> ServiceHandler.getPhoneVerificationCode(phone, c));
        // The "\\A" delimiter makes next() return the whole debug response, and the regex keeps
        // only the digits of its "Data" field, e.g. a body containing "Data":"123456" gives
        // 123456; if there is no match, replaceAll leaves the body unchanged.
        String code = new Scanner(new URL(BASE + "debug/code?phone=" + phone).openStream(), "UTF-8").useDelimiter("\\A").next()
                .replaceAll(".*\"Data\":\"(\\d+)\".*", "$1");
        // A failed registration makes call return null, and that null is what setUser then
        // receives.
        RegisterByPhoneResponse user = call(c -> ServiceHandler.registerByPhone(phone, "secret", code, false, c));
        // Records the registered user as signed in, which the screens built later in the test rely
        // on.
        new AccountStateNotifier(new AccountDataSource()).setUser(user);
    }

    // The seeded user, with a cart and two addresses
    static void signInShopper() throws Exception {
        signIn("09121234567");
    }

    /**
     * Saves the choice for CART only and fails the test unless the server answers true;
     * timeScopeId may be null, as reloadShowsTheChangedCart passes.
     */
    static void saveShipping(String addressId, String submitTypeId, String timeScopeId) throws Exception {
        ShippingInfo shipping = new ShippingInfo();
        shipping.setAddressId(addressId);
        shipping.setSubmitTypeId(submitTypeId);
        shipping.setTimeScopeId(timeScopeId);
        assertTrue(PurchaseTest.<Boolean>call(c -> ServiceHandler.saveShipping(CART, shipping, c)));
    }

    static String text(Object root, int id) {
        // Works for an Activity or a View root only, and the found view must be a TextView; any
        // other type throws ClassCastException.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    //region cart and shipping
    private MainActivity main;

    // The main screen's cart tab, once it shows the server's answer
    private View showCart() throws Exception {
        // Tab index 2 is the cart tab in these tests.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        // Waits until the container holds a CartFragment that shows either item rows or the empty
        // message, so callers see the loaded state rather than the loading one.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container) instanceof CartFragment
                && (items().getChildCount() > 0 || cart().findViewById(R.id.tv_cart_empty).getVisibility() == View.VISIBLE));
        return cart();
    }

    private View cart() {
        // Looked up on every call rather than kept, so it follows whichever fragment the container
        // holds at that moment.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container).getView();
    }

    private ViewGroup items() {
        return cart().findViewById(R.id.ll_cart_items);
    }

    @Test
    public void cartListsTheUsersItemsAndANewUserSeesItEmpty() throws Exception {
        signInShopper();
        // Child 1 is the second of the seeded cart's two rows.
        View row = ((ViewGroup) showCart().findViewById(R.id.ll_cart_items)).getChildAt(1);
        assertEquals(2, items().getChildCount());
        assertEquals("کیف دوشی چرم", text(row, R.id.tv_cartItem_title));
        assertEquals("۲ عدد", text(row, R.id.tv_cartItem_count));
        // The expected price goes through TimeFormatter.formatPrice, so the check does not depend
        // on its exact formatting.
        assertEquals(TimeFormatter.formatPrice(1680000), text(row, R.id.tv_cartItem_price));

        // A second phone number, not the seeded one, gives a user with no cart rows.
        signIn("09120000001");
        View empty = showCart();
        assertEquals("سبد خرید شما خالی است", text(empty, R.id.tv_cart_empty));
        // An empty cart hides the purchase button.
        assertEquals(View.GONE, empty.findViewById(R.id.btn_cart_purchase).getVisibility());
    }

    @Test
    public void reloadShowsTheChangedCart() throws Exception {
        signInShopper();
        showCart();
        // Saving shipping and then closing the cart on the server empties it while the cart tab
        // still shows the old rows, until the event below makes the screen reload.
        saveShipping("1", "3", null);
        call((ServiceCallback<CloseCartResponse> c) -> ServiceHandler.closeCart(CART, 4, 0, c));

        EventBus.getDefault().post(new CartItemChangeEvent(CartItemChangeEvent.CHANGE.ADD)); // MainActivity reloads the shown cart
        // The reload has landed once the row container is empty.
        await(() -> items().getChildCount() == 0);
        assertEquals(View.VISIBLE, cart().findViewById(R.id.tv_cart_empty).getVisibility());
    }

    @Test
    public void purchaseButtonOpensShippingWithTheUsersAddresses() throws Exception {
        signInShopper();
        showCart().findViewById(R.id.btn_cart_purchase).performClick();
        // Robolectric only records started activities, so PurchaseActivity is built here from the
        // recorded intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, started).setup().get();
        ViewGroup addresses = purchase.findViewById(R.id.radioGroup_shipping_addresses);
        // Addresses arrive from the server, so the radio group fills asynchronously; the seeded
        // user has two.
        await(() -> addresses.getChildCount() == 2);
        // text looks the first row up by its own id and so reads the row itself: the recipient, a
        // newline, then the address.
        assertEquals("علی رضایی\nتهران - تهران - 1593847261 - خیابان ولیعصر، کوچه بهار، پلاک ۱۲",
                text(addresses, addresses.getChildAt(0).getId()));
        assertEquals("اطلاعات ارسال", ((DigiToolbar) purchase.findViewById(R.id.toolbar_purchase)).getTitle());
    }

    @Test
    public void continueWaitsForAFullChoiceThenSavesItAndOpensCheckout() throws Exception {
        signInShopper();
        // Built without the cart's intent; the step still loads the signed-in user's addresses.
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ViewGroup addresses = purchase.findViewById(R.id.radioGroup_shipping_addresses);
        View next = purchase.findViewById(R.id.btn_shipping_continue);
        await(() -> addresses.getChildCount() == 2);

        // Continue is pressed with nothing chosen, then with an address and a submit type but no
        // time scope; neither press may save anything or move on.
        next.performClick();
        addresses.getChildAt(1).performClick();
        ((ViewGroup) purchase.findViewById(R.id.radioGroup_shipping_submitTypes)).getChildAt(0).performClick();
        next.performClick();
        // With no shipping saved, getCheckout for CART fails and call returns null, which shows no
        // partial choice reached the server.
        assertNull(PurchaseTest.<ServerCheckoutResponse>call(c -> ServiceHandler.getCheckout(CART, c))); // no choice held
        assertNull(ShadowToast.getTextOfLatestToast()); // nor was the server asked
        assertNull(shadowOf(purchase).peekNextStartedActivity());

        ((ViewGroup) purchase.findViewById(R.id.radioGroup_shipping_timeScopes)).getChildAt(1).performClick();
        // With address, submit type and time scope all chosen, continue saves them and starts
        // CheckoutActivity once the server answers.
        next.performClick();
        await(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(purchase).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The started intent carries the cart id under "cart_id"; the order read back reflects the
        // second address and the chosen submit type and time scope.
        ServerCheckoutResponse order = call(c -> ServiceHandler.getCheckout(checkout.getStringExtra("cart_id"), c));
        assertEquals("مریم رضایی", order.getRecipientFullName());
        assertEquals("ارسال عادی - یکشنبه ۹ تا ۱۵", order.getShipmentInfo());
    }

    @Test
    public void backLeavesThePurchase() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // A back press with nothing done finishes the shipping step.
        purchase.onBackPressed();
        assertTrue(purchase.isFinishing());
    }
    //endregion

    //region checkout
    // The checkout page once it shows the order (or has closed)
    private static CheckoutActivity open(Intent intent) throws Exception {
        // The order loads after setup, so this waits until the page either finishes or fills its
        // invoice id.
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        await(() -> checkout.isFinishing() || !text(checkout, R.id.tv_checkout_invoiceId).isEmpty());
        return checkout;
    }

    private static Intent returnLink(String cartId, boolean paid) {
        // Builds a return link in the form the bank page redirects to, with dkc holding the cart
        // id and val the paid flag.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("calvania://checkout?dkc=" + cartId + "&val=" + paid));
    }

    // The open cart with its shipping chosen, as the shipping step opens it
    private static CheckoutActivity openUnpaidCart() throws Exception {
        signInShopper();
        // Address 1, submit type 2 and time scope 3 make a complete choice, so the server returns
        // a checkout for the still unpaid cart.
        saveShipping("1", "2", "3");
        // A plain host activity gives startWithCartId something to start from; its recorded intent
        // is then opened directly.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckoutActivity.startWithCartId(host, CART, false);
        return open(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void returnLinkOfAPaidCartShowsTheOrder() throws Exception {
        signInShopper();
        Intent link = returnLink("5001", true);
        // Checks that the manifest routes the link to CheckoutActivity, not only that the activity
        // can read it.
        assertEquals(CheckoutActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        CheckoutActivity checkout = open(link);
        // ids and texts are paired by index, so both arrays must keep the same length and order.
        int[] ids = {R.id.tv_checkout_invoiceId, R.id.tv_checkout_totalPrice, R.id.tv_checkout_paymentStatus,
                R.id.tv_checkout_orderStatus, R.id.tv_checkout_recipient, R.id.tv_checkout_address,
                R.id.tv_checkout_emergencyPhoneNumber, R.id.tv_checkout_shippingInfoAbstract, R.id.tv_checkout_purchaseStatus};
        String[] texts = {"۵۰۰۱", TimeFormatter.formatPrice(1600000), "پرداخت شده", "در حال پردازش", "علی رضایی",
                "تهران، خیابان ولیعصر، کوچه بهار، پلاک ۱۲", "۰۲۱۸۸۷۷۶۶۵۵", "ارسال عادی - شنبه ۹ تا ۱۵",
                checkout.getString(R.string.checkout_successPurchase)};
        for (int i = 0; i < ids.length; i++)
            assertEquals(texts[i], text(checkout, ids[i]));
        ImageView icon = checkout.findViewById(R.id.iv_checkout_paymentStatusIcon);
        // A paid order shows the success icon and offers no payment method choice.
        assertEquals(R.drawable.ic_sucessful_payment, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertNull(checkout.findViewById(R.id.radio_paymentMethod));
    }

    @Test
    public void unpaidCartOffersOnlinePaymentWithItsBanksAlone() throws Exception {
        CheckoutActivity checkout = openUnpaidCart();
        assertEquals(checkout.getString(R.string.checkout_unsuccessfulPayment), text(checkout, R.id.tv_checkout_purchaseStatus));
        ViewGroup methods = checkout.findViewById(R.id.paymentMethodsView_checkout);
        // Only the online method is offered, and it starts out checked.
        assertEquals(1, methods.getChildCount());
        assertTrue(((Checkable) methods.findViewById(R.id.radio_paymentMethod)).isChecked());
        ViewGroup banks = methods.findViewById(R.id.ll_paymentMethod_bangGateWaysContainer);
        // The seeded server offers three bank gateways.
        assertEquals(3, banks.getChildCount());

        // Selecting one gateway clears the selection of the other two.
        banks.getChildAt(1).performClick();
        assertTrue(banks.getChildAt(1).isSelected() && !banks.getChildAt(0).isSelected() && !banks.getChildAt(2).isSelected());
    }

    @Test
    public void cashOnDeliveryAloneIsTheChoiceOnceTapped() {
        // The view is built on its own with the app theme, outside any checkout page.
        PaymentMethodsView methods = new PaymentMethodsView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        methods.addPaymentMethods(new ArrayList<>(Collections.singletonList(new CashOnDeliveryPaymentMethod("پرداخت در محل", ""))), false);
        // Even with a single method, nothing is selected until a tap.
        assertNull(methods.getSelectedPaymentMethod());
        methods.findViewById(R.id.rl_payment_paymentMethodContainer).performClick();
        // The cash-on-delivery method reports id 4.
        assertEquals(4, methods.getSelectedPaymentMethod().methodId);
    }

    @Test
    public void payOpensTheBankPageWhichReturnsToAPaidOrder() throws Exception {
        CheckoutActivity checkout = openUnpaidCart();
        View pay = checkout.findViewById(R.id.btn_paymentMethod_payment);
        // Paying before choosing a gateway shows a toast and starts nothing.
        pay.performClick();
        await(() -> "درگاه بانک را انتخاب کنید".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(checkout).peekNextStartedActivity());

        ((ViewGroup) checkout.findViewById(R.id.ll_paymentMethod_bangGateWaysContainer)).getChildAt(2).performClick();
        // After the third gateway is chosen, paying opens the bank page at BASE + "pay/" + the
        // cart id.
        pay.performClick();
        await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        String bankPage = shadowOf(checkout).getNextStartedActivity().getDataString();
        assertEquals(BASE + "pay/" + CART, bankPage);

        // Redirects are not followed, so the Location header, the app's return link, can be read
        // and opened as a deep link.
        HttpURLConnection payLink = (HttpURLConnection) new URL(bankPage + "/result?val=true").openConnection();
        payLink.setInstanceFollowRedirects(false);
        CheckoutActivity paid = open(new Intent(Intent.ACTION_VIEW, Uri.parse(payLink.getHeaderField("Location"))));
        assertEquals(paid.getString(R.string.checkout_successPurchase), text(paid, R.id.tv_checkout_purchaseStatus));
        assertEquals("پرداخت شده", text(paid, R.id.tv_checkout_paymentStatus));
    }

    @Test
    public void additionalInfoCardShowsWhenAskedAndOpensTheUserInfo() throws Exception {
        CheckoutActivity checkout = openUnpaidCart();
        // The main screen is built to receive the navigation that the card triggers after checkout
        // closes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = checkout.findViewById(R.id.cardView_editAdditionalInfo_checkout);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("برای ثبت سفارش، کد ملی خود را در اطلاعات کاربری وارد کنید",
                text(card, R.id.tv_completeAdditionalInfoCheckout_message));
        // The button finishes checkout and switches the main screen to UserInfoFragment.
        card.findViewById(R.id.button_completeAdditionalInfoCheckout).performClick();
        assertTrue(checkout.isFinishing());
        await(() -> main.getCurrentFragment() instanceof UserInfoFragment);
    }

    @Test
    public void orderTrackingAndGoToMainCloseThePageAndActInTheMainScreen() throws Exception {
        signInShopper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting on tab 2 makes the later check that go-to-main selects tab 0 meaningful.
        main.selectTab(2);
        CheckoutActivity tracking = open(returnLink("5001", true));
        // Order tracking finishes checkout and shows OrderHistoryFragment in the main screen.
        tracking.findViewById(R.id.tv_checkout_goToOrderTracking).performClick();
        assertTrue(tracking.isFinishing());
        await(() -> main.getCurrentFragment() instanceof OrderHistoryFragment);

        CheckoutActivity home = open(returnLink("5001", true));
        home.findViewById(R.id.tv_checkout_goToMain).performClick();
        assertTrue(home.isFinishing());
        assertEquals(0, main.getSelectedTab());
    }

    @Test
    public void unknownCartShowsTheServersMessageAndCloses() throws Exception {
        signInShopper();
        // A cart id the server does not know makes checkout finish at once and show the server's
        // message as a toast.
        assertTrue(open(returnLink("999", false)).isFinishing());
        assertEquals("سفارشی با این شماره پیدا نشد", ShadowToast.getTextOfLatestToast());
    }
    //endregion
}
