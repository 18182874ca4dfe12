/*
 * Builds each shop server call from a method, a path relative to the server_address string, an
 * optional JSON body and a gson type token for the response envelope, then passes them all to
 * request. request runs a GsonHttpRequest on an io scheduler thread and posts the outcome to the
 * main looper, so callbacks can touch views. The envelope's getResult reaches onResponse, and any
 * thrown error goes through onError, which turns it into a message. Path parameters and query
 * values pass through encode before they are put into the url.
 */
package com.calvania.helper.webservice;

import android.os.Handler;
import android.os.Looper;

import com.calvania.App;
import com.calvania.Session;
import com.calvania.account.GetPhoneVerificationCodeResponse;
import com.calvania.account.RegisterByPhoneResponse;
import com.calvania.cart.viewmodel.server.ServerCartViewModelResponse;
import com.calvania.common.datamodels.server.static_config.StaticConfigResponse;
import com.calvania.common.datamodels.viewmodel.ProductViewModel;
import com.calvania.helper.webservice.response.ArrayListWebApiResponse;
import com.calvania.helper.webservice.response.BaseWebApiResponse;
import com.calvania.helper.webservice.response.BooleanWebApiResponse;
import com.calvania.helper.webservice.response.DefaultWebApiResponse;
import com.calvania.helper.webservice.response.IntegerWebApiResponse;
import com.calvania.home.viewmodel.server.categories.ServerGetHeaderResponse;
import com.calvania.httpclient.GsonHttpRequest;
import com.calvania.httpclient.HttpRequest.Method;
import com.calvania.httpclient.ServerResponseError;
import com.calvania.prod.R;
import com.calvania.profile.additionalinfo.userinfo.viewmodel.server.ServerUserInfoResponse;
import com.calvania.profile.additionalinfo.viewmodel.ProvinceList;
import com.calvania.profile.orderhistory.data.server.ServerUserOrdersModel;
import com.calvania.purchase.checkout.data.model.server.ServerCheckoutResponse;
import com.calvania.purchase.payment.data.CloseCartResponse;
import com.calvania.purchase.shipping.data.models.server.ServerShippingResponse;
import com.calvania.purchase.shipping.data.models.viewmodels.ShippingInfo;
import com.calvania.view.NoInternetAccessActivity;
import com.calvania.view.dynamicrow.DynamicRowData;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * The shop server's calls. Each runs off the main thread and answers on it: the envelope's Data
 * through onResponse, or a message through onErrorResponse. The signed-in user's session token
 * goes in the Authorization header.
 */
public class ServiceHandler {

    public static void getStaticConfig(ServiceCallback<StaticConfigResponse> callback) {
        request(Method.GET, "api/config", null, new TypeToken<DefaultWebApiResponse<StaticConfigResponse>>() {}, callback);
    }

    public static void getCartCount(ServiceCallback<Integer> callback) {
        request(Method.GET, "api/cart/count", null, new TypeToken<IntegerWebApiResponse>() {}, callback);
    }

    public static void getCart(ServiceCallback<ServerCartViewModelResponse> callback) {
        request(Method.GET, "api/cart", null, new TypeToken<DefaultWebApiResponse<ServerCartViewModelResponse>>() {}, callback);
    }

    public static void getHomeRows(String categoryId, ServiceCallback<ArrayList<DynamicRowData>> callback) {
        // categoryId is url-encoded, and URLEncoder throws a NullPointerException on null, so
        // callers must pass an id.
        request(Method.GET, "api/home?categoryId=" + encode(categoryId), null,
                new TypeToken<ArrayListWebApiResponse<DynamicRowData>>() {}, callback);
    }

    public static void getCategories(ServiceCallback<ServerGetHeaderResponse> callback) {
        request(Method.GET, "api/categories", null, new TypeToken<DefaultWebApiResponse<ServerGetHeaderResponse>>() {}, callback);
    }

    /**
     * One page (from 1) of the products found by a keyword or a list url such as
     * "Brand#!category-7/Brand-12/"; a null criterion is left out.
     */
    public static void searchProducts(String keyword, String listUrl, int page, int pageSize,
                                      ServiceCallback<ArrayList<ProductViewModel>> callback) {
        // For keyword "shoe", page 2 and pageSize 20 this gives "?page=2&pageSize=20&q=shoe"; for
        // the list url "Brand#!category-7/Brand-12/" the url part becomes
        // "&url=Brand%23%21category-7%2FBrand-12%2F", because URLEncoder escapes #, ! and /.
        String query = "?page=" + page + "&pageSize=" + pageSize + (keyword != null ? "&q=" + encode(keyword) : "")
                + (listUrl != null ? "&url=" + encode(listUrl) : "");
        request(Method.GET, "api/products" + query, null, new TypeToken<ArrayListWebApiResponse<ProductViewModel>>() {}, callback);
    }

