/*
 * Stand-in for the shop's HTTP server, which can't be had: a small working server on 127.0.0.1
 * whose state (catalogue, users, carts, orders) lives in memory, seeded at start from
 * stubs/server/data.json. Every answer is computed from that state and the request, in the app's
 * envelope {"Status": "Success" or another status, "Message": ..., "Data": ...}.
 * The session token comes in the "Authorization" header (a user in data.json may have a "Token"
 * already). GET debug/code?phone=... tells the last verification code issued for a phone (for test
 * runs). Images are generated solid colours.
 * Start: mvn -q test-compile exec:java [-Dexec.args=PORT]   (default port 8765)
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern CART_PATH = Pattern.compile("api/carts/(\\d+)/(\\w+)");
    private static final Pattern PAY_PATH = Pattern.compile("pay/(\\d+)(/result)?");

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> users = new HashMap<>();   // phone -> user
    private final Map<String, String> tokens = new HashMap<>();      // session token -> phone
    private final Map<Long, JsonObject> carts = new TreeMap<>();     // cart id -> cart
    private final Map<String, String> codes = new HashMap<>();       // phone -> issued code
    private final Map<String, Long> codeExpiry = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextCartId = 5001;

    /** Thrown by a handler: the answer gets this status and (Persian) message. */
    private static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    public ShopServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("Users")) {
            JsonObject user = e.getAsJsonObject();
            users.put(str(user, "Phone"), user);
            if (user.has("Token"))
                tokens.put(str(user, "Token"), str(user, "Phone"));
            for (JsonElement order : user.getAsJsonArray("Orders")) {
                JsonObject cart = newCart(user, order.getAsJsonObject().getAsJsonArray("Items"));
                for (Map.Entry<String, JsonElement> field : order.getAsJsonObject().entrySet())
                    cart.add(field.getKey(), field.getValue());
                cart.addProperty("Closed", true);
            }
            user.addProperty("OpenCart", newCart(user, user.getAsJsonArray("Cart")).get("Id").getAsLong());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** The live static config (update info, splash gif, list config), for runs that change it. */
    public JsonObject config() {
        return data.getAsJsonObject("Config");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new ShopServer(port).start();
        System.out.println("Shop server stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.startsWith("images/")) {
                image(ex, path.substring(7), q);
                return;
            }
            Matcher pay = PAY_PATH.matcher(path);
            if (pay.matches()) {
                payPage(ex, carts.get(Long.parseLong(pay.group(1))), pay.group(2) != null, "true".equals(q.get("val")));
                return;
            }
            JsonElement body = "POST".equals(ex.getRequestMethod())
                    ? JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) : null;
            JsonObject in = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            JsonObject user = users.get(tokens.get(ex.getRequestHeaders().getFirst("Authorization")));
            Object result = answer(path, q, in, user, base);
            send(ex, 200, "application/json", GSON.toJson(obj("Status", "Success", "Message", null, "Data", result)));
        } catch (Fail f) {
            send(ex, 200, "application/json", GSON.toJson(obj("Status", f.status, "Message", f.getMessage(), "Data", null)));
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", GSON.toJson(obj("Status", "BadRequest", "Message", "درخواست نامعتبر است", "Data", null)));
        }
    }

    private Object answer(String path, Map<String, String> q, JsonObject in, JsonObject user, String base) {
        switch (path) {
            case "api/config": {
                JsonObject c = data.getAsJsonObject("Config");
                String gif = str(c, "SplashGifUrl");
                return obj("StartUpJson", obj("SplashGifUrl", gif.isEmpty() ? null : base + gif, "ListConfig", c.get("ListConfig")),
                        "UpdateInfo", c.get("UpdateInfo"));
            }
            case "api/categories":
                return obj("MainCategories", data.get("Categories"));
            case "api/home":
                return homeRows(q.get("categoryId"), base);
            case "api/products":
                return search(q, base);
            case "api/provinces":
                return obj("Provinces", data.get("Provinces"));
            case "api/account/code":
                return verificationCode(str(in, "Phone"));
            case "api/account/register":
                return register(in);
            case "debug/code":
                if (!codes.containsKey(q.get("phone")))
                    throw new Fail("NotFound", "کدی برای این شماره صادر نشده است");
                return codes.get(q.get("phone"));
        }
        if (user == null)
            throw new Fail("Unauthorized", "ابتدا وارد حساب کاربری خود شوید");
        JsonObject open = carts.get(user.get("OpenCart").getAsLong());
        switch (path) {
            case "api/cart/count":
                return count(open);
            case "api/cart":
                return obj("CartItemList", obj("CartId", open.get("Id"), "Items", cartItems(open, base),
                        "ItemCount", count(open), "TotalPrice", total(open)), "EmptyCart", count(open) == 0);
            case "api/user/info":
                return userInfo(user);
            case "api/user/orders": {
                List<Object> orders = new ArrayList<>();
                for (JsonObject c : carts.values())
                    if (c.get("Phone").getAsString().equals(str(user, "Phone")) && c.get("Closed").getAsBoolean())
                        orders.add(0, obj("Id", c.get("Id"), "Date", c.get("Date"), "ItemCount", count(c),
                                "Payable", String.valueOf(payable(c)), "OrderStatus", status(c)[0], "PayStatus", status(c)[1]));
                return obj("Orders", orders);
            }
        }
        Matcher m = CART_PATH.matcher(path);
        if (!m.matches())
            throw new Fail("NotFound", "آدرس درخواست نامعتبر است");
        JsonObject cart = carts.get(Long.parseLong(m.group(1)));
        if (cart == null || !cart.get("Phone").getAsString().equals(str(user, "Phone")))
            throw new Fail("NotFound", "سفارشی با این شماره پیدا نشد");
        switch (m.group(2)) {
            case "shipping":
                if (cart != open)
                    throw new Fail("Closed", "این سبد خرید بسته شده است");
                if (count(cart) == 0)
                    throw new Fail("EmptyCart", "سبد خرید شما خالی است");
                return q.containsKey("submitTypeId") ? saveShipping(cart, user, q) : shipping(user);
            case "checkout":
                return checkout(cart, user);
            case "close":
                return close(cart, user, in, base);
        }
        throw new Fail("NotFound", "آدرس درخواست نامعتبر است");
    }

    //region catalogue
    private JsonObject category(String id) {
        for (JsonElement e : data.getAsJsonArray("Categories")) {
            if (str(e.getAsJsonObject(), "Id").equals(id))
                return e.getAsJsonObject();
            JsonObject sub = find(e.getAsJsonObject().getAsJsonArray("SubCategories"), id);
            if (sub != null)
                return sub;
        }
        return null;
    }

    private boolean inCategory(JsonObject product, String categoryId) {
        JsonObject c = category(categoryId);
        return c != null && (str(c, "Id").equals(str(product, "CategoryId"))
                || c.has("SubCategories") && find(c.getAsJsonArray("SubCategories"), str(product, "CategoryId")) != null);
    }

    private JsonObject product(String id) {
        return find(data.getAsJsonArray("Products"), id);
    }

    private static long unitPrice(JsonObject p) {
        return p.has("SalePrice") ? p.get("SalePrice").getAsLong() : p.get("Price").getAsLong();
    }

    /** A product in ProductViewModel's fields. */
    private JsonObject productView(JsonObject p, String base) {
        boolean sale = p.has("SalePrice");
        return obj("id", str(p, "Id"), "thumbnailUrl", base + "images/p" + str(p, "Id") + ".png",
                "primaryTitle", str(find(data.getAsJsonArray("Brands"), str(p, "BrandId")), "Title"),
                "secondaryTitle", str(p, "Title"), "discountedPriceValue", unitPrice(p),
                "primaryPriceValue", sale ? p.get("Price").getAsLong() : 0, "onSale", sale,
                "exitStatus", p.has("Status") ? p.get("Status").getAsInt() : 2, "hasGift", p.has("Gift") && p.get("Gift").getAsBoolean());
    }

    private static String listLink(JsonObject category) {
        try {
            return "calvania://app/category/" + str(category, "Id") + "?title=" + URLEncoder.encode(str(category, "Title"), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Object> homeRows(String categoryId, String base) {
        JsonObject category = category(categoryId);
        if (category == null || !category.has("SubCategories"))
            throw new Fail("NotFound", "دسته‌بندی پیدا نشد");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("HomeRows")) {
            JsonObject t = e.getAsJsonObject();
            int type = t.get("RowType").getAsInt();
            JsonObject row = obj("RowType", type, "Title", t.has("Title") ? str(t, "Title") : null,
                    "DisplayMode", t.has("DisplayMode") ? t.get("DisplayMode").getAsInt() : 0);
            if (t.has("Products")) {
                List<Object> products = new ArrayList<>();
                for (JsonElement p : data.getAsJsonArray("Products"))
                    if (inCategory(p.getAsJsonObject(), categoryId) && (!"sale".equals(str(t, "Products")) || p.getAsJsonObject().has("SalePrice")))
                        products.add("new".equals(str(t, "Products")) ? 0 : products.size(), productView(p.getAsJsonObject(), base));
                row.add("Products", GSON.toJsonTree(products));
                // The products route serves a row's full list unless it is the sale row
                if (!"sale".equals(str(t, "Products")))
                    row.addProperty("ListUrl", "category-" + categoryId + "/");
            }
            if (t.has("BannerWidth")) {
                List<Object> banners = new ArrayList<>();
                JsonArray subs = category.getAsJsonArray("SubCategories");
                for (int i = 0; i < (type == 6 ? Math.min(3, subs.size()) : 1); i++) {
                    JsonObject target = type == 6 ? subs.get(i).getAsJsonObject() : category;
                    String size = "?w=" + str(t, "BannerWidth") + "&h=" + str(t, "BannerHeight");
                    banners.add(obj("Link", listLink(target), "ImageUrl", base + "images/banner-" + str(target, "Id") + "-" + type + ".png" + size,
                            "SlotId", type == 6 ? 67 + i : 0, "Width", t.get("BannerWidth"), "Height", t.get("BannerHeight")));
                }
                row.add("BannerItems", GSON.toJsonTree(banners));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Products by keyword (q) or list url ("...category-7/Brand-12/", in any case), paged from 1. */
    private List<Object> search(Map<String, String> q, String base) {
        String keyword = normalize(q.get("q"));
        String categoryId = null;
        String brandId = null;
        if (q.get("url") != null) {
            Matcher c = Pattern.compile("category-(\\d+)", Pattern.CASE_INSENSITIVE).matcher(q.get("url"));
            Matcher b = Pattern.compile("Brand-(\\d+)", Pattern.CASE_INSENSITIVE).matcher(q.get("url"));
            categoryId = c.find() ? c.group(1) : null;
            brandId = b.find() ? b.group(1) : null;
        }
        int pageSize = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize"))
                : data.getAsJsonObject("Config").getAsJsonObject("ListConfig").get("PageSize").getAsInt();
        int skip = (q.containsKey("page") ? Integer.parseInt(q.get("page")) - 1 : 0) * pageSize;
        List<Object> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Products")) {
            JsonObject p = e.getAsJsonObject();
            String brand = str(find(data.getAsJsonArray("Brands"), str(p, "BrandId")), "Title");
            if ((keyword.isEmpty() || normalize(str(p, "Title") + " " + brand).contains(keyword))
                    && (categoryId == null || inCategory(p, categoryId)) && (brandId == null || brandId.equals(str(p, "BrandId")))
                    && skip-- <= 0 && found.size() < pageSize)
                found.add(productView(p, base));
        }
        return found;
    }
    //endregion

    //region account
    private JsonObject verificationCode(String phone) {
        if (phone.isEmpty())
            throw new Fail("InvalidPhone", "شماره تلفن همراه را وارد کنید");
        if (!toLatinDigits(phone).matches("09\\d{9}"))
            throw new Fail("InvalidPhone", "شماره تلفن همراه معتبر نیست");
        long seconds = data.getAsJsonObject("Config").get("CodeExpireSeconds").getAsLong();
        codes.put(toLatinDigits(phone), String.format("%05d", random.nextInt(100000)));
        codeExpiry.put(toLatinDigits(phone), System.currentTimeMillis() + seconds * 1000);
        return obj("ExpireSecondTime", seconds);
    }

    private JsonObject register(JsonObject in) {
        String phone = toLatinDigits(str(in, "Phone"));
        if (!codes.containsKey(phone) || codeExpiry.get(phone) < System.currentTimeMillis())
            throw new Fail("CodeExpired", "کد تایید منقضی شده است، دوباره درخواست کنید");
        if (!codes.get(phone).equals(toLatinDigits(str(in, "Code"))))
            throw new Fail("WrongCode", "کد تایید وارد شده صحیح نیست");
        codes.remove(phone);
        JsonObject user = users.get(phone);
        if (user == null) {
            user = obj("Phone", phone, "Password", str(in, "Password"), "FirstName", "", "LastName", "", "Email", "",
                    "NationalId", "", "BirthDate", "", "CardNo", "", "ProvinceId", 0, "Addresses", new JsonArray());
            user.addProperty("OpenCart", newCart(user, new JsonArray()).get("Id").getAsLong());
            users.put(phone, user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        return obj("Token", token, "Phone", phone, "DisplayName", displayName(user));
    }

    private static String displayName(JsonObject user) {
        String name = (str(user, "FirstName") + " " + str(user, "LastName")).trim();
        return name.isEmpty() ? str(user, "Phone") : name;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonArray addresses = user.getAsJsonArray("Addresses");
        JsonObject home = addresses.size() > 0 ? addresses.get(0).getAsJsonObject() : null;
        return obj("BirthDate", str(user, "BirthDate"), "CardNo", str(user, "CardNo"), "DisplayName", displayName(user),
                "Infos", obj("FirstName", str(user, "FirstName"), "LastName", str(user, "LastName"), "Email", str(user, "Email"),
                        "Mobile", str(user, "Phone"), "NationalId", str(user, "NationalId"), "ProvinceId", user.get("ProvinceId")),
                "ShortHomeAddress", home == null ? "" : str(home, "City") + "، " + str(home, "Address"));
    }

    private static String additionalInfoError(JsonObject user) {
        return str(user, "NationalId").isEmpty() ? "برای ثبت سفارش، کد ملی خود را در اطلاعات کاربری وارد کنید" : null;
    }
    //endregion

    //region cart, shipping and checkout
    private JsonObject newCart(JsonObject user, JsonArray items) {
        JsonObject cart = obj("Id", nextCartId++, "Phone", str(user, "Phone"), "Items", items, "Shipping", null,
                "Closed", false, "MethodId", 0, "BankGatewayId", 0, "Paid", false, "Date", System.currentTimeMillis());
        carts.put(cart.get("Id").getAsLong(), cart);
        return cart;
    }

    private static int count(JsonObject cart) {
        int n = 0;
        for (JsonElement item : cart.getAsJsonArray("Items"))
            n += item.getAsJsonObject().get("Quantity").getAsInt();
        return n;
    }

    private long total(JsonObject cart) {
        long sum = 0;
        for (JsonElement item : cart.getAsJsonArray("Items"))
            sum += unitPrice(product(str(item.getAsJsonObject(), "ProductId"))) * item.getAsJsonObject().get("Quantity").getAsInt();
        return sum;
    }

    private long payable(JsonObject cart) {
        JsonObject shipping = cart.get("Shipping").isJsonNull() ? null : cart.getAsJsonObject("Shipping");
        return total(cart) + (shipping == null ? 0 : find(data.getAsJsonArray("SubmitTypes"), str(shipping, "SubmitTypeId")).get("Cost").getAsLong());
    }

    private List<Object> cartItems(JsonObject cart, String base) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray("Items")) {
            JsonObject p = productView(product(str(e.getAsJsonObject(), "ProductId")), base);
            items.add(obj("ProductId", p.get("id"), "Title", p.get("secondaryTitle"), "Brand", p.get("primaryTitle"),
                    "ImageUrl", p.get("thumbnailUrl"), "Price", p.get("discountedPriceValue"), "Quantity", e.getAsJsonObject().get("Quantity")));
        }
        return items;
    }

    /** {order status, pay status, status code}: 1 waiting for payment, 2 paid, 3 pay on delivery. */
    private static Object[] status(JsonObject cart) {
        if (cart.get("Paid").getAsBoolean())
            return new Object[]{"در حال پردازش", "پرداخت شده", 2};
        if (cart.get("Closed").getAsBoolean() && cart.get("MethodId").getAsInt() == 4)
            return new Object[]{"در حال پردازش", "پرداخت در محل", 3};
        return new Object[]{"در انتظار پرداخت", "پرداخت نشده", 1};
    }

    private JsonObject shipping(JsonObject user) {
        List<Object> addresses = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("Addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("Province", str(find(data.getAsJsonArray("Provinces"), str(a, "ProvinceId")), "Title"));
            addresses.add(a);
        }
        return obj("Provinces", data.get("Provinces"), "RecipientAddresses", addresses, "SubmitTypes", data.get("SubmitTypes"),
                "IsShippingInputType", addresses.isEmpty(), "IncompleteAdditinalInfo", additionalInfoError(user) != null,
                "ErrorAdditinalinfo", additionalInfoError(user));
    }

    /** The choice as ShippingInfo.buildQueryString() sends it. */
    private boolean saveShipping(JsonObject cart, JsonObject user, Map<String, String> q) {
        JsonObject submitType = find(data.getAsJsonArray("SubmitTypes"), q.get("submitTypeId"));
        if (submitType == null)
            throw new Fail("InvalidShipping", "نحوه ارسال را انتخاب کنید");
        if (find(user.getAsJsonArray("Addresses"), q.get("addressId")) == null)
            throw new Fail("InvalidShipping", "آدرس گیرنده را انتخاب کنید");
        JsonArray scopes = submitType.getAsJsonArray("TimeScopes");
        if (scopes.size() > 0 && find(scopes, q.get("timeScopeId")) == null)
            throw new Fail("InvalidShipping", "زمان ارسال را انتخاب کنید");
        cart.add("Shipping", obj("SubmitTypeId", q.get("submitTypeId"), "AddressId", q.get("addressId"),
                "TimeScopeId", scopes.size() > 0 ? q.get("timeScopeId") : "0", "SendInvoice", "1".equals(q.get("sendInvoice"))));
        return true;
    }

    private JsonObject checkout(JsonObject cart, JsonObject user) {
        if (cart.get("Shipping").isJsonNull())
            throw new Fail("NoShipping", "ابتدا نحوه ارسال را انتخاب کنید");
        JsonObject shipping = cart.getAsJsonObject("Shipping");
        JsonObject address = find(user.getAsJsonArray("Addresses"), str(shipping, "AddressId"));
        JsonObject submitType = find(data.getAsJsonArray("SubmitTypes"), str(shipping, "SubmitTypeId"));
        JsonObject scope = find(submitType.getAsJsonArray("TimeScopes"), str(shipping, "TimeScopeId"));
        Object[] status = status(cart);
        List<Object> productIds = new ArrayList<>();
        for (JsonElement item : cart.getAsJsonArray("Items"))
            productIds.add(str(item.getAsJsonObject(), "ProductId"));
        return obj("Addrress", str(address, "City") + "، " + str(address, "Address"), "CartId", cart.get("Id"),
                "CartItemAnalytics", obj("ProductIds", productIds, "Revenue", payable(cart)),
                "OnlinePaymentVerified", cart.get("Paid"), "OrderStatus", status[0], "OrderStatusMobileApp", status[2],
                "PayStatus", status[1], "Payable", String.valueOf(payable(cart)), "Phone", str(address, "Phone"),
                "RecipientFullName", str(address, "RecipientName"),
                "ShipmentInfo", str(submitType, "Title") + (scope == null ? "" : " - " + str(scope, "Title")),
                "TrackStatusMessageMobileApp", (int) status[2] == 1 ? "سفارش شما هنوز پرداخت نشده است" : "سفارش شما ثبت شد و در حال آماده‌سازی است",
                "UserPaymentModes", (int) status[2] == 1 ? data.get("PaymentMethods") : new JsonArray(),
                "ShowAdditionalInfo", additionalInfoError(user) != null, "PersonalAdditionalInfo", additionalInfoError(user));
    }

    private JsonObject close(JsonObject cart, JsonObject user, JsonObject in, String base) {
        if ((int) status(cart)[2] != 1)
            throw new Fail("AlreadyClosed", "این سفارش قبلا ثبت شده است");
        if (cart.get("Shipping").isJsonNull())
            throw new Fail("NoShipping", "ابتدا نحوه ارسال را انتخاب کنید");
        JsonObject method = find(data.getAsJsonArray("PaymentMethods"), str(in, "MethodId"));
        if (method == null)
            throw new Fail("InvalidPayment", "روش پرداخت را انتخاب کنید");
        if (method.has("BankGateways") && find(method.getAsJsonArray("BankGateways"), str(in, "BankGatewayId")) == null)
            throw new Fail("InvalidPayment", "درگاه بانک را انتخاب کنید");
        cart.addProperty("Closed", true);
        cart.add("MethodId", method.get("Id"));
        cart.add("BankGatewayId", in.get("BankGatewayId"));
        cart.addProperty("Date", System.currentTimeMillis());
        if (user.get("OpenCart").getAsLong() == cart.get("Id").getAsLong())
            user.addProperty("OpenCart", newCart(user, new JsonArray()).get("Id").getAsLong());
        return obj("ResultCode", 1, "WaitingPageUrl", base + "pay/" + cart.get("Id").getAsLong());
    }

    /** The bank's waiting page for a closed cart; its links come back through result?val=, then to the app's deep link. */
    private void payPage(HttpExchange ex, JsonObject cart, boolean result, boolean paid) throws IOException {
        if (cart == null || !cart.get("Closed").getAsBoolean()) {
            send(ex, 404, "text/html", "<html><body>سفارش پیدا نشد</body></html>");
            return;
        }
        long id = cart.get("Id").getAsLong();
        boolean online = (int) status(cart)[2] == 1;
        if (result) {
            if (paid && online)
                cart.addProperty("Paid", true);
            ex.getResponseHeaders().set("Location", "calvania://checkout?dkc=" + id + "&val=" + ((int) status(cart)[2] != 1));
            send(ex, 302, "text/html", "");
            return;
        }
        String links = online
                ? "<a href=\"/pay/" + id + "/result?val=true\">پرداخت</a> | <a href=\"/pay/" + id + "/result?val=false\">انصراف</a>"
                : "<a href=\"/pay/" + id + "/result?val=true\">بازگشت به فروشگاه</a>";
        send(ex, 200, "text/html", "<html dir=\"rtl\"><body><h3>سفارش " + id + "</h3><p>مبلغ قابل پرداخت: " + payable(cart)
                + " تومان</p><p>" + status(cart)[1] + "</p>" + links + "</body></html>");
    }
    //endregion

    //region helpers
    /** A solid-colour PNG (images/NAME.png?w=&h=, 350x350 by default) or the splash GIF. */
    private static void image(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        boolean gif = name.endsWith(".gif");
        int w = q.containsKey("w") ? Integer.parseInt(q.get("w")) : gif ? 200 : 350;
        int h = q.containsKey("h") ? Integer.parseInt(q.get("h")) : w;
        BufferedImage img = new BufferedImage(w, h, gif ? BufferedImage.TYPE_BYTE_INDEXED : BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, gif ? "gif" : "png", out);
        ex.getResponseHeaders().set("Content-Type", gif ? "image/gif" : "image/png");
        ex.sendResponseHeaders(200, out.size());
        ex.getResponseBody().write(out.toByteArray());
        ex.close();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&"))
                if (!pair.isEmpty())
                    q.put(URLDecoder.decode(pair.split("=", 2)[0], "UTF-8"), pair.contains("=") ? URLDecoder.decode(pair.split("=", 2)[1], "UTF-8") : "");
        return q;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items)
            if (str(e.getAsJsonObject(), "Id").equals(id))
                return e.getAsJsonObject();
        return null;
    }

    private static String toLatinDigits(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray())
            b.append(c >= '۰' && c <= '۹' ? (char) (c - '۰' + '0') : c >= '٠' && c <= '٩' ? (char) (c - '٠' + '0') : c);
        return b.toString().trim();
    }

    private static String normalize(String s) {
        return s == null ? "" : s.replace('ي', 'ی').replace('ك', 'ک').trim().toLowerCase();
    }
    //endregion
}