    public static void getPhoneVerificationCode(String phone, ServiceCallback<GetPhoneVerificationCodeResponse> callback) {
        // The map becomes the JSON body {"Phone": ...} in GsonHttpRequest, which writes a body
        // only for POST.
        HashMap<String, Object> body = new HashMap<>();
        body.put("Phone", phone);
        request(Method.POST, "api/account/code", body, new TypeToken<DefaultWebApiResponse<GetPhoneVerificationCodeResponse>>() {}, callback);
    }

    public static void registerByPhone(String phone, String password, String code, boolean newsLetter,
                                       ServiceCallback<RegisterByPhoneResponse> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("Phone", phone);
        body.put("Password", password);
        body.put("Code", code);
        // Because the map holds Object values, gson writes NewsLetter as a JSON boolean, not a
        // string.
        body.put("NewsLetter", newsLetter);
        request(Method.POST, "api/account/register", body, new TypeToken<DefaultWebApiResponse<RegisterByPhoneResponse>>() {}, callback);
    }

    public static void getUserInfo(ServiceCallback<ServerUserInfoResponse> callback) {
        request(Method.GET, "api/user/info", null, new TypeToken<DefaultWebApiResponse<ServerUserInfoResponse>>() {}, callback);
    }

    public static void getProvinces(ServiceCallback<ProvinceList> callback) {
        request(Method.GET, "api/provinces", null, new TypeToken<DefaultWebApiResponse<ProvinceList>>() {}, callback);
    }

    public static void getOrders(ServiceCallback<ServerUserOrdersModel> callback) {
        request(Method.GET, "api/user/orders", null, new TypeToken<DefaultWebApiResponse<ServerUserOrdersModel>>() {}, callback);
    }

    public static void getShipping(String cartId, ServiceCallback<ServerShippingResponse> callback) {
        request(Method.GET, "api/carts/" + encode(cartId) + "/shipping", null,
                new TypeToken<DefaultWebApiResponse<ServerShippingResponse>>() {}, callback);
    }

    public static void saveShipping(String cartId, ShippingInfo shippingInfo, ServiceCallback<Boolean> callback) {
        // The shipping details travel in the query string built by ShippingInfo; since body is
        // null, the POST carries an empty JSON object.
        request(Method.POST, "api/carts/" + encode(cartId) + "/shipping" + shippingInfo.buildQueryString(), null,
                new TypeToken<BooleanWebApiResponse>() {}, callback);
    }

    public static void getCheckout(String cartId, ServiceCallback<ServerCheckoutResponse> callback) {
        request(Method.GET, "api/carts/" + encode(cartId) + "/checkout", null,
                new TypeToken<DefaultWebApiResponse<ServerCheckoutResponse>>() {}, callback);
    }

    /** methodId 1 is online payment through bankGatewayId, 4 is payment on delivery. */
    public static void closeCart(String cartId, int methodId, long bankGatewayId, ServiceCallback<CloseCartResponse> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("MethodId", methodId);
        body.put("BankGatewayId", bankGatewayId);
        request(Method.POST, "api/carts/" + encode(cartId) + "/close", body,
                new TypeToken<DefaultWebApiResponse<CloseCartResponse>>() {}, callback);
    }

    /**
     * The TypeToken only tells gson which envelope class to build, and the cast of getResult to T
     * is unchecked. Each caller's token must therefore yield the type its callback expects, as the
     * IntegerWebApiResponse token does for ServiceCallback<Integer>.
     */
    @SuppressWarnings("unchecked")
    private static <T> void request(Method method, String path, HashMap<String, Object> body,
                                    TypeToken<? extends BaseWebApiResponse> responseType, final ServiceCallback<T> callback) {
        HashMap<String, String> headers = new HashMap<>();
        // Calls made while signed out go without an Authorization header; the token is sent as it
        // is, with no scheme prefix.
        if (Session.getUserToken() != null)
            headers.put("Authorization", Session.getUserToken());
        String url = App.getContext().getString(R.string.server_address) + path;
        // The request runs on an io thread, and this Handler on the main looper moves both
        // outcomes back to the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        // subscribeOn puts the blocking fromCallable work on the io pool; there is no observeOn,
        // so the posts through mainHandler are what switch threads.
        new GsonHttpRequest<BaseWebApiResponse>(method, url, headers, body, responseType.getType()).execute()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> mainHandler.post(() -> callback.onResponse((T) response.getResult())),
                        error -> mainHandler.post(() -> onError(error, callback)));
    }

    private static void onError(Throwable error, ServiceCallback<?> callback) {
        // An IOException means the connection failed: the no-internet screen opens unless it is
        // already showing, and the callback still gets the generic connection error.
        if (error instanceof IOException && !App.getInstance().isNoInternetScreenShown())
            NoInternetAccessActivity.start(App.getContext());
        // Only a ServerResponseError's message, which is the envelope's Message, is passed on as
        // it is; every other error, gson parse failures included, becomes the connectionError
        // string.
        callback.onErrorResponse(error instanceof ServerResponseError
                ? error.getMessage() : App.getContext().getString(R.string.webservice_connectionError));
    }

    /**
     * Java always supports UTF-8, so the checked exception is wrapped instead of declared.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
