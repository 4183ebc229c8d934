/*
 * The exchange stand-in (stubs/exchange): stands in for the exchange's servers, which can't be had, with a
 * small working exchange on loopback built on OkHttp's mockwebserver. It serves the REST paths the app's
 * Retrofit interfaces name (app/api/*.java; "{group}/" prefixed paths accept the account group the app puts
 * in front) and the market stream websocket (Streams), from its own state: the symbols of market.json
 * (Market), an order book per symbol (Book) and the accounts with their codes, sessions and balances
 * (Accounts). Nothing is canned: every answer is computed from the requests it was given.
 *
 * Use: Exchange ex = Exchange.start(); ex.url() is the base to write as "fast_now_host" into the MMKV store
 * "api_host"; ex.shutdown() when done. Answers use the app's envelope
 * {"code": 200, "message": "success", "msg": "success", "data": ...}; refusals a non-200 code.
 */
package exchange;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Exchange {

    /** One request as the routes see it. */
    static final class Call {
        final RecordedRequest request;
        final String method;
        /** The path without leading '/', without the group prefix. */
        final String path;
        /** The "{group}" the path started with, or null. */
        final String group;
        final Matcher match;
        JsonObject body;
        Accounts.Session session;
        String setCookie;
        int successCode = 200;
        /** Sent beside data (a RhPageResult's pagination), or null. */
        JsonObject pagination;

        Call(RecordedRequest request, String method, String path, String group, Matcher match) {
            this.request = request;
            this.method = method;
            this.path = path;
            this.group = group;
            this.match = match;
        }

        String query(String name) {
            HttpUrl url = request.getRequestUrl();
            return url == null ? null : url.queryParameter(name);
        }

        /** A body field, else a query parameter of that name. */
        String param(String name) {
            String v = body == null ? null : Streams.str(body, name);
            return v != null ? v : query(name);
        }

        String required(String name) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, name + " required");
            return v.trim();
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Function<Call, Object> handler;

        Route(String method, String regex, Function<Call, Object> handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private static final Pattern GROUP = Pattern.compile("^([0-9]+)/(api/.*)$");
    private static final String STREAM = "api/t/v2/stream-no-fail";
    /** mockwebserver logs every request at INFO; held here so the quieter level stays set. */
    private static final java.util.logging.Logger SERVER_LOG =
            java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    public final Market market;
    public final Accounts accounts;
    final Streams streams;
    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private final JsonObject data;
    /** Register calls waiting for their code: address -> the call. */
    private final Map<String, Call> heldRegistrations = new java.util.concurrent.ConcurrentHashMap<>();
    /** Recovery codes checked by recover/.../verifycode: address -> code, until the new password is set. */
    private final Map<String, String> recoverChecked = new java.util.concurrent.ConcurrentHashMap<>();
    private String url;
    private final java.util.Map<String, RecordedRequest> lastRequests = new java.util.concurrent.ConcurrentHashMap<>();

    private Exchange(JsonObject data, PrivateKey key, long pingSeconds) {
        this.data = data;
        this.accounts = new Accounts(key);
        this.market = new Market(data, accounts);
        this.streams = new Streams(market, pingSeconds);
        market.listeners.add(streams);
        if (data.has("maker")) market.seed(data.getAsJsonObject("maker"));
        routes();
    }

    /** Starts a stand-in with market.json on a free loopback port. */
    public static Exchange start() {
        try {
            JsonObject data = JsonParser.parseString(Accounts.readBeside("market.json")).getAsJsonObject();
            PrivateKey key = Accounts.readKey(Accounts.readBeside("rsa_private_key_pkcs8.pem"));
            Exchange ex = new Exchange(data, key, 5);
            ex.listen();
            return ex;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (Exception e) {
            throw new IllegalStateException("exchange stand-in: " + e, e);
        }
    }

    private void listen() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return Exchange.this.dispatch(request);
            }
        });
        SERVER_LOG.setLevel(java.util.logging.Level.WARNING);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** The base URL with the trailing '/' Retrofit needs, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return url;
    }

    public int port() {
        return server.getPort();
    }

    /** The last code the stand-in "sent" to the email or phone number, or null. */
    public String lastCode(String emailOrPhone) {
        return accounts.lastCode(emailOrPhone);
    }

    /** Credits an account (a deposit that arrived). */
    public void deposit(String account, String asset, String amount) {
        wallet.deposit(account, asset, new BigDecimal(amount));
    }

    /** Number of open market stream sockets. */
    public int socketCount() {
        return streams.conns.size();
    }

    /** The last request the stand-in received on a path (without leading '/' and group), or null. */
    public RecordedRequest lastRequest(String path) {
        return lastRequests.get(path);
    }

    /** What the app sent on the open stream sockets of an account (null: the guest sockets), in order. */
    public List<String> socketMessages(String account) {
        List<String> sent = new ArrayList<>();
        for (Streams.Conn c : streams.conns) {
            if (java.util.Objects.equals(c.account, account)) sent.addAll(c.received);
        }
        return sent;
    }

    /** Drops every open market stream socket at once, as a lost connection would. */
    public void dropSockets() {
        for (Streams.Conn c : streams.conns) {
            okhttp3.WebSocket s = c.socket;
            if (s != null) s.close(1001, "going away");
            streams.conns.remove(c);
        }
    }

    /** The open market stream sockets go silent, as a hung connection would: nothing more reaches the app. */
    public void stallSockets() {
        for (Streams.Conn c : streams.conns) c.stalled = true;
    }

    /** The close codes of the sockets the app closed, in order. */
    public List<Integer> socketCloseCodes() {
        return new ArrayList<>(streams.closeCodes);
    }

    public void shutdown() {
        streams.shutdown();
        try {
            server.shutdown();
        } catch (IOException e) {
            // already closed
        }
    }

    // ---- dispatching ----

    MockResponse dispatch(RecordedRequest request) {
        String method = request.getMethod() == null ? "GET" : request.getMethod().toUpperCase(Locale.ROOT);
        HttpUrl requestUrl = request.getRequestUrl();
        String path = requestUrl == null ? "" : requestUrl.encodedPath();
        while (path.startsWith("/")) path = path.substring(1);
        String group = null;
        Matcher g = GROUP.matcher(path);
        if (g.matches()) {
            group = g.group(1);
            path = g.group(2);
        }
        lastRequests.put(path, request);
        if (unavailable) return envelope(503, "unavailable", null).setResponseCode(503);
        try {
            // The socket host's root answers as the stream does (the network test opens it).
            if ((path.equals(STREAM) || path.isEmpty() && request.getHeader("Upgrade") != null) && "GET".equals(method)) {
                Accounts.Session s = sessionOf(request);
                String account = s != null && s.loggedIn ? s.account.name : null;
                return new MockResponse().withWebSocketUpgrade(streams.open(account));
            }
            for (Route r : routes) {
                if (!r.method.equals(method)) continue;
                Matcher m = r.pattern.matcher(path);
                if (!m.matches()) continue;
                Call call = new Call(request, method, path, group, m);
                call.session = sessionOf(request);
                String text = request.getBody().readString(StandardCharsets.UTF_8);
                if (!text.trim().isEmpty()) {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (parsed.isJsonObject()) call.body = parsed.getAsJsonObject();
                }
                Object result = r.handler.apply(call);
                if (result instanceof MockResponse) return (MockResponse) result;
                MockResponse response = envelope(call.successCode, "success", result, call.pagination);
                if (call.setCookie != null) response.addHeader("Set-Cookie", call.setCookie);
                return response;
            }
            System.err.println("exchange stand-in: no such path: " + method + " /" + path);
            return envelope(404, "no such path: " + method + " /" + path, null).setResponseCode(404);
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            return envelope(400, String.valueOf(e.getMessage()), null);
        }
    }

    private MockResponse envelope(int code, String message, Object data) {
        return envelope(code, message, data, null);
    }

    private MockResponse envelope(int code, String message, Object data, JsonObject pagination) {
        JsonObject o = new JsonObject();
        if (pagination != null) o.add("pagination", pagination);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(o.toString());
    }

    /** The session of the authtoken cookie, else of the Authorization header. */
    private Accounts.Session sessionOf(RecordedRequest request) {
        String cookie = request.getHeader("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                part = part.trim();
                if (part.startsWith("authtoken=")) {
                    Accounts.Session s = accounts.session(part.substring("authtoken=".length()));
                    if (s != null) return s;
                }
            }
        }
        String auth = request.getHeader("Authorization");
        if (auth != null) {
            if (auth.startsWith("Bearer ")) auth = auth.substring(7);
            return accounts.session(auth.trim());
        }
        return null;
    }

    /** The logged-in account of the call; for "{group}/" paths the group must be the account's. */
    private Accounts.Account login(Call c) {
        if (c.session == null || !c.session.loggedIn) throw new ApiError(401, "login required");
        Accounts.Account a = c.session.account;
        if (c.group != null && !c.group.equals(String.valueOf(a.group()))) {
            throw new ApiError(401, "wrong account group " + c.group);
        }
        return a;
    }

    private void get(String regex, Function<Call, Object> h) {
        routes.add(new Route("GET", regex, h));
    }

    private void post(String regex, Function<Call, Object> h) {
        routes.add(new Route("POST", regex, h));
    }

    private void delete(String regex, Function<Call, Object> h) {
        routes.add(new Route("DELETE", regex, h));
    }

    // ---- routes ----

    private void routes() {
        // ConfigApi: the host config points at this server itself.
        get("api/a/v1/public/config", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("domainUse", url);
            JsonArray http = new JsonArray();
            http.add(url);
            o.add("httpUse", http);
            o.addProperty("inWall", false);
            o.addProperty("webDomainUse", url.substring(0, url.length() - 1));
            return o;
        });
        get("api/e/v1/qrcode-list", c -> data.has("qrcodes") ? data.get("qrcodes") : new JsonArray());
        // WalletApi.getRates / getRatesForAssets
        get("api/a/v1/public/rates", c -> rates(c.query("assets")));
        // Products: spot list (PositionRepository / NetTestingViewModel), base assets (AccountApi), futures
        // contracts (FuturesPositionApi).
        get("api/r/v1/products/android", c -> products(false));
        get("api/t/v3/products", c -> baseAssets());
        get("api/t/v2/futures/contract", c -> products(true));
        get("api/t/v2/futures/pricing-data", c -> pricingData());
        // FavoriteApi.getSymbolsSummary: MarketAllMapper wants code 0 here.
        get("api/t/v3/market/symbols-summary", c -> {
            c.successCode = 0;
            return symbolsSummary();
        });

        // Registration (AuthReferralApi)
        post("api/a/v1/auth/register/(email|phone)/sendcode", c -> {
            String to = address(c, c.match.group(1));
            if (accounts.account(to) != null) throw new ApiError(400, "account already exists");
            accounts.send(to, "register");
            return null;
        });
        // The app's order: register (form and password) sends the code, verifycode creates the account and
        // logs it in. Verifying before registering (the code first) also works.
        post("api/a/v1/auth/register/(email|phone)/verifycode", c -> {
            String to = address(c, c.match.group(1));
            accounts.checkCode(to, "register", c.param("code"), c.param("encryptedCode"));
            accounts.markVerified(to);
            Call held = heldRegistrations.remove(to);
            return held == null ? null : register(held, c);
        });
        post("api/a/v1/auth/register/(email|phone)", c -> {
            String to = address(c, c.match.group(1));
            if (accounts.verifiedRecently(to)) return register(c, c);
            if (accounts.account(to) != null) throw new ApiError(400, "account already exists");
            heldRegistrations.put(to, c);
            accounts.send(to, "register");
            return null;
        });

        // Log-in (AuthReferralApi, TwoFactorAuthApi)
        post("api/a/v4/auth/login/email-or-username", c -> {
            String name = c.param("email") != null ? c.param("email")
                    : c.param("username") != null ? c.param("username")
                    : c.param("emailOrUsername") != null ? c.param("emailOrUsername") : c.required("account");
            return login(c, accounts.checkPassword(name, c.param("hashedPwd"), c.param("encryptedPwd")));
        });
        post("api/a/v4/auth/login/phone", c -> login(c,
                accounts.checkPassword(c.required("phone"), c.param("hashedPwd"), c.param("encryptedPwd"))));
        post("api/a/v4/auth/login/send-code", c -> {
            Accounts.Session s = pendingLogin(c);
            String by = c.param("sendBy");
            accounts.send("email".equals(by) || s.account.phone == null ? addressOf(s.account, "email")
                    : addressOf(s.account, "sms"), "login");
            return null;
        });
        post("api/a/v4/auth/login/verify-code", c -> {
            Accounts.Session s = pendingLogin(c);
            if (s.newDevice != null) throw new ApiError(400, "confirm the new device first");
            String by = c.param("verifiedBy");
            String to = "email".equals(by) || s.account.phone == null ? addressOf(s.account, "email")
                    : addressOf(s.account, "sms");
            String code = c.param("code");
            String enc = c.param("encryptedCode");
            if (code == null && enc != null) {
                // The app encrypts code + user name; the name may be the email or the phone.
                String plain = accounts.decrypt(enc);
                code = plain.length() >= 6 ? plain.substring(0, 6) : plain;
            }
            if ("2fa".equals(by)) {
                accounts.checkAuthenticator(s.account, code);
            } else {
                accounts.checkCode(to, "login", code, null);
            }
            s.loggedIn = true;
            return userJson(s.account, s);
        });
        get("api/a/v2/auth/user/info", c -> userJson(login(c), c.session));
        get("api/a/v1/auth/logout", c -> {
            if (c.session != null && "true".equals(c.query("allDevices"))) accounts.closeAll(c.session.account);
            if (c.session != null) accounts.close(c.session.token);
            c.setCookie = "authtoken=; Path=/; Max-Age=0";
            return null;
        });

        // Spot trading (TradeOrderApi)
        get("api/t/v1/cash/balance", c -> balances(login(c), c.query("asset")));
        post("api/t/v1/cash/order", c -> {
            Accounts.Account a = login(c);
            Book.Order o = placeFromParams(a, c);
            return orderJson(o);
        });
        get("api/t/v1/(cash|margin)/order/open", c -> {
            Accounts.Account a = login(c);
            // NowMyOrder is read straight from the envelope, and OpenOrderListViewModel wants code 0.
            c.successCode = 0;
            JsonArray out = new JsonArray();
            for (Book.Order o : market.openOrders(a.name, c.query("symbol"))) {
                if (!market.symbol(o.symbol).futures) out.add(orderJson(o));
            }
            return out;
        });
        get("api/t/v1/order/hist", c -> {
            Accounts.Account a = login(c);
            List<Book.Order> all = market.orderHistory(a.name, c.query("symbol"));
            int page = intOr(c.query("page"), 1), size = intOr(c.query("pageSize"), 20);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                // FutureOrderHistroyEntity also reads the account category, the filled quantity as cumQty
                // and the fee; this stand-in charges none.
                Book.Order order = all.get(i);
                Market.Symbol s = market.symbol(order.symbol);
                JsonObject row = orderJson(order);
                row.addProperty("ac", s.futures ? "FUTURES" : "CASH");
                row.addProperty("cumQty", Market.plain(order.filled));
                row.addProperty("cumFee", "0");
                row.addProperty("feeAsset", s.quote);
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("data", rows);
            o.addProperty("page", page);
            o.addProperty("pageSize", size);
            o.addProperty("totalSize", all.size());
            o.addProperty("hasNext", page * size < all.size());
            return o;
        });
        delete("api/t/v1/(cash|margin)/order", c -> {
            Accounts.Account a = login(c);
            Book.Order o = market.cancelOrder(a.name, Long.parseLong(c.required("orderId")));
            return orderJson(o);
        });
        delete("api/t/v1/(cash|margin)/order/all", c -> {
            Accounts.Account a = login(c);
            JsonArray out = new JsonArray();
            for (Book.Order o : market.openOrders(a.name, c.param("symbol"))) {
                if (!market.symbol(o.symbol).futures) out.add(orderJson(market.cancelOrder(a.name, o.id)));
            }
            // CancelOrderResp is an object: the cancelled orders go under "orders".
            JsonObject answer = new JsonObject();
            answer.add("orders", out);
            return answer;
        });
        routesLogin();
        routesMarket();
        routesWallet();
        routesCopy();
        routesFutures();
        routesMsg();
        routesSafety();
        routesFuturesLists();
        routesMine();
        routesSso();
        routesPages();
        routesPush();
        routesHome();
        routesAlerts();
        routesWalletBook();
        routesInvite();
        routesInfra();
        routesTrader();
        routesKline();
        routesFunding();
        routesLiquidation();
        routesFuturesStops();
        routesAcc();
    }

    // ---- account helpers ----

    /** Creates the account of a register call and logs it in with the answer to the call answered now. */
    private JsonObject register(Call c, Call answered) {
        boolean email = c.match.group(1).equals("email");
        Accounts.Account a = accounts.register(email ? c.required("email") : null,
                email ? null : c.required("phone"), c.param("dialCode"), c.param("countryCode"),
                c.param("inviteCode"), c.param("hashedPwd"), c.param("encryptedPwd"));
        if (c.param("deviceId") != null) a.devices.add(c.param("deviceId"));
        return loggedIn(answered, a);
    }

    private static String address(Call c, String kind) {
        return kind.equals("email") ? Accounts.key(c.required("email")) : c.required("phone");
    }

    private static String addressOf(Accounts.Account a, String by) {
        return "email".equals(by) ? (a.email != null ? a.email : a.phone) : (a.phone != null ? a.phone : a.email);
    }

    private Accounts.Session pendingLogin(Call c) {
        if (c.session == null) throw new ApiError(401, "log in first");
        return c.session;
    }

    /** Opens a session; it is logged in at once unless the account wants a log-in code. */
    private JsonObject login(Call c, Accounts.Account a) {
        String device = c.param("deviceId");
        boolean newDevice = device != null && !a.devices.isEmpty() && !a.devices.contains(device);
        if (a.loginCodeRequired || a.authenticatorKey != null || newDevice) {
            Accounts.Session s = accounts.open(a, false);
            if (!a.loginCodeRequired && newDevice) s.newDevice = device;
            c.setCookie = "authtoken=" + s.token + "; Path=/; HttpOnly";
            return userJson(a, s);
        }
        if (device != null) a.devices.add(device);
        return loggedIn(c, a);
    }

    private JsonObject loggedIn(Call c, Accounts.Account a) {
        Accounts.Session s = accounts.open(a, true);
        c.setCookie = "authtoken=" + s.token + "; Path=/; HttpOnly";
        return userJson(a, s);
    }

    /** The user as the app keeps it (AccountStore.saveUser): ids, addresses, group, authorization, flags. */
    private JsonObject userJson(Accounts.Account a, Accounts.Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("userId", String.valueOf(a.id));
        o.addProperty("uid", String.valueOf(a.id));
        o.addProperty("username", usernames.getOrDefault(a.name, a.name));
        o.addProperty("usernameOriginal", usernames.get(a.name));
        o.addProperty("email", a.email);
        o.addProperty("phone", a.phone);
        o.addProperty("dialCode", a.dialCode);
        o.addProperty("countryCode", a.countryCode);
        o.addProperty("registration", a.registration);
        o.addProperty("notification", "phone".equals(notifyBy.get(a.name)) ? a.phone : a.email != null ? a.email : a.phone);
        o.addProperty("inviteCode", a.inviteCode);
        o.addProperty("accountGroup", a.group());
        o.addProperty("futureTermsAccepted", futuresTerms.getOrDefault(Accounts.key(a.name), 0));
        o.addProperty("authorization", s == null ? null : s.token);
        boolean in = s != null && s.loggedIn;
        o.addProperty("loginSuccessful", in);
        // A bound authenticator stays "twoFactorRequired" once logged in: the safety centre shows it as bound.
        o.addProperty("twoFactorRequired", a.authenticatorKey != null
                || !in && (s == null || s.newDevice == null) && a.loginCodeRequired);
        o.addProperty("antiPhishingCodeSet", a.antiPhishingCode != null);
        JsonArray by = new JsonArray();
        if (a.email != null) by.add("email");
        if (a.phone != null) by.add("sms");
        o.add("verifiedBy", by);
        if (!in && s != null && s.newDevice != null) {
            // The codes a new device is confirmed with, all at once (VerifyInstruction, high verify).
            JsonObject method = new JsonObject();
            method.add("channels", deviceChannels(a));
            JsonArray methods = new JsonArray();
            methods.add(method);
            JsonObject instruction = new JsonObject();
            instruction.add("allowedVerificationMethods", methods);
            instruction.addProperty("highVerify", true);
            o.add("verifyInstruction", instruction);
        }
        return o;
    }

    /** What a new device of the account is confirmed with: each bound address and the authenticator's code. */
    private static JsonArray deviceChannels(Accounts.Account a) {
        JsonArray channels = new JsonArray();
        if (a.email != null) channels.add("email");
        if (a.phone != null) channels.add("sms");
        if (a.authenticatorKey != null) channels.add("2fa");
        return channels;
    }

    // ---- market answers ----

    private JsonArray rates(String assets) {
        List<String> wanted = new ArrayList<>();
        if (assets != null && !assets.trim().isEmpty()) {
            for (String a : assets.split(",")) if (!a.trim().isEmpty()) wanted.add(a.trim().toUpperCase(Locale.ROOT));
        } else {
            wanted.addAll(market.assets());
        }
        BigDecimal btc = market.usdPrice("BTC");
        JsonArray out = new JsonArray();
        for (String a : wanted) {
            BigDecimal usd = market.usdPrice(a);
            if (usd == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("asset", a);
            o.addProperty("usdPrice", usd.setScale(8, RoundingMode.HALF_UP).doubleValue());
            o.addProperty("cnyPrice", usd.multiply(market.usdCny).setScale(8, RoundingMode.HALF_UP).doubleValue());
            o.addProperty("btcPrice", btc == null ? 0d : usd.divide(btc, 10, RoundingMode.HALF_UP).doubleValue());
            out.add(o);
        }
        return out;
    }

    /** The symbols of one kind with the fields of market.json plus their derived names and status. */
    private JsonArray products(boolean futures) {
        JsonArray out = new JsonArray();
        for (Market.Symbol s : market.symbols()) {
            if (s.futures != futures) continue;
            JsonObject o = new JsonObject();
            o.addProperty("symbol", s.name);
            o.addProperty("displayName", futures ? s.name : s.name);
            o.addProperty("baseAsset", s.base);
            o.addProperty("quoteAsset", s.quote);
            o.addProperty("settlementAsset", s.quote);
            o.addProperty("status", "Normal");
            o.addProperty("statusCode", "Normal");
            o.addProperty("priceScale", s.priceScale);
            o.addProperty("qtyScale", s.qtyScale);
            o.addProperty("notionalScale", s.priceScale);
            o.addProperty("tickSize", s.str("tickSize", null));
            o.addProperty("lotSize", s.str("lotSize", null));
            o.addProperty("minQty", s.str("minQty", null));
            o.addProperty("maxQty", s.str("maxQty", null));
            o.addProperty("minNotional", s.str("minNotional", null));
            o.addProperty("maxNotional", s.str("maxNotional", null));
            o.addProperty("collapseDecimals", s.str("collapseDecimals", null));
            // The depth merge precisions (Product.disPlayScale) and display scales the trade page reads.
            JsonArray scales = new JsonArray();
            for (String d : s.str("collapseDecimals", "").split(",")) if (!d.trim().isEmpty()) scales.add(d.trim());
            o.add("disPlayScale", scales);
            o.addProperty("qtyScaleForDisplay", s.qtyScale);
            o.addProperty("notionalScaleForDisplay", s.priceScale);
            // The precisions of the assets themselves: the quick-amount buttons round to them.
            o.addProperty("base_nativeScale", s.qtyScale);
            o.addProperty("quote_nativeScale", s.priceScale);
            // When trading opens (a pre-listing pair counts down to it); 0 when it has always traded.
            o.addProperty("tradingStartTime", Long.parseLong(s.str("tradingStartTime", "0")));
            // A leveraged token (Product.isEtf and the fields SpannableStringUtil.etfSymbolColor reads).
            if (s.str("underlying", null) != null) {
                o.addProperty("etf", true);
                o.addProperty("etfType", s.str("etfType", "Long"));
                o.addProperty("etfLeverage", Integer.parseInt(s.str("etfLeverage", "1")));
                o.addProperty("etfFullName", s.str("etfFullName", s.name));
            }
            if (futures) {
                o.addProperty("maxLeverage", Integer.parseInt(s.str("maxLeverage", "20")));
                JsonObject lot = new JsonObject();
                lot.addProperty("qtyScale", s.qtyScale);
                lot.addProperty("lotSize", s.str("lotSize", null));
                lot.addProperty("minQty", s.str("minQty", null));
                lot.addProperty("maxQty", s.str("maxQty", null));
                o.add("lotSizeFilter", lot);
                JsonObject priceFilter = new JsonObject();
                priceFilter.addProperty("priceScale", s.priceScale);
                priceFilter.addProperty("tickSize", s.str("tickSize", null));
                o.add("priceFilter", priceFilter);
                futuresProductFields(o, s);
            }
            out.add(o);
        }
        return out;
    }

    /** Per base asset of the spot symbols: its quote assets and symbols. */
    private JsonArray baseAssets() {
        Map<String, JsonObject> byBase = new LinkedHashMap<>();
        for (Market.Symbol s : market.symbols()) {
            if (s.futures) continue;
            JsonObject o = byBase.computeIfAbsent(s.base, b -> {
                JsonObject n = new JsonObject();
                n.addProperty("baseAsset", b);
                n.add("quoteAssets", new JsonArray());
                n.add("symbols", new JsonArray());
                return n;
            });
            o.getAsJsonArray("quoteAssets").add(s.quote);
            o.getAsJsonArray("symbols").add(s.name);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : byBase.values()) out.add(o);
        return out;
    }

    /** FuturesPricingData as Gson reads it: contracts and collaterals. */
    private JsonObject pricingData() {
        JsonObject ws = streams.pricing();
        JsonArray contracts = new JsonArray();
        for (JsonElement e : ws.getAsJsonArray("con")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("symbol", c.get("s"));
            o.add("lastPrice", c.get("lp"));
            o.add("markPrice", c.get("mp"));
            o.add("indexPrice", c.get("ip"));
            o.add("fundingRate", c.get("r"));
            o.add("nextFundingTime", c.get("f"));
            o.add("time", c.get("t"));
            contracts.add(o);
        }
        JsonArray collaterals = new JsonArray();
        for (JsonElement e : ws.getAsJsonArray("col")) {
            JsonObject o = new JsonObject();
            o.add("asset", e.getAsJsonObject().get("a"));
            o.add("referencePrice", e.getAsJsonObject().get("p"));
            collaterals.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("contracts", contracts);
        out.add("collaterals", collaterals);
        return out;
    }

    /** Every symbol's 24 h summary (MarketAllViewModel.parseMarketData / updateFromJson keys). */
    private JsonArray symbolsSummary() {
        JsonArray out = new JsonArray();
        for (Market.Symbol s : market.symbols()) {
            JsonObject d = streams.summaryData(s);
            d.addProperty("s", s.name);
            d.addProperty("ba", s.base);
            d.addProperty("quote", s.quote);
            // The app reads "qa" as the quote asset and "d" as the market ("FUTURES" for contracts).
            d.addProperty("qa", s.quote);
            d.addProperty("d", s.futures ? "FUTURES" : "CASH");
            out.add(d);
        }
        return out;
    }

    private JsonArray balances(Accounts.Account a, String onlyAsset) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> e : accounts.balances(a.name).entrySet()) {
            if (onlyAsset != null && !onlyAsset.isEmpty() && !onlyAsset.equalsIgnoreCase(e.getKey())) continue;
            out.add(balanceJson(e.getKey(), e.getValue()));
        }
        if (onlyAsset != null && !onlyAsset.isEmpty() && out.size() == 0) {
            out.add(balanceJson(onlyAsset.toUpperCase(Locale.ROOT), new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO}));
        }
        return out;
    }

    private static JsonObject balanceJson(String asset, BigDecimal[] b) {
        JsonObject o = new JsonObject();
        o.addProperty("asset", asset);
        o.addProperty("availableBalance", Market.plain(b[0]));
        o.addProperty("frozenBalance", Market.plain(b[1]));
        o.addProperty("totalBalance", Market.plain(b[0].add(b[1])));
        return o;
    }

    private Book.Order placeFromParams(Accounts.Account a, Call c) {
        String symbol = c.required("symbol");
        String type = c.required("orderType");
        String qty = c.param("orderQty");
        boolean notional = "true".equalsIgnoreCase(c.param("isNotionalQty"));
        String price = c.param("orderPrice");
        BigDecimal q = qty == null ? null : new BigDecimal(qty);
        if (c.param("stopPrice") != null) {
            return market.placeStopOrder(a.name, symbol, c.required("side"), type, price == null ? null : new BigDecimal(price),
                    q, new BigDecimal(c.param("stopPrice")), c.param("coid"));
        }
        return market.placeOrder(a.name, symbol, c.required("side"), type,
                price == null ? null : new BigDecimal(price), notional ? null : q, notional ? q : null,
                c.param("coid"));
    }

    private JsonObject orderJson(Book.Order o) {
        return Streams.orderJson(market, o);
    }

    private static int intOr(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }


    // ---- log-in, registration checks, password recovery ----

    /** The country (code in countries.json) the IP check places this machine's callers in. */
    public volatile String callersCountry = "US";

    private void routesLogin() {
        // The IP check before registering: this machine's callers are placed in callersCountry.
        get("api/a/v1/auth/user/ip-check", c -> {
            JsonObject country = null;
            for (JsonElement each : countries()) {
                if (each.getAsJsonObject().get("code").getAsString().equals(callersCountry)) country = each.getAsJsonObject();
            }
            if (country == null) throw new ApiError(500, "no country " + callersCountry);
            JsonObject o = new JsonObject();
            o.addProperty("isRestricted", country.get("disableRegistration").getAsBoolean());
            o.addProperty("countryName", country.get("en").getAsString());
            return o;
        });
        // The country list of the pickers (Country: code, dialCode, ch, en, disableRegistration).
        get("api/a/v1/auth/country/info", c -> countries());

        // New-device log-in: a code to the account's email or phone (sendBy), then login/device with it.
        post("api/a/v4/auth/login/device/send-code", c -> {
            Accounts.Session s = pendingLogin(c);
            accounts.send(addressOf(s.account, c.param("sendBy")), "device");
            return null;
        });
        post("api/a/v4/auth/login/device", c -> {
            Accounts.Session s = pendingLogin(c);
            if (s.newDevice == null) throw new ApiError(400, "no device to confirm");
            // Every code the login answer's verifyInstruction named.
            for (JsonElement channel : deviceChannels(s.account)) {
                String by = channel.getAsString();
                String code = c.param("2fa".equals(by) ? "encrypted2FaCode" : "email".equals(by) ? "encryptedEmailCode" : "encryptedSmsCode");
                if (code == null) throw new ApiError(400, "verification code required");
                if ("2fa".equals(by)) accounts.checkAuthenticator(s.account, accounts.decrypt(code));
                else accounts.checkCode(addressOf(s.account, by), "device", accounts.decrypt(code), null);
            }
            s.account.devices.add(s.newDevice);
            s.newDevice = null;
            s.loggedIn = true;
            return userJson(s.account, s);
        });

        // Password recovery: a code to the account's address, its check, then the new password with the
        // checked code again.
        post("api/a/v1/auth/password/recover/(email|phone)/sendcode", c -> {
            String to = address(c, c.match.group(1));
            if (accounts.account(to) == null) throw new ApiError(400, "account does not exist");
            accounts.send(to, "recover");
            return null;
        });
        post("api/a/v1/auth/password/recover/(email|phone)/verifycode", c -> {
            String to = address(c, c.match.group(1));
            String code = recoverCode(c, to);
            accounts.checkCode(to, "recover", code, null);
            recoverChecked.put(to, code);
            return null;
        });
        post("api/a/v1/auth/password/recover/(email|phone)/setpassword", c -> {
            String to = address(c, c.match.group(1));
            String checked = recoverChecked.get(to);
            if (checked == null || !checked.equals(recoverCode(c, to))) {
                throw new ApiError(400, "verification code is wrong or expired");
            }
            Accounts.Account a = accounts.account(to);
            accounts.setPassword(a, c.param("hashedPwd"), c.param("encryptedPwd"));
            recoverChecked.remove(to);
            return userJson(a, null);
        });
    }

    /** The plain code of a recovery call: "code", else the code in front of the address in encryptedCode. */
    private String recoverCode(Call c, String to) {
        String code = c.param("code");
        String encrypted = c.param("encryptedCode");
        if (code != null || encrypted == null) return code;
        String plain = accounts.decrypt(encrypted);
        return plain.length() >= 6 ? plain.substring(0, 6) : plain;
    }

    private static JsonArray countries() {
        try {
            return JsonParser.parseString(Accounts.readBeside("countries.json")).getAsJsonArray();
        } catch (IOException e) {
            throw new ApiError(500, e.getMessage());
        }
    }


    // ---- home and market ----

    /** The newest app version published (GET api/a/v1/app/android compares with it); null: none. */
    private volatile String appVersion;
    /** The maintenance notice shown to the apps (GET api/s/v1/app/tips); null tips: none. */
    private volatile String maintenanceTitle, maintenanceTips;
    private volatile boolean maintenanceForced;
    /** Favourite symbols per account, spot and futures together, newest first. */
    private final Map<String, List<String>> favorites = new LinkedHashMap<>();

    /** Publishes a new app version: apps older than it are told to update. */
    public void publishAppVersion(String version) {
        appVersion = version;
    }

    /** Announces a maintenance notice (tips null withdraws it); a forced one can't be dismissed. */
    public void announceMaintenance(String title, String tips, boolean forced) {
        maintenanceTitle = title;
        maintenanceTips = tips;
        maintenanceForced = forced;
    }

    /** The favourite symbols of an account (spot and futures), newest first. */
    public synchronized List<String> favorites(String account) {
        return new ArrayList<>(favorites.getOrDefault(account, new ArrayList<>()));
    }

    private void routesMarket() {
        // AccountApi.getAndroidUpdate: is a newer version than the app's published?
        get("api/a/v1/app/android", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("hasUpdate", appVersion != null && compareVersions(appVersion, c.query("version")) > 0);
            o.addProperty("isForced", 0);
            o.addProperty("isRedTips", false);
            if (o.get("hasUpdate").getAsBoolean()) o.addProperty("downloadUrl", url + "app/android/fubit-" + appVersion + ".apk");
            return o;
        });
        // AccountApi.getMaintenanceTips
        get("api/s/v1/app/tips", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("useful", maintenanceTips != null);
            o.addProperty("isForced", maintenanceForced);
            o.addProperty("title", maintenanceTitle);
            o.addProperty("tips", maintenanceTips);
            return o;
        });
        // FavoriteApi: the logged-in account's favourites.
        post("api/e/v1/favorite", c -> {
            Market.Symbol known = market.symbol(c.required("symbol"));
            if (known == null) throw new ApiError(400, "no such symbol");
            String symbol = known.name;
            synchronized (this) {
                List<String> list = favorites.computeIfAbsent(login(c).name, k -> new ArrayList<>());
                list.remove(symbol);
                list.add(0, symbol);
            }
            return null;
        });
        delete("api/e/v1/favorite", c -> {
            String symbol = c.required("symbol");
            synchronized (this) {
                favorites.computeIfAbsent(login(c).name, k -> new ArrayList<>()).remove(symbol);
            }
            return null;
        });
        get("api/e/v2/favorite", c -> favoritesJson(login(c), false));
        get("api/e/v2/favorite-futures", c -> favoritesJson(login(c), true));
        // FavoriteApi.getPopularSearchProducts: the symbols with the most trades first.
        get("api/t/v1/popular-search-product", c -> {
            List<Market.Symbol> all = new ArrayList<>(market.symbols());
            all.sort((a, b) -> Integer.compare(b.trades.size(), a.trades.size()));
            JsonArray out = new JsonArray();
            for (Market.Symbol s : all) {
                JsonObject info = new JsonObject();
                info.addProperty("symbol", s.name);
                JsonObject o = new JsonObject();
                o.add("productInfo", info);
                out.add(o);
            }
            return out;
        });
    }

    /** FavoriteInfo rows of one kind: symbol, assets and the rank (newest first). */
    private synchronized JsonArray favoritesJson(Accounts.Account a, boolean futures) {
        JsonArray out = new JsonArray();
        List<String> list = favorites.getOrDefault(a.name, new ArrayList<>());
        for (int i = 0; i < list.size(); i++) {
            Market.Symbol s = market.symbol(list.get(i));
            if (s == null || s.futures != futures) continue;
            JsonObject rank = new JsonObject();
            rank.addProperty("frontPriority", list.size() - i);
            JsonObject o = new JsonObject();
            o.addProperty("symbol", s.name);
            o.addProperty("baseAsset", s.base);
            o.addProperty("quoteAsset", s.quote);
            o.add("rank", rank);
            out.add(o);
        }
        return out;
    }

    /** Compares dotted versions number by number ("1.0.10" > "1.0.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOr(x[i].replaceAll("[^0-9]", ""), 0) : 0;
            int q = i < y.length ? intOr(y[i].replaceAll("[^0-9]", ""), 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }


    // ---- wallet (WalletApi): balances with their values, futures collateral, transfers, deposit, withdraw ----

    /** The wallet service: futures collateral, transfers, deposit addresses, withdrawals and their records. */
    public Wallet wallet;

    private void routesWallet() {
        wallet = new Wallet(accounts);
        get("api/t/v2/spot-balance", c -> {
            Accounts.Account a = login(c);
            JsonArray out = new JsonArray();
            for (Map.Entry<String, BigDecimal[]> e : accounts.balances(a.name).entrySet()) out.add(spotAsset(e.getKey(), e.getValue()));
            return out;
        });
        get("api/t/v1/spot-balance", c -> {
            String asset = c.required("asset").toUpperCase(Locale.ROOT);
            return spotAsset(asset, accounts.balance(login(c).name, asset));
        });
        get("api/t/v3/cash/balance", c -> {
            String asset = c.required("asset").toUpperCase(Locale.ROOT);
            JsonObject o = balanceJson(asset, accounts.balance(login(c).name, asset));
            BigDecimal btc = market.usdPrice("BTC"), usd = market.usdPrice(asset);
            BigDecimal total = o.get("totalBalance").getAsBigDecimal();
            o.addProperty("btcValue", btc == null || usd == null ? "0" : Market.plain(total.multiply(usd).divide(btc, 8, RoundingMode.HALF_UP)));
            return o;
        });
        get("api/t/v3/assets-with-rank", c -> {
            Accounts.Account a = login(c);
            JsonArray out = new JsonArray();
            for (String asset : market.assets()) {
                JsonObject o = spotAsset(asset, accounts.balance(a.name, asset));
                o.addProperty("status", "Normal");
                o.addProperty("numConfirmations", 1);
                BigDecimal usd = market.usdPrice(asset);
                o.addProperty("availableAmountInUsdt", Wallet.value(accounts.balance(a.name, asset)[0], usd).doubleValue());
                out.add(o);
            }
            return out;
        });
        get("api/t/v2/futures/position", c -> {
            Accounts.Account a = login(c);
            JsonArray collaterals = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : wallet.futures(a.name).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("asset", e.getKey());
                o.addProperty("assetName", e.getKey());
                o.addProperty("balance", Market.plain(e.getValue()));
                o.addProperty("availableBalance", Market.plain(e.getValue()));
                o.addProperty("maxTransferable", Market.plain(e.getValue()));
                o.addProperty("discountFactor", "1");
                BigDecimal usd = market.usdPrice(e.getKey());
                o.addProperty("referencePrice", usd == null ? "0" : Market.plain(usd));
                collaterals.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("ac", String.valueOf(a.id));
            o.addProperty("accountId", String.valueOf(a.id));
            o.addProperty("accountRole", "normal");
            o.add("collaterals", collaterals);
            o.add("contracts", futuresContracts(a));
            return o;
        });
        get("api/t/v2/futures/collateral", c -> {
            JsonArray out = new JsonArray();
            if (data.has("collaterals")) for (JsonElement e : data.getAsJsonArray("collaterals")) {
                JsonObject o = new JsonObject();
                o.add("asset", e);
                o.add("assetName", e);
                o.add("displayName", e);
                o.addProperty("conversionFactor", "1");
                o.addProperty("discountFactor", "1");
                o.addProperty("statusCode", "Normal");
                out.add(o);
            }
            return out;
        });
        post("api/t/v2/futures/transfer/(deposit|withdraw)", c -> {
            wallet.transfer(login(c).name, c.required("asset"), new BigDecimal(c.required("amount")),
                    c.match.group(1).equals("deposit"));
            return null;
        });
        get("api/e/v2/event-transfer-type", c -> {
            JsonArray out = new JsonArray();
            out.add("CASH_TO_FUTURES");
            out.add("FUTURES_TO_CASH");
            return out;
        });
        get("api/e/v2/event-transfer-record", c -> page(wallet.transfers(login(c).name), c, "asset", "transferType"));
        get("api/a/v1/wallet/transactions", c -> page(wallet.transactions(login(c).name), c, "asset", "transactionType"));
        get("api/a/v1/wallet/deposit-withdraw-tips", c -> new JsonArray());
        get("api/a/v2/wallet/deposit/address", c -> {
            Accounts.Account a = login(c);
            String asset = c.required("asset").toUpperCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (Wallet.Chain chain : Wallet.chains(asset)) {
            if (c.param("blockchain") != null && !chain.name.equals(c.param("blockchain"))) continue;
            JsonObject address = new JsonObject();
            address.addProperty("address", Wallet.depositAddress(a.name, asset, chain));
            address.addProperty("destTag", "");
            address.addProperty("tagType", "");
            address.addProperty("chainName", chain.name);
            address.addProperty("chainDisplayName", chain.name);
            address.addProperty("numConfirmations", 1);
            address.addProperty("depositMinSize", "0");
            address.add("tips", new JsonArray());
            address.addProperty("greyDepositButton", false);
            list.add(address);
            }
            JsonObject o = new JsonObject();
            o.addProperty("asset", asset);
            o.addProperty("assetName", asset);
            o.addProperty("notes", "");
            o.add("address", list);
            return o;
        });
        get("api/a/v2/wallet/withdraw/info", c -> {
            Accounts.Account a = login(c);
            String asset = c.required("asset").toUpperCase(Locale.ROOT);
            JsonArray chains = new JsonArray();
            for (Wallet.Chain chain : Wallet.chains(asset)) {
            JsonObject d = new JsonObject();
            d.addProperty("chainName", chain.name);
            d.addProperty("chainDisplayName", chain.name);
            d.addProperty("fee", Market.plain(chain.fee));
            d.addProperty("minWithdrawSize", Market.plain(chain.minWithdraw));
            d.addProperty("regex", chain.regex);
            d.addProperty("tagType", "");
            d.addProperty("tagId", "");
            d.addProperty("greyWithdrawButton", false);
            chains.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("asset", asset);
            o.addProperty("availableAmount", accounts.balance(a.name, asset)[0].doubleValue());
            o.add("chainData", chains);
            return o;
        });
        // WithdrawCallback takes code 0 as a passed pre-check.
        post("api/a/v1/wallet/withdraw/pre-qualification-check", c -> {
            Accounts.Account a = login(c);
            c.successCode = 0;
            String amount = c.param("amount");
            return wallet.withdraw(a.name, c.required("asset"), c.param("blockChain"), amount == null ? null : new BigDecimal(amount),
                    withdrawAddress(c), false);
        });
        post("api/a/v1/auth/wallet/withdraw/send-code", c -> {
            Accounts.Account a = login(c);
            accounts.send(addressOf(a, c.param("sendBy")), "withdraw");
            return null;
        });
        post("api/a/v1/auth/wallet/withdraw", c -> {
            Accounts.Account a = login(c);
            String enc = c.param("encryptedEmailCode") != null ? c.param("encryptedEmailCode") : c.param("encryptedSmsCode");
            String by = c.param("encryptedEmailCode") != null ? "email" : "sms";
            accounts.checkCode(addressOf(a, by), "withdraw", null, enc);
            return wallet.withdraw(a.name, c.required("asset"), c.param("blockChain"), new BigDecimal(c.required("amount")), withdrawAddress(c), true);
        });
    }

    private static String withdrawAddress(Call c) {
        JsonObject addrData = c.body == null || !c.body.has("addrData") ? null : c.body.getAsJsonObject("addrData");
        return addrData == null ? null : Streams.str(addrData, "address");
    }

    /** A spot balance as NewCoinAsset reads it, with its price in USDT. */
    private JsonObject spotAsset(String asset, BigDecimal[] b) {
        JsonObject o = new JsonObject();
        o.addProperty("assetCode", asset);
        o.addProperty("assetName", asset);
        BigDecimal usd = market.usdPrice(asset);
        o.addProperty("priceInUSDT", usd == null ? null : Market.plain(usd));
        JsonObject cash = new JsonObject();
        cash.addProperty("totalAmount", Market.plain(b[0].add(b[1])));
        cash.addProperty("availableAmount", Market.plain(b[0]));
        o.add("cashAccount", cash);
        return o;
    }

    /** One page (page, pageSize) of records, newest first, filtered by asset and kind when asked. */
    private static JsonObject page(List<JsonObject> all, Call c, String assetKey, String kindKey) {
        String asset = c.query("asset");
        String kind = c.query(kindKey);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject r : all) {
            if (asset != null && !asset.isEmpty() && !asset.equalsIgnoreCase(Streams.str(r, assetKey))) continue;
            if (kind != null && !kind.isEmpty() && !kind.equalsIgnoreCase(Streams.str(r, kindKey))) continue;
            kept.add(r);
        }
        int page = intOr(c.query("page"), 1), size = intOr(c.query("pageSize"), 20);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < kept.size() && i < page * size; i++) rows.add(kept.get(i));
        JsonObject o = new JsonObject();
        o.add("data", rows);
        o.addProperty("page", page);
        o.addProperty("hasNext", page * size < kept.size());
        return o;
    }


    // ---- copy trading (CopyTradingApi) ----

    /** Trader applications, follower agreements and follows. */
    public final CopyTrading copyTrading = new CopyTrading();

    /** The exchange's review of a trader application: approves the account's application. */
    public void approveTrader(String account) {
        Accounts.Account a = accounts.account(account);
        CopyTrading.Trader t = a == null ? null : copyTrading.trader(String.valueOf(a.id));
        if (t == null) throw new IllegalStateException(account + " did not apply as trader");
        synchronized (copyTrading) {
            t.status = "approved";
            t.approvedAt = System.currentTimeMillis();
        }
    }

    private void routesCopy() {
        String base = "api/task/copytrading/";
        // The approved traders a page at a time (RhPageResult: code 0), sorted by tsort.
        get(base + "trader/list", c -> {
            c.successCode = 0;
            Accounts.Account me = c.session != null && c.session.loggedIn ? c.session.account : null;
            String text = c.query("text");
            List<CopyTrading.Trader> list = new ArrayList<>();
            synchronized (copyTrading) {
                for (CopyTrading.Trader t : copyTrading.traders.values()) {
                    if (!t.approved()) continue;
                    if (text != null && !t.nickName().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) continue;
                    list.add(t);
                }
                int sort = intOr(c.query("tsort"), 0);
                // Hot (0) by current followers, total followers (5) by all who ever followed; the rate, profit
                // and order sorts (1-4) rest on copied orders, none closed here, so all tie; ties go by age.
                list.sort((x, y) -> {
                    int a = sort == 0 ? copyTrading.followers(y) - copyTrading.followers(x)
                            : sort == 5 ? y.totalFollowers - x.totalFollowers : 0;
                    return a != 0 ? a : Long.compare(x.approvedAt, y.approvedAt);
                });
                JsonArray out = new JsonArray();
                for (int i : page(c, list.size())) out.add(traderRow(list.get(i), me));
                return out;
            }
        });
        get(base + "trader/apply", c -> {
            Accounts.Account a = login(c);
            CopyTrading.Trader t = copyTrading.trader(String.valueOf(a.id));
            JsonObject o = new JsonObject();
            o.addProperty("status", t == null ? "" : t.status);
            o.addProperty("email", t == null ? "" : t.email);
            o.addProperty("telegram", t == null || t.telegram == null ? "" : t.telegram);
            o.addProperty("reason", t == null ? "" : t.reason);
            return o;
        });
        post(base + "trader/apply", c -> {
            Accounts.Account a = login(c);
            String email = c.required("email");
            if (!email.contains("@")) throw new ApiError(400, "email is not valid");
            synchronized (copyTrading) {
                CopyTrading.Trader t = copyTrading.trader(String.valueOf(a.id));
                if (t != null && !t.status.equals("rejected")) throw new ApiError(400, "already applied");
                copyTrading.traders.put(a.id, new CopyTrading.Trader(a, email, c.param("telegram")));
            }
            return "initiated";
        });
        // The trader's own detail when traderId is left out.
        get(base + "trader/info", c -> {
            String id = c.query("traderId");
            Accounts.Account me = c.session != null && c.session.loggedIn ? c.session.account : null;
            if (id == null && me != null) id = String.valueOf(me.id);
            CopyTrading.Trader t = copyTrading.trader(id);
            if (t == null || !t.approved()) throw new ApiError(400, "no such trader");
            synchronized (copyTrading) {
                JsonObject o = new JsonObject();
                o.addProperty("balance", Market.plain(accounts.balance(t.account.name, "USDT")[0]));
                o.addProperty("followers", copyTrading.followers(t));
                o.addProperty("nickName", t.nickName());
                o.addProperty("nickNameEn", t.nickNameEn);
                o.addProperty("openingDate", t.approvedAt);
                o.addProperty("totalProfit", "0");
                o.addProperty("yesterdayProfit", "0");
                o.addProperty("pswitch", t.pswitch);
                o.addProperty("shareProfitRate", "0.1");
                o.addProperty("declaration", t.declaration);
                o.addProperty("declarationEn", t.declarationEn);
                o.addProperty("maxFollowers", CopyTrading.MAX_FOLLOWERS);
                o.addProperty("followStatus", me != null && copyTrading.follow(me, t) != null ? 1 : 0);
                o.addProperty("group", t.account.group());
                o.addProperty("balanceSwitch", t.balanceSwitch);
                return o;
            }
        });
        post(base + "trader/profit/switch", c -> {
            CopyTrading.Trader t = trader(login(c));
            synchronized (copyTrading) {
                if (c.param("pswitch") != null) t.pswitch = Integer.parseInt(c.param("pswitch"));
                if (c.param("balanceSwitch") != null) t.balanceSwitch = Integer.parseInt(c.param("balanceSwitch"));
            }
            return null;
        });
        // The trader's followers a page at a time; removing one stops its follow and closes what it copied.
        get(base + "trader/follower/list", c -> {
            c.successCode = 0;
            List<CopyTrading.Follow> list = copyTrading.followsOf(trader(login(c)));
            JsonArray out = new JsonArray();
            for (int i : page(c, list.size())) {
                Accounts.Account f = list.get(i).follower;
                JsonObject o = new JsonObject();
                o.addProperty("accountId", String.valueOf(f.id));
                o.addProperty("avgCost", list.get(i).followFund.doubleValue());
                o.addProperty("nickName", f.name.contains("@") ? f.name.substring(0, f.name.indexOf('@')) : f.name);
                o.addProperty("totalOrders", 0);
                o.addProperty("userId", String.valueOf(f.id));
                out.add(o);
            }
            return out;
        });
        post(base + "trader/delete/follower", c -> {
            CopyTrading.Trader t = trader(login(c));
            CopyTrading.Follow gone = null;
            synchronized (copyTrading) {
                for (CopyTrading.Follow f : copyTrading.followsOf(t)) if (String.valueOf(f.follower.id).equals(c.required("accountId"))) gone = f;
                if (gone == null) throw new ApiError(400, "not a follower");
                copyTrading.follows.remove(gone);
            }
            closePositions(gone.follower, null, t);
            return null;
        });
        // The trader's declaration and nickname (TraderSignStatus: status -1 never set, 1 shown), taken at once.
        get(base + "trader/(declaration|nickname)", c -> signStatus(trader(login(c)), c.match.group(1).equals("nickname")));
        post(base + "trader/declaration", c -> {
            CopyTrading.Trader t = trader(login(c));
            String text = c.required("declaration");
            synchronized (copyTrading) {
                t.declaration = text;
                t.declarationEn = c.param("declarationEn");
            }
            return null;
        });
        post(base + "trader/nickname", c -> {
            CopyTrading.Trader t = trader(login(c));
            String name = c.required("nickName");
            synchronized (copyTrading) {
                t.nickName = name;
                t.nickNameEn = c.param("nickNameEn");
            }
            return null;
        });
        // The trader's statistics (TraderInfoStatsHistoryEntity).
        post(base + "trader/stats/history", c -> {
            CopyTrading.Trader t = copyTrading.trader(c.param("traderId"));
            if (t == null) throw new ApiError(400, "no such trader");
            // From the followers' closed copies of this trader; the stand-in keeps no closed positions of the trader's own.
            BigDecimal followerProfit = BigDecimal.ZERO;
            int closed = 0, won = 0;
            for (List<JsonObject> rows : copyTrading.history.values()) {
                for (JsonObject r : rows) {
                    if (!r.get("traderId").getAsString().equals(String.valueOf(t.account.id))) continue;
                    BigDecimal pnl = r.get("pnl").getAsBigDecimal();
                    followerProfit = followerProfit.add(pnl);
                    closed++;
                    if (pnl.signum() > 0) won++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("followerProfit", Market.plain(followerProfit));
            o.addProperty("maxReturn", "0");
            o.addProperty("profit", "0");
            o.addProperty("profitRate", "0");
            o.addProperty("updateTime", System.currentTimeMillis());
            o.addProperty("winRate", closed == 0 ? "0" : Market.plain(BigDecimal.valueOf(won).divide(BigDecimal.valueOf(closed), 4, RoundingMode.HALF_UP)));
            return o;
        });
        post(base + "trader/preference", c -> new JsonArray());
        // The trader's open positions (its own, traderId or the caller), or the caller's copied ones.
        get("api/t/v2/futures/copy-trading-position/(trader|follower)", c -> {
            boolean follower = c.match.group(1).equals("follower");
            CopyTrading.Trader t = follower ? null : copyTrading.trader(c.query("traderId"));
            Accounts.Account a = follower || t == null ? login(c) : t.account;
            JsonArray out = new JsonArray();
            synchronized (market) {
                for (Map.Entry<String, FuturesPosition> e : futuresPositions.entrySet()) {
                    CopyTrading.Trader from = follower ? copyTrading.copiedPositions.get(e.getKey()) : copyTrading.trader(String.valueOf(a.id));
                    if (e.getKey().startsWith(Accounts.key(a.name) + " ") && e.getValue().qty.signum() != 0 && from != null) {
                        out.add(copiedPositionJson(a, e.getKey().split(" "), e.getValue(), from));
                    }
                }
            }
            return out;
        });
        // A fill of a trader's futures order is copied to each follower at market, in proportion to its follow setting.
        market.listeners.add(new Market.Listener() {
            @Override
            public void onBookChanged(Market.Symbol symbol, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
            }

            @Override
            public void onTrades(Market.Symbol symbol, List<Book.Trade> trades) {
                if (!symbol.futures) return;
                for (Book.Trade t : trades) {
                    for (Book.Order o : new Book.Order[] {t.maker, t.taker}) {
                        String mode = o == t.taker ? futuresOrderModes.getOrDefault(o.id, placingMode) : futuresOrderModes.get(o.id);
                        Accounts.Account a = accounts.account(o.account);
                        if (mode != null && a != null) closedCopy(a, o, t, positionKey(o.account, symbol.name, mode, o.isBuy()));
                        CopyTrading.Trader trader = a == null ? null : copyTrading.trader(String.valueOf(a.id));
                        if (mode == null || trader == null || !trader.approved() || copyTrading.copies.contains(o.id)) continue;
                        boolean longSide = positionKey(o.account, symbol.name, mode, o.isBuy()).endsWith(" LONG") || mode.equals("net") && o.isBuy();
                        for (CopyTrading.Follow f : copyTrading.followsOf(trader)) {
                            BigDecimal qty = f.followType.equals("notional")
                                    ? new BigDecimal(f.followLimit).multiply(t.qty).divide(t.price.multiply(o.qty), symbol.qtyScale, RoundingMode.DOWN)
                                    : t.qty.multiply(new BigDecimal(f.followRate)).movePointLeft(2).setScale(symbol.qtyScale, RoundingMode.DOWN);
                            String followerMode = futuresModes.getOrDefault(Accounts.key(f.follower.name), "hedge");
                            if (!followerMode.equals("net")) followerMode += longSide ? "l" : "s";
                            if (qty.signum() > 0) copyOrder(f.follower, symbol.name, o.isBuy(), followerMode, qty, trader);
                        }
                    }
                }
            }

            @Override
            public void onOrder(Book.Order order) {
            }
        });
        // The follower's closed copied positions (of one trader when given), newest first; none kept for traders.
        get("api/t/v2/order/copy-trading/(trader|follower)-history", c -> {
            JsonArray rows = new JsonArray();
            if (c.match.group(1).equals("follower")) {
                for (JsonObject r : copyTrading.history.getOrDefault(login(c), List.of())) {
                    if (c.query("traderId") == null || c.query("traderId").equals(r.get("traderId").getAsString())) rows.add(r);
                }
            }
            int page = Math.max(1, intOr(c.query("page"), 1));
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("pageSize", 20);
            o.addProperty("hasNext", rows.size() > page * 20);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * 20; i < rows.size() && i < page * 20; i++) data.add(rows.get(i));
            o.add("data", data);
            return o;
        });

        // The follower side.
        get(base + "follower/config", c -> {
            Accounts.Account a = login(c);
            JsonObject o = new JsonObject();
            o.addProperty("agreementFlag", copyTrading.agreed.contains(a.id) ? 1 : 0);
            JsonArray assets = new JsonArray();
            for (Market.Symbol s : market.symbols()) if (s.futures) assets.add(s.name);
            o.add("assetList", assets);
            return o;
        });
        post(base + "follower/rule", c -> {
            Accounts.Account a = login(c);
            synchronized (copyTrading) {
                if ("1".equals(c.param("agreementFlag")) && !copyTrading.agreed.contains(a.id)) copyTrading.agreed.add(a.id);
                CopyTrading.Trader t = copyTrading.trader(c.param("traderId"));
                CopyTrading.Follow f = t == null ? null : copyTrading.follow(a, t);
                if (f != null) settings(c, a, f);
            }
            return null;
        });
        get(base + "follower/info", c -> {
            Accounts.Account a = login(c);
            BigDecimal fund = BigDecimal.ZERO;
            for (CopyTrading.Follow f : copyTrading.followsOf(a)) fund = fund.add(f.followFund);
            JsonObject o = new JsonObject();
            o.addProperty("totalDeposit", Market.plain(fund));
            o.addProperty("totalProfit", "0");
            return o;
        });
        // The settings of following one trader; blank settings while not following.
        get(base + "follower/follow/info", c -> {
            Accounts.Account a = login(c);
            CopyTrading.Trader t = copyTrading.trader(c.query("traderId"));
            if (t == null) throw new ApiError(400, "no such trader");
            CopyTrading.Follow f = copyTrading.follow(a, t);
            JsonObject o = new JsonObject();
            o.addProperty("dailyProfit", "0");
            o.addProperty("followFund", f == null ? "" : Market.plain(f.followFund));
            o.addProperty("followLimit", f == null ? "" : f.followLimit);
            o.addProperty("nickName", t.nickName());
            o.addProperty("stopLoss", f == null ? "" : f.stopLoss);
            o.addProperty("stopProfit", f == null ? "" : f.stopProfit);
            o.addProperty("totalProfit", "0");
            o.addProperty("traderId", String.valueOf(t.account.id));
            o.addProperty("totalOrderCount", "0");
            o.addProperty("followAsset", f == null ? null : f.followAsset);
            o.addProperty("followType", f == null ? "" : f.followType);
            o.addProperty("followRate", f == null ? "" : f.followRate);
            return o;
        });
        post(base + "follower/follow", c -> {
            Accounts.Account a = login(c);
            CopyTrading.Trader t = copyTrading.trader(c.required("traderId"));
            if (t == null || !t.approved()) throw new ApiError(400, "no such trader");
            if (t.account == a) throw new ApiError(400, "a trader cannot follow itself");
            if (!copyTrading.agreed.contains(a.id)) throw new ApiError(400, "agree to the follower terms first");
            synchronized (copyTrading) {
                CopyTrading.Follow f = copyTrading.follow(a, t);
                boolean added = f == null;
                if (added && copyTrading.followers(t) >= CopyTrading.MAX_FOLLOWERS) throw new ApiError(400, "the trader has no room for followers");
                if (added) f = new CopyTrading.Follow(a, t);
                settings(c, a, f);
                if (added) {
                    copyTrading.follows.add(f);
                    t.totalFollowers++;
                }
            }
            return null;
        });
        // Stops following; the copied positions of that trader are closed with it.
        delete(base + "follower/follow", c -> {
            Accounts.Account a = login(c);
            CopyTrading.Trader t = copyTrading.trader(c.required("traderId"));
            synchronized (copyTrading) {
                CopyTrading.Follow f = t == null ? null : copyTrading.follow(a, t);
                if (f == null) throw new ApiError(400, "not following this trader");
                copyTrading.follows.remove(f);
            }
            closePositions(a, null, t);
            return null;
        });
        get(base + "follower/trader/list", c -> {
            c.successCode = 0;
            Accounts.Account a = login(c);
            List<CopyTrading.Follow> list = copyTrading.followsOf(a);
            JsonArray out = new JsonArray();
            for (int i : page(c, list.size())) {
                CopyTrading.Follow f = list.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("assetValue", Market.plain(f.followFund));
                o.addProperty("nickName", f.trader.nickName());
                o.addProperty("totalOrderCount", "0");
                o.addProperty("totalProfit", "0");
                o.addProperty("totalFollowedPnl", "0");
                o.addProperty("traderId", String.valueOf(f.trader.account.id));
                o.addProperty("nickNameEn", f.trader.nickNameEn);
                o.addProperty("balanceSwitch", 1);
                out.add(o);
            }
            return out;
        });
    }

    /**
     * The indexes of the rows on the call's page (1-based, 20 rows) of a list of total rows; the call's answer
     * gets the pagination (totalSize counts the pages).
     */
    private static List<Integer> page(Call c, int total) {
        int page = Math.max(1, intOr(c.query("page"), 1)), size = 20;
        c.pagination = new JsonObject();
        c.pagination.addProperty("page", page);
        c.pagination.addProperty("pageSize", size);
        c.pagination.addProperty("total", total);
        c.pagination.addProperty("totalSize", (total + size - 1) / size);
        List<Integer> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < total && i < page * size; i++) rows.add(i);
        return rows;
    }

    private JsonObject signStatus(CopyTrading.Trader t, boolean nickName) {
        synchronized (copyTrading) {
            JsonObject o = new JsonObject();
            o.addProperty("status", (nickName ? t.nickName : t.declaration) == null ? -1 : 1);
            o.addProperty("declaration", t.declaration == null ? "" : t.declaration);
            o.addProperty("declarationEn", t.declarationEn);
            o.addProperty("nickName", t.nickName());
            o.addProperty("nickNameEn", t.nickNameEn);
            o.addProperty("sign", t.declaration == null ? "" : t.declaration);
            return o;
        }
    }

    private CopyTrading.Trader trader(Accounts.Account a) {
        CopyTrading.Trader t = copyTrading.trader(String.valueOf(a.id));
        if (t == null || !t.approved()) throw new ApiError(400, "not a trader");
        return t;
    }

    /** One row of the trader list as TraderInfo reads it; followStatus 1 when the caller follows. */
    private JsonObject traderRow(CopyTrading.Trader t, Accounts.Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("declaration", t.declaration);
        o.addProperty("declarationEn", t.declarationEn);
        o.addProperty("followers", copyTrading.followers(t));
        o.addProperty("totalFollowers", t.totalFollowers);
        o.add("histProfitRates", histProfitRates(t));
        o.addProperty("maxFollowers", CopyTrading.MAX_FOLLOWERS);
        o.addProperty("nickName", t.nickName());
        o.addProperty("nickNameEn", t.nickNameEn);
        o.addProperty("profilePic", "");
        o.addProperty("profitRate", 0d);
        o.addProperty("totalOrders", 0);
        o.addProperty("totalProfit", 0d);
        o.addProperty("accountId", String.valueOf(t.account.id));
        o.addProperty("followStatus", me != null && copyTrading.follow(me, t) != null ? 1 : 0);
        o.addProperty("winRate", 0d);
        o.addProperty("group", t.account.group());
        return o;
    }

    /**
     * Takes the follow settings of the call: the fund the follower sets aside must be covered by the
     * follower's available USDT; the type is "notional" (followLimit per order) or "percentage" (followRate).
     */
    private void settings(Call c, Accounts.Account a, CopyTrading.Follow f) {
        String fund = c.param("followFund");
        if (fund != null && !fund.trim().isEmpty()) {
            BigDecimal value = new BigDecimal(fund.trim());
            if (value.signum() <= 0) throw new ApiError(400, "followFund must be positive");
            BigDecimal committed = BigDecimal.ZERO;
            for (CopyTrading.Follow o : copyTrading.followsOf(a)) if (o != f) committed = committed.add(o.followFund);
            if (value.add(committed).compareTo(accounts.balance(a.name, "USDT")[0]) > 0) {
                throw new ApiError(400, "followFund is more than the available balance");
            }
            f.followFund = value;
        }
        String type = c.param("followType");
        if (type != null && !type.isEmpty()) {
            if (!type.equals("notional") && !type.equals("percentage")) throw new ApiError(400, "unknown followType " + type);
            f.followType = type;
        }
        if (c.param("followAsset") != null) f.followAsset = c.param("followAsset");
        if (c.param("followLimit") != null) f.followLimit = c.param("followLimit");
        if (c.param("followRate") != null) f.followRate = c.param("followRate");
        if (c.param("stopProfit") != null) f.stopProfit = c.param("stopProfit");
        if (c.param("stopLoss") != null) f.stopLoss = c.param("stopLoss");
    }

    // ---- futures trading ----

    /** Position mode per account ("net", "hedge", "multi"); the app starts in hedge mode. */
    private final Map<String, String> futuresModes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Leverage per account and symbol ("account symbol" -> leverage); 10 until set. */
    private final Map<String, Integer> futuresLeverages = new java.util.concurrent.ConcurrentHashMap<>();
    /** The position mode each futures order was placed in. */
    private final Map<Long, String> futuresOrderModes = new java.util.concurrent.ConcurrentHashMap<>();

    /** The futures terms version each account accepted (0: none). */
    private final Map<String, Integer> futuresTerms = new java.util.concurrent.ConcurrentHashMap<>();

    private void routesFutures() {
        market.listeners.add(new Market.Listener() {
            @Override
            public void onBookChanged(Market.Symbol symbol, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
            }

            @Override
            public void onTrades(Market.Symbol symbol, List<Book.Trade> trades) {
                if (!symbol.futures) return;
                for (Book.Trade t : trades) {
                    fill(t.maker, t, futuresOrderModes.get(t.maker.id));
                    fill(t.taker, t, futuresOrderModes.getOrDefault(t.taker.id, placingMode));
                }
            }

            @Override
            public void onOrder(Book.Order order) {
            }
        });
        post("api/a/v1/auth/terms", c -> {
            Accounts.Account a = login(c);
            futuresTerms.put(Accounts.key(a.name), Integer.parseInt(c.required("futureTermsAccepted")));
            return userJson(a, c.session);
        });
        get("api/t/v2/futures/position-mode", c -> positionModeJson(login(c), c.query("symbol")));
        post("api/t/v2/futures/position-mode", c -> {
            Accounts.Account a = login(c);
            String mode = c.required("positionMode");
            if (!mode.equals("net") && !mode.equals("hedge") && !mode.equals("multi")) {
                throw new ApiError(400, "unknown positionMode " + mode);
            }
            futuresModes.put(Accounts.key(a.name), mode);
            return positionModeJson(a, c.param("symbol"));
        });
        post("api/t/v2/futures/order", c -> {
            Accounts.Account a = login(c);
            Market.Symbol s = market.symbol(c.required("symbol"));
            if (s == null || !s.futures) throw new ApiError(400, "unknown futures symbol " + c.param("symbol"));
            boolean limit = "limit".equalsIgnoreCase(c.required("orderType"));
            BigDecimal qty = new BigDecimal(c.required("orderQty"));
            BigDecimal price = limit ? new BigDecimal(c.required("orderPrice")) : market.lastPrice(s.name);
            if (qty.signum() <= 0) throw new ApiError(400, "orderQty must be positive");
            String mode = c.param("positionMode");
            if (mode == null) mode = futuresModes.getOrDefault(Accounts.key(a.name), "hedge");
            boolean buy = "buy".equalsIgnoreCase(c.required("side"));
            synchronized (market) {
                if (reduces(mode, buy, "true".equals(c.param("reduceOnly")))) {
                    // A closing order may not be larger than what of the position no other closing order holds.
                    FuturesPosition held = futuresPositions.get(positionKey(a.name, s.name, mode, buy));
                    BigDecimal free = held == null ? BigDecimal.ZERO : held.qty.abs().subtract(pendingClose(a.name, s.name, mode, buy));
                    if (qty.compareTo(free) > 0) throw new ApiError(400, "the order is larger than the position");
                } else {
                    // The order's initial margin, added to that of the positions and the open orders, must be
                    // covered by the collateral and the unrealized PnL.
                    BigDecimal needed = futuresPositionMargin(a).add(futuresOpenOrderMargin(a)).add(orderMargin(a, s.name, price, qty));
                    if (needed.compareTo(futuresCollateralValue(a).add(futuresUnrealizedPnl(a))) > 0) {
                        throw new ApiError(400, "insufficient margin");
                    }
                }
                placingMode = mode;
                try {
                    Book.Order o = market.placeOrder(a.name, s.name, c.required("side"), limit ? "Limit" : "Market",
                            limit ? price : null, qty, null, c.param("coid"));
                    futuresOrderModes.put(o.id, mode);
                    keepOrderStops(c, o);
                    return futuresOrderJson(o);
                } finally {
                    placingMode = null;
                }
            }
        });
        // Cross or isolated margin per symbol; not while the symbol has a position.
        post("api/t/v2/futures/margin-type", c -> {
            Accounts.Account a = login(c);
            Market.Symbol s = market.symbol(c.required("symbol"));
            if (s == null || !s.futures) throw new ApiError(400, "unknown futures symbol " + c.param("symbol"));
            String type = c.required("marginType");
            if (!type.equals("crossed") && !type.equals("isolated")) throw new ApiError(400, "unknown marginType " + type);
            synchronized (market) {
                for (String side : new String[] {"NET", "LONG", "SHORT"}) {
                    FuturesPosition p = position(a, s.name, side);
                    if (p != null && p.qty.signum() != 0) throw new ApiError(400, "the symbol has a position");
                }
                futuresMarginTypes.put(Accounts.key(a.name) + " " + s.name, type);
            }
            pushFuturesAccount(a);
            return null;
        });
        // Adds margin to an isolated position from the collateral (a negative amount takes it back, down to
        // the position's initial margin).
        post("api/t/v2/futures/isolated-position-margin", c -> {
            Accounts.Account a = login(c);
            Market.Symbol s = market.symbol(c.required("symbol"));
            if (s == null || !s.futures) throw new ApiError(400, "unknown futures symbol " + c.param("symbol"));
            BigDecimal amount = new BigDecimal(c.required("amount"));
            String mode = c.param("positionMode");
            synchronized (market) {
                FuturesPosition p = futuresPositions.get(positionKey(a.name, s.name, mode == null || mode.isEmpty() ? "net" : mode, true));
                if (p == null || p.qty.signum() == 0 || p.isolatedMargin.signum() == 0) throw new ApiError(400, "no isolated position");
                if (amount.compareTo(wallet.futures(a.name).getOrDefault(s.quote, BigDecimal.ZERO)) > 0) throw new ApiError(400, "insufficient margin");
                if (p.isolatedMargin.add(amount).compareTo(orderMargin(a, s.name, market.lastPrice(s.name), p.qty.abs())) < 0) {
                    throw new ApiError(400, "the margin would fall below the initial margin");
                }
                p.isolatedMargin = p.isolatedMargin.add(amount);
                wallet.settleFutures(a.name, s.quote, amount.negate());
            }
            return null;
        });
        get("api/t/v2/futures/order/open", c -> {
            Accounts.Account a = login(c);
            // The app reads this answer as NowMyOrder, whose success code is 0.
            c.successCode = 0;
            JsonArray out = new JsonArray();
            for (Book.Order o : market.openOrders(a.name, c.query("symbol"))) {
                if (market.symbol(o.symbol).futures) out.add(futuresOrderJson(o));
            }
            return out;
        });
        // Leverage per symbol, from 1 to the symbol's max, if the collateral covers the margin at the new leverage.
        post("api/t/v2/futures/leverage", c -> {
            Accounts.Account a = login(c);
            Market.Symbol s = market.symbol(c.required("symbol"));
            if (s == null || !s.futures) throw new ApiError(400, "unknown futures symbol " + c.param("symbol"));
            int leverage = Integer.parseInt(c.required("leverage"));
            if (leverage < 1 || leverage > Integer.parseInt(s.str("maxLeverage", "20"))) throw new ApiError(400, "leverage out of range");
            synchronized (market) {
                Integer before = futuresLeverages.put(Accounts.key(a.name) + " " + s.name, leverage);
                if (futuresPositionMargin(a).add(futuresOpenOrderMargin(a)).compareTo(futuresCollateralValue(a).add(futuresUnrealizedPnl(a))) > 0) {
                    futuresLeverages.put(Accounts.key(a.name) + " " + s.name, before == null ? 10 : before);
                    throw new ApiError(400, "insufficient margin");
                }
            }
            pushFuturesAccount(a);
            return null;
        });
        // Closes the account's positions at market (of one symbol, and "buy": the longs, "sell": the shorts, when
        // given); cancelOpen also cancels the open futures orders.
        delete("api/t/v2/futures/position/all", c -> {
            Accounts.Account a = login(c);
            String symbol = c.param("symbol"), side = c.param("side");
            synchronized (market) {
                if ("true".equals(c.param("cancelOpen"))) cancelFuturesOrders(a, symbol);
                for (Market.Symbol s : market.symbols()) {
                    if (!s.futures || symbol != null && !symbol.equals(s.name)) continue;
                    for (String ps : new String[] {"NET", "LONG", "SHORT"}) {
                        FuturesPosition p = position(a, s.name, ps);
                        if (p == null || p.qty.signum() == 0 || side != null && (p.qty.signum() > 0) != side.equalsIgnoreCase("buy")) continue;
                        closeFutures(a, s.name, ps, p.qty.abs());
                    }
                }
            }
            pushFuturesAccount(a);
            return null;
        });
        // Reverses a position at market: closes it and opens the other side with its size (one-way: one order of twice it).
        post("api/t/v2/futures/reversing-order", c -> {
            Accounts.Account a = login(c);
            Market.Symbol s = market.symbol(c.required("symbol"));
            if (s == null || !s.futures) throw new ApiError(400, "unknown futures symbol " + c.param("symbol"));
            String mode = c.required("positionMode");
            boolean isLong = "LONG".equalsIgnoreCase(c.required("side"));
            synchronized (market) {
                if ("true".equals(c.param("cancelAll"))) cancelFuturesOrders(a, s.name);
                String side = mode.equals("net") ? "NET" : isLong ? "LONG" : "SHORT";
                FuturesPosition p = position(a, s.name, side);
                if (p == null || p.qty.signum() == 0) throw new ApiError(400, "no position");
                BigDecimal qty = p.qty.abs();
                if (mode.equals("net")) {
                    futuresMarket(a, s.name, !isLong, "net", qty.add(qty));
                } else {
                    closeFutures(a, s.name, side, qty);
                    futuresMarket(a, s.name, !isLong, mode + (isLong ? "s" : "l"), qty);
                }
            }
            pushFuturesAccount(a);
            return null;
        });
        // Take profit and stop loss of a position: "Full" for all of it (set or cancel each side), "Partial" adds one for partialQty.
        post("api/t/v2/futures/position-exit-order", c -> {
            Accounts.Account a = login(c);
            Market.Symbol s = market.symbol(c.required("symbol"));
            if (s == null || !s.futures) throw new ApiError(400, "unknown futures symbol " + c.param("symbol"));
            String mode = c.param("positionMode");
            FuturesPosition p = futuresPositions.get(positionKey(a.name, s.name, mode == null ? "net" : mode, true));
            if (p == null || p.qty.signum() == 0) throw new ApiError(400, "no position");
            BigDecimal mark = market.lastPrice(s.name);
            String tp = "set".equals(c.param("takeProfitAction")) ? c.required("takeProfitPrice") : null;
            String sl = "set".equals(c.param("stopLossAction")) ? c.required("stopLossPrice") : null;
            // A long's take profit is above the mark price and its stop loss below; a short's the other way.
            if (tp != null && new BigDecimal(tp).compareTo(mark) * p.qty.signum() <= 0) throw new ApiError(400, "take profit on the wrong side of the mark price");
            if (sl != null && new BigDecimal(sl).compareTo(mark) * p.qty.signum() >= 0) throw new ApiError(400, "stop loss on the wrong side of the mark price");
            synchronized (market) {
                boolean partial = "Partial".equals(c.param("posStopMode"));
                JsonObject stop = partial || p.stops.isEmpty() || !"Full".equals(p.stopMode) ? new JsonObject() : p.stops.get(0);
                for (String f : new String[] {"stopLossPrice", "stopLossTrigger", "stopLossLimitPx", "takeProfitPrice", "takeProfitTrigger",
                        "takeProfitLimitPx", "partialId", "partialQty"}) if (!stop.has(f)) stop.addProperty(f, "");
                if (partial) {
                    BigDecimal partQty = new BigDecimal(c.required("partialQty"));
                    if (partQty.signum() <= 0 || partQty.compareTo(p.qty.abs()) > 0) throw new ApiError(400, "partialQty above the position");
                    stop.addProperty("partialQty", Market.plain(partQty));
                    stop.addProperty("partialId", String.valueOf(market.now()));
                } else {
                    p.stops.clear();
                }
                if (tp != null || "cancel".equals(c.param("takeProfitAction"))) {
                    stop.addProperty("takeProfitPrice", tp == null ? "" : tp);
                    stop.addProperty("takeProfitTrigger", tp == null ? "" : java.util.Objects.toString(c.param("takeProfitTrigger"), ""));
                    stop.addProperty("takeProfitLimitPx", tp == null ? "" : java.util.Objects.toString(c.param("takeProfitLimitPx"), ""));
                }
                if (sl != null || "cancel".equals(c.param("stopLossAction"))) {
                    stop.addProperty("stopLossPrice", sl == null ? "" : sl);
                    stop.addProperty("stopLossTrigger", sl == null ? "" : java.util.Objects.toString(c.param("stopLossTrigger"), ""));
                }
                stop.addProperty("t", market.now());
                p.stops.add(stop);
                p.stopMode = partial ? "Partial" : "Full";
            }
            pushFuturesAccount(a);
            return null;
        });
        // A take profit or stop loss the mark price reaches closes its part of the position at market, after the trade.
        market.listeners.add(new Market.Listener() {
            @Override
            public void onBookChanged(Market.Symbol symbol, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
            }

            @Override
            public void onTrades(Market.Symbol symbol, List<Book.Trade> trades) {
                if (symbol.futures) java.util.concurrent.CompletableFuture.runAsync(() -> triggerStops(symbol.name));
            }

            @Override
            public void onOrder(Book.Order order) {
            }
        });
    }

    private void triggerStops(String symbol) {
        java.util.Set<Accounts.Account> changed = new java.util.HashSet<>();
        synchronized (market) {
            BigDecimal mark = market.lastPrice(symbol);
            for (Map.Entry<String, FuturesPosition> e : futuresPositions.entrySet()) {
                FuturesPosition p = e.getValue();
                String[] key = e.getKey().split(" ");
                if (!key[1].equals(symbol) || p.qty.signum() == 0) continue;
                for (JsonObject stop : p.stops) {
                    String tp = Streams.str(stop, "takeProfitPrice"), sl = Streams.str(stop, "stopLossPrice");
                    boolean hit = tp != null && !tp.isEmpty() && mark.compareTo(new BigDecimal(tp)) * p.qty.signum() >= 0
                            || sl != null && !sl.isEmpty() && mark.compareTo(new BigDecimal(sl)) * p.qty.signum() <= 0;
                    if (!hit) continue;
                    Accounts.Account a = accounts.account(key[0]);
                    String part = Streams.str(stop, "partialQty");
                    p.stops.remove(stop);
                    closeFutures(a, symbol, key[2], part == null || part.isEmpty() ? p.qty.abs() : p.qty.abs().min(new BigDecimal(part)));
                    changed.add(a);
                    break;
                }
                if (p.qty.signum() == 0) p.stops.clear();
            }
        }
        for (Accounts.Account a : changed) pushFuturesAccount(a);
    }

    /** Places a futures market order of the account in a position mode; its fills go to that mode's position. */
    private void futuresMarket(Accounts.Account a, String symbol, boolean buy, String mode, BigDecimal qty) {
        placingMode = mode;
        try {
            futuresOrderModes.put(market.placeOrder(a.name, symbol, buy ? "Buy" : "Sell", "Market", null, qty, null, null).id, mode);
        } finally {
            placingMode = null;
        }
    }

    /** Closes qty of a position (NET, LONG or SHORT side) at market. */
    private void closeFutures(Accounts.Account a, String symbol, String side, BigDecimal qty) {
        FuturesPosition p = position(a, symbol, side);
        String mode = side.equals("NET") ? "net" : futuresModes.getOrDefault(Accounts.key(a.name), "hedge") + (side.equals("LONG") ? "l" : "s");
        futuresMarket(a, symbol, p.qty.signum() < 0, mode, qty);
    }

    private void cancelFuturesOrders(Accounts.Account a, String symbol) {
        for (Book.Order o : market.openOrders(a.name, symbol)) if (market.symbol(o.symbol).futures) market.cancelOrder(a.name, o.id);
    }

    /** Pushes the account's collateral and contracts to its sockets ("futures-account-update", FuturesPositionUtil.applyPositionJson). */
    private void pushFuturesAccount(Accounts.Account a) {
        JsonObject m = new JsonObject();
        m.addProperty("m", "futures-account-update");
        m.addProperty("at", "FUTURES");
        JsonArray col = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : wallet.futures(a.name).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("a", e.getKey());
            o.addProperty("b", Market.plain(e.getValue()));
            o.addProperty("f", "1");
            col.add(o);
        }
        m.add("col", col);
        String[][] names = {{"symbol", "s"}, {"side", "sd"}, {"position", "pos"}, {"unrealizedPnl", "up"}, {"realizedPnl", "rp"},
                {"avgOpenPrice", "aop"}, {"marginType", "mt"}, {"isolatedMargin", "iw"}, {"leverage", "lev"}, {"buyOpenOrderNotional", "boon"},
                {"sellOpenOrderNotional", "soon"}, {"referenceCost", "rc"}, {"positionMode", "pmd"}, {"positionId", "pid"},
                {"posStopMode", "psm"}, {"createAt", "ca"}};
        String[][] stopNames = {{"stopLossPrice", "sl"}, {"stopLossTrigger", "slt"}, {"takeProfitPrice", "tp"}, {"takeProfitTrigger", "tpt"},
                {"takeProfitLimitPx", "tplp"}, {"t", "t"}, {"partialId", "ptid"}, {"partialQty", "ptq"}};
        JsonArray pos = new JsonArray();
        for (JsonElement e : futuresContracts(a)) {
            JsonObject o = new JsonObject();
            for (String[] n : names) o.add(n[1], e.getAsJsonObject().get(n[0]));
            JsonArray psi = new JsonArray();
            for (JsonElement stop : e.getAsJsonObject().getAsJsonArray("posStopInfoList")) {
                JsonObject st = new JsonObject();
                for (String[] n : stopNames) st.add(n[1], stop.getAsJsonObject().get(n[0]));
                psi.add(st);
            }
            o.add("psi", psi);
            pos.add(o);
        }
        m.add("pos", pos);
        streams.sendTo(a.name, m);
    }

    private JsonObject positionModeJson(Accounts.Account a, String symbol) {
        JsonObject o = new JsonObject();
        String mode = futuresModes.getOrDefault(Accounts.key(a.name), "hedge");
        // The app reads hedge mode as "Hedge" (FuturesCallback.applyPositionMode).
        o.addProperty("positionMode", mode.equals("hedge") ? "Hedge" : mode);
        o.addProperty("symbol", symbol == null ? "BTC-PERP" : symbol);
        return o;
    }

    private int leverage(Accounts.Account a, String symbol) {
        return futuresLeverages.getOrDefault(Accounts.key(a.name) + " " + symbol, 10);
    }

    private BigDecimal orderMargin(Accounts.Account a, String symbol, BigDecimal price, BigDecimal qty) {
        return price.multiply(qty).divide(BigDecimal.valueOf(leverage(a, symbol)), 8, RoundingMode.UP);
    }

    /** The initial margin the account's open futures orders hold. */
    private BigDecimal futuresOpenOrderMargin(Accounts.Account a) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Book.Order o : market.openOrders(a.name, null)) {
            if (market.symbol(o.symbol).futures) sum = sum.add(orderMargin(a, o.symbol, o.price, o.remaining()));
        }
        return sum;
    }

    /** The USD value of the account's futures collateral. */
    private BigDecimal futuresCollateralValue(Accounts.Account a) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : wallet.futures(a.name).entrySet()) {
            BigDecimal usd = market.usdPrice(e.getKey());
            if (usd != null) sum = sum.add(e.getValue().multiply(usd));
        }
        return sum;
    }

    private JsonObject futuresOrderJson(Book.Order o) {
        JsonObject j = orderJson(o);
        j.addProperty("positionMode", futuresOrderModes.get(o.id));
        j.addProperty("reduceOnly", false);
        return j;
    }

    /**
     * The futures product's market-order markup, its order limits and its margin tier: one tier up to the symbol's max notional,
     * its initial margin rate that of the max leverage, maintenance half of it.
     */
    private static void futuresProductFields(JsonObject o, Market.Symbol s) {
        o.addProperty("marketOrderPriceMarkup", s.str("marketOrderPriceMarkup", "0.05"));
        // A futures product's order limits are quantities of the base asset (FuturesOrderBuilder.validate).
        o.addProperty("minNotional", s.str("minQty", null));
        o.addProperty("maxNotional", s.str("maxQty", null));
        BigDecimal initial = BigDecimal.ONE.divide(new BigDecimal(s.str("maxLeverage", "20")), 8, RoundingMode.HALF_UP);
        JsonObject tier = new JsonObject();
        tier.addProperty("positionNotionalLowerBound", "0");
        tier.addProperty("positionNotionalUpperBound", s.str("maxNotional", "10000000"));
        tier.addProperty("initialMarginRate", Market.plain(initial));
        tier.addProperty("maintenanceMarginRate", Market.plain(initial.divide(BigDecimal.valueOf(2), 8, RoundingMode.HALF_UP)));
        JsonArray tiers = new JsonArray();
        tiers.add(tier);
        o.add("marginRequirements", tiers);
    }

    // ---- message centre, fee schedule, notification channel ----

    /** The message centre's messages, oldest first, each {id, title, content, publishTime}. */
    private final List<JsonObject> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Where each account's notices go ("email" or "phone"), by account name; unset: its first address. */
    private final Map<String, String> notifyBy = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * The fee tiers (VIP 0-7): the 30-day volume in USDT a tier starts at, then the spot major maker, major
     * taker, minor maker, minor taker rates and the futures maker and taker rates.
     */
    private final String[][] feeTiers = {
            {"0", "0.001", "0.001", "0.002", "0.002", "0.0002", "0.0005"},
            {"10000", "0.0009", "0.001", "0.0018", "0.0019", "0.00018", "0.00045"},
            {"50000", "0.0008", "0.0009", "0.0016", "0.0018", "0.00016", "0.0004"},
            {"250000", "0.0007", "0.0008", "0.0014", "0.0016", "0.00014", "0.00035"},
            {"1000000", "0.0006", "0.0007", "0.0012", "0.0014", "0.00012", "0.0003"},
            {"5000000", "0.0004", "0.0006", "0.001", "0.0012", "0.0001", "0.00028"},
            {"25000000", "0.0002", "0.0005", "0.0008", "0.001", "0.00005", "0.00025"},
            {"100000000", "0", "0.0004", "0.0006", "0.0008", "0", "0.0002"}};

    /** Publishes a message to the message centre of every account and pushes it to each (see pushes); returns its id. */
    public synchronized long postMessage(String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", messages.size() + 1L);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("publishTime", market.now());
        messages.add(m);
        JsonObject push = new JsonObject();
        push.addProperty("payload", m.toString());
        synchronized (alertLock) {
            for (Accounts.Account a : accounts.all()) pushes.computeIfAbsent(a.name, k -> new ArrayList<>()).add(push.toString());
        }
        return messages.size();
    }

    /** The rebate ratio of every account (its share of its invitees' fees). */
    private static final String REBATE_RATIO = "0.3";
    /** The refund ratio each account set, by account name + "/" + "regular" or "futures". */
    private final Map<String, String> refundRatios = new java.util.concurrent.ConcurrentHashMap<>();

    /** The invite code each account chose (update-invite-code), by account name. */
    private final Map<String, String> inviteCodes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Every code an account chose, with the account: codes stay with it after a change. */
    private final Map<String, String> inviteCodeOwners = new java.util.concurrent.ConcurrentHashMap<>();

    /** The account's invite code: the one it chose, else the one given from its id. */
    public String inviteCode(String account) {
        Accounts.Account a = accounts.account(account);
        return inviteCodes.getOrDefault(a.name, givenInviteCode(a));
    }

    private static String givenInviteCode(Accounts.Account a) {
        return String.format(Locale.ROOT, "FX%05d", a.id);
    }

    /** Whether the invitee registered with one of the codes the account had. */
    private boolean invitedBy(Accounts.Account invitee, Accounts.Account a) {
        String code = invitee.inviteCode == null ? null : invitee.inviteCode.toUpperCase(Locale.ROOT);
        return code != null && (code.equals(givenInviteCode(a)) || a.name.equals(inviteCodeOwners.get(code)));
    }

    /** Where the account's notices go: "email" or "phone". */
    public String notifyChannel(String account) {
        Accounts.Account a = accounts.account(account);
        return notifyBy.getOrDefault(a.name, a.email != null ? "email" : "phone");
    }

    private void routesMsg() {
        // AccountApi.getMessages: newest first, the page after the message maxId (0: from the newest).
        get("api/message/v1/list", c -> {
            login(c);
            long maxId = Long.parseLong(c.required("maxId"));
            int count = intOr(c.query("count"), 20);
            JsonArray list = new JsonArray();
            boolean more = false;
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i);
                if (maxId > 0 && m.get("id").getAsLong() >= maxId) continue;
                if (list.size() == count) {
                    more = true;
                    break;
                }
                list.add(m);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("next", more ? 1 : 0);
            return page;
        });
        get("api/a/v2/fee-schedule/(default|futures)", c -> feeSchedule(login(c), c.match.group(1).equals("futures")));
        // Invite and rebate (AuthReferralApi): the brokers are the accounts named in brokers; the invitees are the
        // accounts registered with the account's code, the traders those of them with a filled order.
        get("api/referral/v1/broker-check", c -> {
            Accounts.Account a = login(c);
            JsonObject o = new JsonObject();
            o.addProperty("isBroker", brokers.contains(a.name));
            return o;
        });
        get("api/e/v2/referral/referral-user-info", c -> {
            Accounts.Account a = login(c);
            JsonObject o = new JsonObject();
            o.addProperty("isBroker", brokers.contains(a.name));
            o.addProperty("inviteCode", inviteCode(a.name));
            o.addProperty("regularRebateRatio", REBATE_RATIO);
            o.addProperty("regularRefundRatio", refundRatios.getOrDefault(a.name + "/regular", "0.1"));
            o.addProperty("futuresRebateRatio", REBATE_RATIO);
            o.addProperty("futuresRefundRatio", refundRatios.getOrDefault(a.name + "/futures", "0"));
            o.addProperty("futuresRebateTier", 1);
            return o;
        });
        get("api/e/v2/referral/public/futures-tier-info", c -> {
            JsonArray tiers = new JsonArray();
            for (int i = 0; i < 3; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("tier", String.valueOf(i + 1));
                t.addProperty("lowerLimit", String.valueOf(i * 10));
                t.addProperty("rebate", String.valueOf(30 + i * 10));
                tiers.add(t);
            }
            return tiers;
        });
        get("api/referral/v1/summary", c -> {
            Accounts.Account a = login(c);
            JsonObject o = new JsonObject();
            long now = market.now();
            String[] periods = {"all", "day", "week", "month"};
            long[] spans = {Long.MAX_VALUE, 86_400_000L, 7 * 86_400_000L, 30 * 86_400_000L};
            for (int p = 0; p < periods.length; p++) {
                int invitees = 0, cash = 0, futures = 0, traders = 0, deposits = 0;
                for (Accounts.Account i : accounts.all()) {
                    if (!invitedBy(i, a)) continue;
                    invitees++;
                    if (!accounts.balances(i.name).isEmpty()) deposits++;
                    boolean tradedCash = false, tradedFutures = false;
                    for (Book.Order order : market.orderHistory(i.name, null)) {
                        if (order.filled.signum() == 0 || now - order.time > spans[p]) continue;
                        if (market.symbol(order.symbol).futures) tradedFutures = true; else tradedCash = true;
                    }
                    if (tradedCash) cash++;
                    if (tradedFutures) futures++;
                    if (tradedCash || tradedFutures) traders++;
                }
                JsonObject b = new JsonObject();
                b.addProperty("period", periods[p]);
                b.addProperty("inviteeCount", String.valueOf(invitees));
                b.addProperty("depositCount", String.valueOf(deposits));
                b.addProperty("regTraderCount", String.valueOf(cash));
                b.addProperty("futTraderCount", String.valueOf(futures));
                b.addProperty("totTraderCount", String.valueOf(traders));
                b.addProperty("regRebate", Market.plain(rebateSum(a.name, null, "regular", now - spans[p], false)));
                b.addProperty("futRebate", Market.plain(rebateSum(a.name, null, "futures", now - spans[p], false)));
                b.addProperty("totRebate", Market.plain(rebateSum(a.name, null, "all", now - spans[p], false)));
                o.add(periods[p], b);
            }
            return o;
        });
        get("api/referral/v1/invite-record", c -> {
            Accounts.Account a = login(c);
            String traded = c.query("hasTraded");
            List<JsonObject> rows = new ArrayList<>();
            for (Accounts.Account i : accounts.all()) {
                if (!invitedBy(i, a)) continue;
                boolean hasTraded = false;
                for (Book.Order order : market.orderHistory(i.name, null)) hasTraded |= order.filled.signum() > 0;
                if (traded != null && Boolean.parseBoolean(traded) != hasTraded) continue;
                JsonObject r = new JsonObject();
                r.addProperty("uid", String.valueOf(i.id));
                r.addProperty("regDate", String.valueOf(i.created));
                r.addProperty("hasTraded", hasTraded);
                r.addProperty("cumRebate", Market.plain(rebateSum(a.name, i.name, "all", Long.MIN_VALUE, false)));
                r.addProperty("cumRefund", Market.plain(rebateSum(a.name, i.name, "all", Long.MIN_VALUE, true)));
                rows.add(r);
            }
            int page = intOr(c.query("page"), 1), size = intOr(c.query("pageSize"), 20);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) data.add(rows.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("pageSize", size);
            o.addProperty("total", rows.size());
            o.add("data", data);
            return o;
        });
        post("api/e/v2/referral/update-invite-code", c -> {
            Accounts.Account a = login(c);
            String code = c.required("inviteCode").toUpperCase(Locale.ROOT);
            String owner = inviteCodeOwners.get(code);
            for (Accounts.Account other : accounts.all()) if (givenInviteCode(other).equals(code)) owner = other.name;
            if (owner != null && !owner.equals(a.name)) throw new ApiError(400, "invite code already taken");
            inviteCodeOwners.put(code, a.name);
            inviteCodes.put(a.name, code);
            return null;
        });
        // The share of the account's rebate handed on to its invitees: at most the rebate itself.
        post("api/e/v2/referral/update-refund-rate", c -> {
            Accounts.Account a = login(c);
            String type = c.required("referralAccountType");
            BigDecimal rate = new BigDecimal(c.required("rate"));
            if (!type.equals("regular") && !type.equals("futures")) throw new ApiError(400, "unknown account type " + type);
            if (rate.signum() < 0 || rate.compareTo(new BigDecimal(REBATE_RATIO)) > 0) {
                throw new ApiError(400, "rate above the rebate ratio " + REBATE_RATIO);
            }
            refundRatios.put(a.name + "/" + type, Market.plain(rate));
            return null;
        });
        post("api/a/v1/auth/notify/set-(email|phone)", c -> {
            Accounts.Account a = login(c);
            String by = c.match.group(1);
            if ((by.equals("email") ? a.email : a.phone) == null) throw new ApiError(400, "no " + by + " bound");
            notifyBy.put(a.name, by);
            return null;
        });
    }

    /** The account's tier from its traded volume (filled orders, in USDT) of the last 30 days. */
    private JsonObject feeSchedule(Accounts.Account a, boolean futures) {
        long now = market.now();
        BigDecimal day = BigDecimal.ZERO, month = BigDecimal.ZERO;
        for (Book.Order o : market.orderHistory(a.name, null)) {
            Market.Symbol s = market.symbol(o.symbol);
            BigDecimal usd = market.usdPrice(s.quote);
            if (s.futures != futures || usd == null || now - o.time > 30L * 86_400_000L) continue;
            BigDecimal volume = o.filledNotional.multiply(usd);
            month = month.add(volume);
            if (now - o.time <= 86_400_000L) day = day.add(volume);
        }
        int level = 0;
        while (level + 1 < feeTiers.length && month.compareTo(new BigDecimal(feeTiers[level + 1][0])) >= 0) level++;
        int next = Math.min(level + 1, feeTiers.length - 1);
        String[] tier = feeTiers[level];
        JsonObject fee = new JsonObject();
        fee.addProperty("spotMajorMaker", futures ? tier[5] : tier[1]);
        fee.addProperty("spotMajorTaker", futures ? tier[6] : tier[2]);
        if (!futures) {
            fee.addProperty("spotMinorMaker", tier[3]);
            fee.addProperty("spotMinorTaker", tier[4]);
        }
        JsonObject volume = new JsonObject();
        volume.addProperty("current", Market.plain(month));
        volume.addProperty("next", feeTiers[next][0]);
        volume.addProperty("organizationSum", Market.plain(month));
        JsonObject o = new JsonObject();
        o.addProperty("currLevel", level);
        o.addProperty("nextLevel", next);
        o.add("fee", fee);
        o.addProperty("tradeVolumeInUsdt24h", Market.plain(day));
        o.add("tradeVolumeInUsdt30d", volume);
        return o;
    }


    // ---- safety centre: authenticator, bind and unbind email/phone, password, anti-phishing,
    // freeze ----

    /** Codes checked by two-factor-gen/generate per account, asked for again when the key is bound. */
    private final Map<String, List<String>> authenticatorGenChecked = new java.util.concurrent.ConcurrentHashMap<>();

    /** The 6-digit code in front of the account in an encrypted code field, or null without the field. */
    private String encryptedCode(Call c, String field) {
        String encrypted = c.param(field);
        if (encrypted == null) return null;
        String plain = accounts.decrypt(encrypted).trim();
        return plain.length() >= 6 ? plain.substring(0, 6) : plain;
    }

    /** Checks the code of each contact the account has (email, phone) sent for the purpose. */
    private List<String> checkContactCodes(Call c, Accounts.Account a, String purpose) {
        List<String> checked = new ArrayList<>();
        if (a.email != null) {
            String code = encryptedCode(c, "encryptedEmailCode");
            accounts.checkCode(a.email, purpose, code, null);
            checked.add(code);
        }
        if (a.phone != null) {
            String code = encryptedCode(c, "encryptedSmsCode");
            accounts.checkCode(a.phone, purpose, code, null);
            checked.add(code);
        }
        return checked;
    }

    private void routesSafety() {
        // Authenticator: codes to the contacts, their check issues a key, the key's code binds it.
        post("api/a/v3/auth/two-factor-gen/send-code", c -> {
            Accounts.Account a = login(c);
            accounts.send(addressOf(a, c.required("sendBy")), "2fa-gen");
            return null;
        });
        post("api/a/v3/auth/two-factor-gen/generate", c -> {
            Accounts.Account a = login(c);
            authenticatorGenChecked.put(a.name, checkContactCodes(c, a, "2fa-gen"));
            JsonObject o = new JsonObject();
            o.addProperty("key", accounts.issueAuthenticator(a));
            return o;
        });
        post("api/a/v3/auth/two-factor-gen/verify", c -> {
            Accounts.Account a = login(c);
            List<String> checked = authenticatorGenChecked.getOrDefault(a.name, new ArrayList<>());
            for (String field : new String[]{"encryptedEmailCode", "encryptedSmsCode"}) {
                String code = encryptedCode(c, field);
                if (code != null && !checked.contains(code)) throw new ApiError(400, "verification code is wrong or expired");
            }
            accounts.bindIssuedAuthenticator(a, encryptedCode(c, "encrypted2FaCode"));
            authenticatorGenChecked.remove(a.name);
            return userJson(a, c.session);
        });
        // Turning the authenticator off: its code and the codes of the account's contacts.
        post("api/a/v3/auth/two-factor-removal/send-code", c -> {
            Accounts.Account a = login(c);
            accounts.send(addressOf(a, c.required("sendBy")), "2fa-removal");
            return null;
        });
        post("api/a/v3/auth/two-factor-removal", c -> {
            Accounts.Account a = login(c);
            accounts.checkAuthenticator(a, encryptedCode(c, "encrypted2FaCode"));
            checkContactCodes(c, a, "2fa-removal");
            a.authenticatorKey = null;
            return userJson(a, c.session);
        });

        // Login password: the current one is checked (also before the app lock is set up, removed or passed by), a
        // code goes to the chosen contact, then the new one is set.
        post("api/a/v3/auth/password/verify-password", c -> {
            Accounts.Account a = login(c);
            accounts.checkPassword(a.name, c.param("hashedPwd"), c.param("encryptedPwd"));
            return null;
        });
        post("api/a/v3/auth/password/send-code", c -> {
            Accounts.Account a = login(c);
            accounts.send(addressOf(a, c.required("sendBy")), "password");
            return null;
        });
        post("api/a/v3/auth/password/reset-password", c -> {
            Accounts.Account a = login(c);
            accounts.checkPassword(a.name, c.param("hashedPwd"), c.param("encryptedPwd"));
            String by = c.required("verifiedBy");
            if ("2fa".equals(by)) accounts.checkAuthenticator(a, encryptedCode(c, "encryptedCode"));
            else accounts.checkCode(addressOf(a, by), "password", encryptedCode(c, "encryptedCode"), null);
            accounts.setPassword(a, c.param("hashedPwdNew"), c.param("encryptedPwdNew"));
            return null;
        });

        // Anti-phishing code (4 to 20 characters), set with a code sent to the chosen contact.
        post("api/a/v3/auth/anti-phishing-code/send-code", c -> {
            Accounts.Account a = login(c);
            accounts.send(addressOf(a, c.required("sendBy")), "anti-phishing");
            return null;
        });
        post("api/a/v3/auth/anti-phishing-code/verify-code", c -> {
            Accounts.Account a = login(c);
            String text = accounts.decrypt(c.required("antiPhishingCode"));
            if (text.length() < 4 || text.length() > 20) throw new ApiError(400, "anti-phishing code must have 4 to 20 characters");
            accounts.checkCode(addressOf(a, c.required("verifiedBy")), "anti-phishing", encryptedCode(c, "encryptedCode"), null);
            a.antiPhishingCode = text;
            return null;
        });

        // Bind a phone: a code to the new phone, one to the account's email (and the authenticator's, if
        // bound); bind an email: a code to the new email and one to the account's phone.
        post("api/a/v1/auth/sms/sendcode", c -> {
            login(c);
            accounts.send(c.required("phone"), "bind-phone");
            return null;
        });
        post("api/a/v1/auth/sms/email/sendcode", c -> {
            Accounts.Account a = login(c);
            if (a.email == null) throw new ApiError(400, "no email bound");
            accounts.send(a.email, "bind-phone");
            return null;
        });
        post("api/a/v1/auth/sms/binding-phone", c -> {
            Accounts.Account a = login(c);
            String phone = c.required("phone");
            if (a.phone != null) throw new ApiError(400, "a phone is bound already");
            if (accounts.account(phone) != null) throw new ApiError(400, "the phone belongs to another account");
            accounts.checkCode(phone, "bind-phone", encryptedCode(c, "encryptedSmsCode"), null);
            if (a.email != null) accounts.checkCode(a.email, "bind-phone", encryptedCode(c, "encryptedEmailCode"), null);
            if (a.authenticatorKey != null) accounts.checkAuthenticator(a, encryptedCode(c, "encrypted2FaCode"));
            a.phone = phone;
            a.dialCode = c.param("dialCode");
            return userJson(a, c.session);
        });
        post("api/a/v1/auth/email-binding/sendcode", c -> {
            login(c);
            accounts.send(Accounts.key(c.required("email")), "bind-email");
            return null;
        });
        post("api/a/v1/auth/email-binding/sms/sendcode", c -> {
            Accounts.Account a = login(c);
            if (a.phone == null) throw new ApiError(400, "no phone bound");
            accounts.send(a.phone, "bind-email");
            return null;
        });
        post("api/a/v1/auth/email-binding", c -> {
            Accounts.Account a = login(c);
            String email = Accounts.key(c.required("email"));
            if (a.email != null) throw new ApiError(400, "an email is bound already");
            if (accounts.account(email) != null) throw new ApiError(400, "the email belongs to another account");
            accounts.checkCode(email, "bind-email", encryptedCode(c, "encryptedEmailCode"), null);
            if (a.phone != null) accounts.checkCode(a.phone, "bind-email", encryptedCode(c, "encryptedSmsCode"), null);
            if (a.authenticatorKey != null) accounts.checkAuthenticator(a, encryptedCode(c, "encrypted2FaCode"));
            a.email = email;
            return userJson(a, c.session);
        });

        // Unbind the email or the phone: only while the other one is bound, with the codes of both (and the
        // authenticator's, if bound).
        post("api/a/v2/auth/unbinding/(email|phone)-unbinding-sendcode", c -> {
            Accounts.Account a = login(c);
            accounts.send(addressOf(a, c.required("sendBy")), "unbind-" + c.match.group(1));
            return null;
        });
        post("api/a/v2/auth/unbinding/(email|phone)-unbinding-verify", c -> {
            Accounts.Account a = login(c);
            boolean email = c.match.group(1).equals("email");
            if (a.email == null || a.phone == null) throw new ApiError(400, "bind the other contact first");
            checkContactCodes(c, a, "unbind-" + c.match.group(1));
            if (a.authenticatorKey != null) accounts.checkAuthenticator(a, encryptedCode(c, "encrypted2FaCode"));
            if (email) {
                a.email = null;
            } else {
                a.phone = null;
                a.dialCode = null;
            }
            return userJson(a, c.session);
        });

        // Freeze the account (and its sub-accounts, which this stand-in doesn't keep): it can't log in again.
        post("api/a/v1/auth/freeze-with-subuser", c -> {
            login(c).frozen = true;
            return null;
        });
    }

    // ---- the Mine page: user name, KYC ----

    /** The user name each account chose (PUT api/a/v1/auth/user/username), by account name. */
    private final Map<String, String> usernames = new java.util.concurrent.ConcurrentHashMap<>();
    /** The liveness token issued to each account and not yet reported, by account name. */
    private final Map<String, String> livenessTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** Each account's KYC as GET api/a/v1/auth/kyc/info answers it (UserKyc), by account name. */
    private final Map<String, JsonObject> kycs = new java.util.concurrent.ConcurrentHashMap<>();

    /** Back office: the liveness check of the account's identity was reviewed ("done" or "failed"). */
    public void reviewKyc(String account, boolean passed, String reason) {
        JsonObject k = kyc(accounts.account(account));
        synchronized (k) {
            k.addProperty("ixrerexStatus", passed ? "done" : "failed");
            k.addProperty("reason", passed ? null : reason);
            if (passed) k.addProperty("kycLevel", 2);
        }
    }

    /** The KYC of an account, level 0 and no liveness check at first. */
    private JsonObject kyc(Accounts.Account a) {
        if (a == null) throw new ApiError(400, "no such account");
        return kycs.computeIfAbsent(a.name, name -> {
            JsonObject k = new JsonObject();
            k.addProperty("ixrerexStatus", "notStart");
            k.addProperty("kycLevel", 0);
            return k;
        });
    }

    private void routesMine() {
        get("api/a/v1/auth/kyc/info", c -> {
            JsonObject k = kyc(login(c));
            synchronized (k) {
                return k.deepCopy();
            }
        });
        // Level 1: the name, birthday and ID document the user typed; the nationality is a country code.
        post("api/a/v1/auth/kyc/level1", c -> {
            JsonObject k = kyc(login(c));
            String first = c.required("firstName"), last = c.required("lastName");
            String middle = c.param("middleName");
            String idType = c.required("idType");
            if (!idTypes(c.required("nationality")).contains(new com.google.gson.JsonPrimitive(idType))) {
                throw new ApiError(400, "id type not accepted: " + idType);
            }
            JsonObject country = null;
            for (JsonElement e : countries()) {
                if (Streams.str(e.getAsJsonObject(), "code").equals(c.param("nationality"))) country = e.getAsJsonObject();
            }
            c.required("dob");
            synchronized (k) {
                if (k.get("kycLevel").getAsInt() >= 1) throw new ApiError(400, "level 1 already verified");
                k.addProperty("kycLevel", 1);
                k.addProperty("name", first + (middle == null || middle.isEmpty() ? "" : " " + middle) + " " + last);
                k.addProperty("idType", idType);
                k.addProperty("idNumber", c.required("idNumber"));
                k.addProperty("nationality", c.param("nationality"));
                k.addProperty("countryCN", Streams.str(country, "ch"));
                k.addProperty("countryEN", Streams.str(country, "en"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("kycLevel", "1");
            return o;
        });
        get("api/a/v1/auth/kyc/auto-kyc/idType", c -> idTypes(c.required("country")));
        // Level 2: a liveness run of the SDK with a token issued here, then the app reports the run; it
        // waits for review (reviewKyc).
        get("api/a/v1/auth/kyc/auto-kyc-v2/signature", c -> {
            Accounts.Account a = login(c);
            JsonObject k = kyc(a);
            String token = java.util.UUID.randomUUID().toString();
            synchronized (k) {
                if (k.get("kycLevel").getAsInt() < 1) throw new ApiError(400, "level 1 first");
                livenessTokens.put(a.name, token);
            }
            JsonObject o = new JsonObject();
            o.addProperty("jAccount", a.name);
            o.addProperty("redirectUrl", url);
            o.addProperty("sdkToken", token);
            o.addProperty("transactionReference", String.valueOf(a.id) + "-" + token.substring(0, 8));
            return o;
        });
        post("api/a/v1/auth/kyc/auto-kyc/app/callback", c -> {
            Accounts.Account a = login(c);
            if (!c.required("token").equals(livenessTokens.remove(a.name))) throw new ApiError(400, "unknown token");
            JsonObject k = kyc(a);
            synchronized (k) {
                k.addProperty("ixrerexStatus", "pending");
            }
            return null;
        });
        routes.add(new Route("PUT", "api/a/v1/auth/user/username", c -> {
            Accounts.Account a = login(c);
            String name = c.required("username");
            if (name.length() > 20) throw new ApiError(400, "username too long");
            usernames.put(a.name, name);
            return userJson(a, c.session);
        }));
    }

    /** The ID documents accepted for a country: national ID cards only where the country is known. */
    private static JsonArray idTypes(String country) {
        JsonArray out = new JsonArray();
        for (JsonElement e : countries()) {
            if (Streams.str(e.getAsJsonObject(), "code").equals(country)) out.add("nationalid");
        }
        out.add("passport");
        out.add("driverlicense");
        return out;
    }

    // ---- app lock and sign-in services ----

    private void routesSso() {
        // The sign-ins of the Google (brand 1) and Apple (brand 2) stand-in: an id token names the identity the
        // user picked (signIn); an identity is linked to one account at most.
        // Signing in with the id token: a linked identity logs its account in (as a password login would), any other
        // gets the exchange's own token for it, to link an account or create one with.
        post("api/a/v1/auth/third/signin/verify", c -> {
            String identity = identity(c.required("token_id"));
            if (!identity.startsWith(c.required("brand") + ":")) throw new ApiError(400, "sign-in token of another brand");
            String holder = linkedIdentities.get(identity);
            String token = java.util.UUID.randomUUID().toString();
            idTokens.put(token, identity);
            JsonObject o = new JsonObject();
            o.addProperty("accountStatus", holder == null ? "unlinked" : "linked");
            o.addProperty("ascendexTokenId", token);
            if (holder != null) o.add("userInfo", login(c, accounts.account(holder)));
            return o;
        });
        post("api/a/v1/auth/third/signin/create", c -> {
            String identity = identity(c.required("ascendexTokenId"));
            String email = identity.substring(identity.indexOf(':') + 1);
            if (accounts.account(email) != null) throw new ApiError(400, "account already exists");
            linkFree(identity, email);
            byte[] secret = new byte[12];
            new java.security.SecureRandom().nextBytes(secret);
            Accounts.Account a = accounts.create(email, java.util.Base64.getEncoder().encodeToString(secret));
            linkedIdentities.put(identity, a.name);
            return loggedIn(c, a);
        });
        // Linking to an existing account: its email and password, or its phone, first (a session waiting for the
        // account's codes)...
        post("api/a/v1/auth/third/signin/bind/check/pwd", c -> {
            String token = c.required("ascendexTokenId");
            Accounts.Account a = c.param("emailOrUsername") != null
                    ? accounts.checkPassword(c.param("emailOrUsername"), c.param("hashedPwd"), c.param("encryptedPwd"))
                    : accounts.account(c.required("phone"));
            if (a == null) throw new ApiError(400, "account does not exist");
            linkFree(identity(token), a.name);
            Accounts.Session s = accounts.open(a, false);
            pendingLinks.put(s.token, token);
            c.setCookie = "authtoken=" + s.token + "; Path=/; HttpOnly";
            return userJson(a, s);
        });
        // ... then a code to its email or phone ...
        post("api/a/v1/auth/third/signin/bind/send/code", c -> {
            Accounts.Account a = pendingLink(c).account;
            accounts.send(addressOf(a, c.required("sendBy")), "sso-link");
            return null;
        });
        // ... and the codes (RSA-encrypted) link the identity and log the account in.
        post("api/a/v1/auth/third/signin/bind/check/code", c -> {
            Accounts.Session s = pendingLink(c);
            String token = pendingLinks.get(s.token);
            if (!token.equals(c.required("ascendexTokenId"))) throw new ApiError(400, "sign-in token does not match");
            String emailCode = c.param("encryptedEmailCode");
            String smsCode = c.param("encryptedSmsCode");
            if (emailCode == null && smsCode == null) throw new ApiError(400, "verification code required");
            if (emailCode != null) accounts.checkCode(addressOf(s.account, "email"), "sso-link", accounts.decrypt(emailCode), null);
            if (smsCode != null) accounts.checkCode(addressOf(s.account, "sms"), "sso-link", accounts.decrypt(smsCode), null);
            if (s.account.authenticatorKey != null) {
                String totp = c.param("encrypted2FaCode");
                accounts.checkAuthenticator(s.account, totp == null ? null : accounts.decrypt(totp));
            }
            String identity = identity(token);
            linkFree(identity, s.account.name);
            linkedIdentities.put(identity, s.account.name);
            pendingLinks.remove(s.token);
            s.loggedIn = true;
            return userJson(s.account, s);
        });
        // Connected accounts of the safety centre.
        get("api/a/v1/auth/third/signin/bind/info", c -> {
            Accounts.Account a = login(c);
            JsonObject o = new JsonObject();
            o.add("google", signInJson(a, 1));
            o.add("apple", signInJson(a, 2));
            return o;
        });
        post("api/a/v1/auth/third/signin/bind/login", c -> {
            Accounts.Account a = login(c);
            String identity = identity(c.required("token_id"));
            if (!identity.startsWith(c.required("brand") + ":")) throw new ApiError(400, "sign-in token of another brand");
            linkFree(identity, a.name);
            linkedIdentities.entrySet().removeIf(e -> e.getValue().equals(a.name) && e.getKey().startsWith(c.param("brand") + ":"));
            linkedIdentities.put(identity, a.name);
            return null;
        });
        post("api/a/v1/auth/third/signin/unbind", c -> {
            Accounts.Account a = login(c);
            String brand = c.required("brand");
            if (!linkedIdentities.entrySet().removeIf(e -> e.getValue().equals(a.name) && e.getKey().startsWith(brand + ":"))) {
                throw new ApiError(400, "no sign-in of brand " + brand + " is linked");
            }
            return null;
        });
    }

    /** Sign-in identities ("brand:email") of the id tokens the stand-in sign-in services gave out. */
    private final Map<String, String> idTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** Linked identities: "brand:email" -> account name. */
    private final Map<String, String> linkedIdentities = new java.util.concurrent.ConcurrentHashMap<>();
    /** Links waiting for the account's codes: session token -> id token. */
    private final Map<String, String> pendingLinks = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The Google (brand 1) or Apple (brand 2) sign-in service: the user picks the account (its email) on the
     * provider's page and gets an id token for it, which the exchange checks.
     */
    public String signIn(int brand, String email) {
        String token = java.util.UUID.randomUUID().toString();
        idTokens.put(token, brand + ":" + Accounts.key(email));
        return token;
    }

    /** Links the identity (brand, email) to the account, as a link or create done earlier would have. */
    public void link(int brand, String email, String account) {
        linkedIdentities.put(brand + ":" + Accounts.key(email), Accounts.key(account));
    }

    /** The account the identity (brand, email) is linked to, or null. */
    public String linkedAccount(int brand, String email) {
        return linkedIdentities.get(brand + ":" + Accounts.key(email));
    }

    private String identity(String idToken) {
        String identity = idTokens.get(idToken);
        if (identity == null) throw new ApiError(400, "sign-in token is not valid");
        return identity;
    }

    /** Refuses an identity linked to another account than the one named. */
    private void linkFree(String identity, String account) {
        String holder = linkedIdentities.get(identity);
        if (holder != null && !holder.equals(Accounts.key(account))) {
            throw new ApiError(400, "this sign-in is already linked to another account");
        }
    }

    private Accounts.Session pendingLink(Call c) {
        if (c.session == null || !pendingLinks.containsKey(c.session.token)) throw new ApiError(401, "link an account first");
        return c.session;
    }

    /** SignInEntity: brand, the linked identity's email, status 1 when linked. */
    private JsonObject signInJson(Accounts.Account a, int brand) {
        JsonObject o = new JsonObject();
        o.addProperty("brand", brand);
        o.addProperty("email", "");
        o.addProperty("status", 0);
        for (Map.Entry<String, String> e : linkedIdentities.entrySet()) {
            if (e.getValue().equals(a.name) && e.getKey().startsWith(brand + ":")) {
                o.addProperty("email", e.getKey().substring(e.getKey().indexOf(':') + 1));
                o.addProperty("status", 1);
            }
        }
        return o;
    }

    // ---- home page: the banners the apps show ----

    /** The banners published to the apps (HomeBannerEntity fields), highest sort first; from market.json's "banners". */
    private final List<JsonObject> banners = new ArrayList<>();

    /** Publishes a banner for a device kind (0: the apps): its picture, where a tap leads and its weight. */
    public synchronized void publishBanner(String imgUrl, String href, int sort, int device) {
        JsonObject o = new JsonObject();
        o.addProperty("imgUrl", imgUrl);
        o.addProperty("href", href);
        o.addProperty("sort", sort);
        o.addProperty("device", device);
        banners.add(o);
        banners.sort((a, b) -> Integer.compare(b.get("sort").getAsInt(), a.get("sort").getAsInt()));
    }

    private void routesPages() {
        if (data.has("banners")) {
            for (JsonElement e : data.getAsJsonArray("banners")) {
                JsonObject o = e.getAsJsonObject();
                publishBanner(Streams.str(o, "imgUrl"), Streams.str(o, "href"), o.get("sort").getAsInt(), o.get("device").getAsInt());
            }
        }
        // AccountApi.getActivities: the banners of the asking device kind.
        get("api/a/v1/activitiesList", c -> {
            JsonArray out = new JsonArray();
            synchronized (this) {
                for (JsonObject o : banners) {
                    if (String.valueOf(o.get("device").getAsInt()).equals(c.query("device"))) out.add(o.deepCopy());
                }
            }
            return out;
        });
        // FavoriteApi.getFavoriteFullList / getFuturesFavoriteFullList: {"symbols": [...]} becomes the logged-in
        // account's whole favourites list of that kind, in the order given (symbols the exchange doesn't list
        // are left out).
        post("api/e/v1/(futures-)?favorite-full-list", c -> {
            boolean futures = c.match.group(1) != null;
            List<String> given = new ArrayList<>();
            if (c.body != null && c.body.has("symbols")) {
                for (JsonElement e : c.body.getAsJsonArray("symbols")) {
                    Market.Symbol s = market.symbol(e.getAsString());
                    if (s != null && s.futures == futures && !given.contains(s.name)) given.add(s.name);
                }
            }
            String account = login(c).name;
            synchronized (this) {
                List<String> list = favorites.computeIfAbsent(account, k -> new ArrayList<>());
                list.removeIf(name -> market.symbol(name) != null && market.symbol(name).futures == futures);
                list.addAll(0, given);
            }
            return null;
        });
    }

    // ---- futures positions ----

    /** One position of an account: its signed quantity (a short below 0), entry price and realized PnL. */
    private static final class FuturesPosition {
        final long id;
        final long createAt;
        BigDecimal qty = BigDecimal.ZERO, avgOpenPrice = BigDecimal.ZERO, realizedPnl = BigDecimal.ZERO;
        /** The margin of an isolated position, taken from the collateral (0 for a cross one). */
        BigDecimal isolatedMargin = BigDecimal.ZERO;
        /** Its take profits and stop losses (posStopInfoList entries) and their mode ("Full", "Partial", "": none). */
        final List<JsonObject> stops = new java.util.concurrent.CopyOnWriteArrayList<>();
        String stopMode = "";

        FuturesPosition(long id, long createAt) {
            this.id = id;
            this.createAt = createAt;
        }
    }

    /** Positions by "account symbol NET|LONG|SHORT": one net position in one-way mode, one per side otherwise. */
    private final Map<String, FuturesPosition> futuresPositions = new java.util.concurrent.ConcurrentHashMap<>();
    private long nextPositionId = 1;
    /** Margin type per "account symbol": "crossed" until set to "isolated". */
    private final Map<String, String> futuresMarginTypes = new java.util.concurrent.ConcurrentHashMap<>();
    /** The position mode of the order being placed: its own fills arrive before its mode is recorded. */
    private volatile String placingMode;

    /** The position an order of this mode and side acts on: the net one, or the long (…l) or short (…s) side. */
    private static String positionKey(String account, String symbol, String mode, boolean buy) {
        String side = mode.equals("net") ? "NET" : mode.endsWith("l") ? "LONG" : mode.endsWith("s") ? "SHORT" : buy ? "LONG" : "SHORT";
        return Accounts.key(account) + " " + symbol + " " + side;
    }

    /** Does the order shrink the position it acts on: a sell on the long side, a buy on the short side, reduce-only? */
    private static boolean reduces(String mode, boolean buy, boolean reduceOnly) {
        if (mode.equals("net")) return reduceOnly;
        boolean longSide = mode.endsWith("l") || (!mode.endsWith("s") && buy);
        return longSide != buy;
    }

    /** What the account's open orders closing that position still hold. */
    private BigDecimal pendingClose(String account, String symbol, String mode, boolean buy) {
        String key = positionKey(account, symbol, mode, buy);
        BigDecimal sum = BigDecimal.ZERO;
        for (Book.Order o : market.openOrders(account, symbol)) {
            String m = futuresOrderModes.get(o.id);
            if (m != null && o.isBuy() == buy && key.equals(positionKey(account, symbol, m, o.isBuy()))) sum = sum.add(o.remaining());
        }
        return sum;
    }

    /** Applies a fill (under the market lock) of an order placed in a position mode to its position; the realized PnL goes to the collateral. */
    private void fill(Book.Order o, Book.Trade t, String mode) {
        if (mode == null) return;
        String key = positionKey(o.account, o.symbol, mode, o.isBuy());
        FuturesPosition p = futuresPositions.computeIfAbsent(key, k -> new FuturesPosition(nextPositionId++, t.time));
        BigDecimal realizedBefore = p.realizedPnl;
        BigDecimal delta = o.isBuy() ? t.qty : t.qty.negate();
        String quote = market.symbol(o.symbol).quote;
        boolean isolated = "isolated".equals(futuresMarginTypes.get(Accounts.key(o.account) + " " + o.symbol));
        BigDecimal leverage = BigDecimal.valueOf(futuresLeverages.getOrDefault(Accounts.key(o.account) + " " + o.symbol, 10));
        BigDecimal opened = t.qty;
        if (p.qty.signum() != 0 && p.qty.signum() != delta.signum()) {
            BigDecimal closed = t.qty.min(p.qty.abs());
            BigDecimal pnl = t.price.subtract(p.avgOpenPrice).multiply(closed).multiply(BigDecimal.valueOf(p.qty.signum()));
            p.realizedPnl = p.realizedPnl.add(pnl);
            futuresCloses.add(new FuturesClose(Accounts.key(o.account), t.time, pnl, p.avgOpenPrice.multiply(closed).divide(leverage, 8, RoundingMode.UP)));
            // An isolated position gives back the margin of the part closed.
            BigDecimal released = p.isolatedMargin.multiply(closed).divide(p.qty.abs(), 8, RoundingMode.HALF_UP);
            p.isolatedMargin = p.isolatedMargin.subtract(released);
            wallet.settleFutures(o.account, quote, pnl.add(released));
            p.qty = p.qty.add(closed.multiply(BigDecimal.valueOf(delta.signum())));
            opened = t.qty.subtract(closed);
        }
        if (opened.signum() > 0) {
            // What opens (or, one-way, turns the position over) is held at the fill price.
            BigDecimal qty = p.qty.add(opened.multiply(BigDecimal.valueOf(delta.signum())));
            p.avgOpenPrice = p.avgOpenPrice.multiply(p.qty.abs()).add(t.price.multiply(opened)).divide(qty.abs(), 8, RoundingMode.HALF_UP);
            p.qty = qty;
            if (isolated) {
                BigDecimal margin = t.price.multiply(opened).divide(leverage, 8, RoundingMode.UP);
                p.isolatedMargin = p.isolatedMargin.add(margin);
                wallet.settleFutures(o.account, quote, margin.negate());
            }
        }
        recordFill(o, t, mode, p, p.realizedPnl.subtract(realizedBefore));
    }

    private FuturesPosition position(Accounts.Account a, String symbol, String side) {
        return futuresPositions.get(Accounts.key(a.name) + " " + symbol + " " + side);
    }

    /** The initial margin (or with pnl, the unrealized PnL) of the account's positions at the mark price. */
    private BigDecimal futuresPositionSum(Accounts.Account a, boolean pnl) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Market.Symbol s : market.symbols()) {
            if (!s.futures) continue;
            BigDecimal mark = market.lastPrice(s.name);
            for (String side : new String[] {"NET", "LONG", "SHORT"}) {
                FuturesPosition p = position(a, s.name, side);
                // An isolated position's margin has left the collateral already.
                if (p == null || p.isolatedMargin.signum() > 0) continue;
                sum = sum.add(pnl ? mark.subtract(p.avgOpenPrice).multiply(p.qty) : orderMargin(a, s.name, mark, p.qty.abs()));
            }
        }
        return sum;
    }

    private BigDecimal futuresPositionMargin(Accounts.Account a) {
        return futuresPositionSum(a, false);
    }

    private BigDecimal futuresUnrealizedPnl(Accounts.Account a) {
        return futuresPositionSum(a, true);
    }

    /**
     * The account's contract per futures symbol (per side in hedge and multi mode): leverage, cross margin, the
     * position with its entry price, the mark price (the last price of the book), its PnL, and the notional of
     * the open buy and sell orders acting on it.
     */
    private JsonArray futuresContracts(Accounts.Account a) {
        String mode = futuresModes.getOrDefault(Accounts.key(a.name), "hedge");
        JsonArray out = new JsonArray();
        for (Market.Symbol s : market.symbols()) {
            if (!s.futures) continue;
            BigDecimal mark = market.lastPrice(s.name);
            String price = Market.plain(mark);
            for (String side : mode.equals("net") ? new String[] {"NET"} : new String[] {"LONG", "SHORT"}) {
                String key = Accounts.key(a.name) + " " + s.name + " " + side;
                BigDecimal buys = BigDecimal.ZERO, sells = BigDecimal.ZERO;
                for (Book.Order o : market.openOrders(a.name, s.name)) {
                    if (!key.equals(positionKey(a.name, s.name, futuresOrderModes.getOrDefault(o.id, mode), o.isBuy()))) continue;
                    BigDecimal notional = o.price.multiply(o.remaining());
                    if (o.isBuy()) buys = buys.add(notional); else sells = sells.add(notional);
                }
                FuturesPosition p = position(a, s.name, side);
                BigDecimal qty = p == null ? BigDecimal.ZERO : p.qty;
                BigDecimal avg = p == null ? BigDecimal.ZERO : p.avgOpenPrice;
                JsonObject c = new JsonObject();
                c.addProperty("symbol", s.name);
                c.addProperty("side", side.equals("NET") ? (qty.signum() < 0 ? "SHORT" : "LONG") : side);
                c.addProperty("positionMode", mode);
                c.addProperty("positionId", p == null ? "" : String.valueOf(p.id));
                c.addProperty("leverage", String.valueOf(leverage(a, s.name)));
                c.addProperty("marginType", futuresMarginTypes.getOrDefault(Accounts.key(a.name) + " " + s.name, "crossed"));
                c.addProperty("position", Market.plain(qty));
                c.addProperty("avgOpenPrice", Market.plain(avg));
                c.addProperty("markPrice", price);
                c.addProperty("indexPrice", price);
                c.addProperty("lastPrice", price);
                c.addProperty("isolatedMargin", p == null ? "0" : Market.plain(p.isolatedMargin));
                c.addProperty("realizedPnl", p == null ? "0" : Market.plain(p.realizedPnl));
                c.addProperty("unrealizedPnl", Market.plain(mark.subtract(avg).multiply(qty)));
                // The app's unrealized PnL is mark price * position + reference cost.
                c.addProperty("referenceCost", Market.plain(avg.multiply(qty).negate()));
                c.addProperty("buyOpenOrderNotional", Market.plain(buys));
                c.addProperty("sellOpenOrderNotional", Market.plain(sells));
                c.addProperty("posStopMode", p == null || p.stops.isEmpty() ? "" : p.stopMode);
                JsonArray stops = new JsonArray();
                if (p != null) for (JsonObject stop : p.stops) stops.add(stop);
                c.add("posStopInfoList", stops);
                c.addProperty("createAt", p == null ? 0L : p.createAt);
                out.add(c);
            }
        }
        return out;
    }

    /** The accounts (names) the exchange counts as brokers (broker-check). */
    public final java.util.Set<String> brokers = java.util.concurrent.ConcurrentHashMap.newKeySet();

    // ---- app update file ----

    private void routesPush() {
        // The APK of the version published (publishAppVersion), as UpdateEntity.downloadUrl names it.
        get("app/android/fubit-(.+)\\.apk", c -> {
            String version = c.match.group(1);
            if (!version.equals(appVersion)) return new MockResponse().setResponseCode(404);
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new okio.Buffer().write(apk(version)));
        });
    }

    /** The served APK of a version: its bytes name the version (a few KB, as the app counts progress in KB). */
    static byte[] apk(String version) {
        StringBuilder b = new StringBuilder();
        while (b.length() < 4096) b.append("fubit ").append(version).append('\n');
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- home page announcements ----

    /** The announcements published to the apps, newest first: language, title, and whether only the web site shows it. */
    private final List<JsonObject> announcements = new ArrayList<>();

    /** Publishes an announcement in a language ("en", "zh-CN", ...); an onlyPc one is for the web site alone. */
    public synchronized void publishAnnouncement(String locale, String title, boolean onlyPc) {
        JsonObject o = new JsonObject();
        o.addProperty("locale", locale);
        o.addProperty("contentTitle", title);
        o.addProperty("onlyPc", onlyPc);
        announcements.add(0, o);
    }

    private void routesHome() {
        // AnnouncementApi.getAnnouncements: the "web_extender" dictionary's announcements in the asked
        // language, and the English ones too when unionEn=true.
        get("api/dics/q", c -> {
            if (!"web_extender".equals(c.query("key"))) throw new ApiError(404, "no such dictionary");
            JsonArray out = new JsonArray();
            synchronized (this) {
                for (JsonObject o : announcements) {
                    String locale = o.get("locale").getAsString();
                    if (locale.equals(c.query("locale")) || locale.equals("en") && "true".equals(c.query("unionEn"))) {
                        out.add(o.deepCopy());
                    }
                }
            }
            return out;
        });
    }

    // ---- price alerts ----

    /** One price-alert rule of an account, as UserCoinPriceAlertRuleInfo reads it. */
    private static final class Alert {
        String id, asset, assetType, alertType, createTime;
        BigDecimal expectPrice, initPrice, percentage;
        int triggerRule;
        /** The day (ms / DAY) it last fired, -1 before; "always" rules fire again once the condition went off. */
        long firedDay = -1;
        boolean armed = true;
    }

    /** Price-alert rules per account name, in the order made. */
    private final Map<String, List<Alert>> alerts = new LinkedHashMap<>();
    /** Push notifications the stand-in sent per account: the "payload" extra the push SDK hands the app. */
    private final Map<String, List<String>> pushes = new LinkedHashMap<>();
    private long alertSeq;
    /** Guards the rules and pushes; taken inside the market's lock (trades), never the other way round. */
    private final Object alertLock = new Object();

    /** The push payloads sent to an account (a price alert that fired, a message posted), oldest first. */
    public List<String> pushes(String account) {
        synchronized (alertLock) {
            return new ArrayList<>(pushes.getOrDefault(account, new ArrayList<>()));
        }
    }

    /** The ids of an account's price-alert rules on a symbol. */
    public List<String> alertIds(String account, String symbol) {
        List<String> out = new ArrayList<>();
        synchronized (alertLock) {
            for (Alert a : alerts.getOrDefault(account, new ArrayList<>())) if (a.asset.equals(symbol)) out.add(a.id);
        }
        return out;
    }

    /** Sets a "price reaches" rule, once a day, for an account as the app would; answers its id. */
    public String addAlert(String account, String symbol, String expectPrice) {
        BigDecimal last = market.lastPrice(symbol);
        BigDecimal expect = new BigDecimal(expectPrice);
        return addAlert(account, symbol, expect.compareTo(last) >= 0 ? "1" : "2", expect, last, BigDecimal.ZERO, 2);
    }

    /** A new rule (alert types 1-6 as NotificationType sends them, with "price reaches" as 1 up / 2 down); at most 5 a symbol. */
    private String addAlert(String account, String asset, String alertType, BigDecimal expectPrice, BigDecimal initPrice,
            BigDecimal percentage, int triggerRule) {
        Market.Symbol symbol = market.symbol(asset);
        if (symbol == null) throw new ApiError(400, "no such symbol " + asset);
        if (!alertType.matches("[1-6]")) throw new ApiError(400, "no such alert type " + alertType);
        Alert a = new Alert();
        a.asset = asset;
        a.assetType = symbol.futures ? "FUTURES" : "CASH";
        a.alertType = alertType;
        a.expectPrice = expectPrice;
        a.initPrice = initPrice;
        a.percentage = percentage;
        a.triggerRule = triggerRule;
        a.createTime = String.valueOf(market.now());
        synchronized (alertLock) {
            if (alertIds(account, asset).size() >= 5) throw new ApiError(400, "at most 5 alerts a symbol");
            a.id = String.valueOf(++alertSeq);
            alerts.computeIfAbsent(account, k -> new ArrayList<>()).add(a);
        }
        return a.id;
    }

    private void routesAlerts() {
        market.listeners.add(new Market.Listener() {
            @Override
            public void onBookChanged(Market.Symbol symbol, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
            }

            @Override
            public void onTrades(Market.Symbol symbol, List<Book.Trade> trades) {
                fireAlerts(symbol);
            }

            @Override
            public void onOrder(Book.Order order) {
            }
        });
        get("api/push/query-exist", c -> !alertIds(login(c).name, c.required("asset")).isEmpty());
        post("api/push/add", c -> addAlert(login(c).name, c.required("asset"), c.required("alertType"),
                new BigDecimal(c.required("expectPrice")), new BigDecimal(c.required("initPrice")),
                new BigDecimal(c.required("percentage")), Integer.parseInt(c.required("triggerRule"))));
        delete("api/push/delete", c -> {
            Accounts.Account account = login(c);
            String id = c.required("id");
            synchronized (alertLock) {
                if (!alerts.getOrDefault(account.name, new ArrayList<>()).removeIf(a -> a.id.equals(id))) {
                    throw new ApiError(400, "no such alert " + id);
                }
            }
            return null;
        });
        // The rules grouped per asset (PriceNotificationEntity), of one asset type and, if asked, one asset.
        get("api/push/query-user-by-asset-type", c -> {
            Accounts.Account account = login(c);
            String asset = c.query("asset");
            String type = c.query("assetType");
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            synchronized (alertLock) {
                for (Alert a : alerts.getOrDefault(account.name, new ArrayList<>())) {
                    if (asset != null && !asset.isEmpty() && !asset.equals(a.asset)) continue;
                    if (type != null && !type.equals(a.assetType)) continue;
                    JsonObject rule = gson.toJsonTree(a).getAsJsonObject();
                    rule.remove("firedDay");
                    rule.remove("armed");
                    groups.computeIfAbsent(a.asset, k -> new JsonArray()).add(rule);
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("isExpansion", false);
                group.addProperty("assetName", e.getKey());
                group.add("userCoinPriceAlertRuleInfo", e.getValue());
                out.add(group);
            }
            return out;
        });
    }

    /** After trades of symbol (the market's lock held): each rule on it whose condition holds fires (see its frequency). */
    private void fireAlerts(Market.Symbol symbol) {
        BigDecimal last = market.lastPrice(symbol.name);
        BigDecimal change = Market.changePercent(market.summary(symbol.name));
        long day = market.now() / Market.DAY;
        synchronized (alertLock) {
            for (Map.Entry<String, List<Alert>> e : alerts.entrySet()) {
                for (java.util.Iterator<Alert> it = e.getValue().iterator(); it.hasNext(); ) {
                    Alert a = it.next();
                    if (!a.asset.equals(symbol.name)) continue;
                    BigDecimal percent = a.percentage.multiply(BigDecimal.valueOf(100));
                    boolean holds;
                    switch (a.alertType) {
                        case "1": case "3": holds = last.compareTo(a.expectPrice) >= 0; break;
                        case "2": case "4": holds = last.compareTo(a.expectPrice) <= 0; break;
                        case "5": holds = change.compareTo(percent) >= 0; break;
                        default: holds = change.compareTo(percent.negate()) <= 0; break;
                    }
                    if (!holds) {
                        a.armed = true;
                        continue;
                    }
                    if (!a.armed || a.triggerRule == 2 && a.firedDay == day) continue;
                    a.armed = false;
                    a.firedDay = day;
                    if (a.triggerRule == 1) it.remove();
                    pushes.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(alertPayload(symbol, last, change));
                }
            }
        }
    }

    /**
     * The push of a fired alert: a title and text, and the link of the symbol's K-line (spot; the app looks the
     * symbol up as the path spells it, so in capitals) or trade page (futures).
     */
    private String alertPayload(Market.Symbol symbol, BigDecimal last, BigDecimal change) {
        JsonObject inner = new JsonObject();
        inner.addProperty("title", symbol.name + " price alert");
        inner.addProperty("content", symbol.name + " is at " + last.setScale(symbol.priceScale, RoundingMode.DOWN).toPlainString()
                + " (" + change.toPlainString() + "% in 24 h)");
        inner.addProperty("url", url + "en/" + (symbol.futures
                ? "futures-perpetualcontract-trading/" + symbol.name.toLowerCase(Locale.ROOT)
                : "cashtrade-spottrading/" + symbol.quote + "/" + symbol.base + "/kline"));
        JsonObject outer = new JsonObject();
        outer.addProperty("payload", inner.toString());
        return outer.toString();
    }

    // ---- withdraw address book, cancelling a pending withdrawal ----

    /** A futures market order of the account, filled at once against the book: its position opens or grows. */
    public void fillFutures(String account, String symbol, String side, String qty) {
        synchronized (market) {
            placingMode = futuresModes.getOrDefault(Accounts.key(account), "hedge");
            try {
                futuresOrderModes.put(market.placeOrder(account, symbol, side, "Market", null, new BigDecimal(qty), null, null).id, placingMode);
            } finally {
                placingMode = null;
            }
        }
    }

    private void routesWalletBook() {
        get("api/a/v1/auth/wallet/withdraw/address/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : wallet.addresses(login(c).name)) out.add(w);
            return out;
        });
        get("api/a/v1/auth/wallet/withdraw/address/([^/]+)", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : wallet.addresses(login(c).name)) {
                if (c.match.group(1).equalsIgnoreCase(Streams.str(w, "asset"))) out.add(w);
            }
            JsonObject o = new JsonObject();
            o.add("wallets", out);
            return o;
        });
        post("api/a/v1/auth/wallet/withdraw/address/send-code", c -> {
            accounts.send(addressOf(login(c), "email"), "withdraw-address");
            return new JsonObject();
        });
        post("api/a/v1/auth/wallet/withdraw/address/verify-code", c -> {
            Accounts.Account a = login(c);
            accounts.checkCode(addressOf(a, "email"), "withdraw-address", null, c.required("encryptedCode"));
            JsonObject addrData = c.body.getAsJsonObject("addrData");
            return wallet.addAddress(a.name, c.required("asset"), c.param("blockChain"), c.param("label"), withdrawAddress(c), Streams.str(addrData, "destTag"));
        });
        delete("api/a/v1/auth/wallet/withdraw/address/([^/]+)", c -> {
            return wallet.deleteAddress(login(c).name, c.match.group(1), withdrawAddress(c));
        });
        // The stand-in's assets are all plain ones: none is withdrawn as an underlying token.
        get("api/a/v2/wallet/withdraw/synthetic-wallet-info", c -> {
            login(c);
            JsonObject o = new JsonObject();
            o.addProperty("asset", c.required("asset").toUpperCase(Locale.ROOT));
            o.add("underlyingToken", new JsonArray());
            return o;
        });
        delete("api/a/v1/auth/wallet/withdraw", c -> {
            wallet.cancelWithdraw(login(c).name, c.required("networkTransactionId"));
            return null;
        });
    }

    // ---- invite rebates ----

    /** A share of an invitee's trading fee (USDT): the inviter's rebate and the refund handed on to the invitee. */
    private static final class Rebate {
        final long time;
        final String inviter, invitee;
        final boolean futures;
        final BigDecimal rebate, refund;

        Rebate(long time, String inviter, String invitee, boolean futures, BigDecimal rebate, BigDecimal refund) {
            this.time = time;
            this.inviter = inviter;
            this.invitee = invitee;
            this.futures = futures;
            this.rebate = rebate;
            this.refund = refund;
        }
    }

    /** Every rebate, oldest first. */
    private final List<Rebate> rebates = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * On a fill of an invitee's order: the fee its tier charges (maker or taker rate, in USDT) is split into the
     * inviter's REBATE_RATIO share, of which the refund ratio the inviter set goes back to the invitee.
     */
    private void creditRebate(Market.Symbol symbol, Book.Trade trade, Book.Order order, boolean maker) {
        Accounts.Account invitee = accounts.account(order.account);
        BigDecimal usd = market.usdPrice(symbol.quote);
        if (invitee == null || invitee.inviteCode == null || usd == null) return;
        for (Accounts.Account inviter : accounts.all()) {
            if (!invitedBy(invitee, inviter)) continue;
            String type = symbol.futures ? "futures" : "regular";
            BigDecimal rate = new BigDecimal(feeSchedule(invitee, symbol.futures).getAsJsonObject("fee")
                    .get(maker ? "spotMajorMaker" : "spotMajorTaker").getAsString());
            BigDecimal fee = trade.price.multiply(trade.qty).multiply(usd).multiply(rate);
            BigDecimal refund = fee.multiply(new BigDecimal(refundRatios.getOrDefault(inviter.name + "/" + type,
                    symbol.futures ? "0" : "0.1")));
            rebates.add(new Rebate(trade.time, inviter.name, invitee.name, symbol.futures,
                    fee.multiply(new BigDecimal(REBATE_RATIO)).subtract(refund), refund));
        }
    }

    /** The rebates (or refunds) of the inviter: of one invitee (null: all), of a type ("all", "regular", "futures"), since. */
    private BigDecimal rebateSum(String inviter, String invitee, String type, long since, boolean refund) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Rebate r : rebates) {
            if (!r.inviter.equals(inviter) || invitee != null && !invitee.equals(r.invitee) || r.time < since) continue;
            if (type.equals("all") || type.equals(r.futures ? "futures" : "regular")) sum = sum.add(refund ? r.refund : r.rebate);
        }
        return sum;
    }

    /** The account's rebates of a type grouped by UTC day, newest first, as TPage rows made by row(day, rebates). */
    private JsonObject rebateDays(Call c, String type, java.util.function.BiFunction<Long, List<Rebate>, JsonObject> row) {
        Accounts.Account a = login(c);
        java.util.TreeMap<Long, List<Rebate>> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (Rebate r : rebates) {
            if (!r.inviter.equals(a.name) || !type.equals("all") && !type.equals(r.futures ? "futures" : "regular")) continue;
            days.computeIfAbsent(r.time / Market.DAY * Market.DAY, d -> new ArrayList<>()).add(r);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, List<Rebate>> day : days.entrySet()) rows.add(row.apply(day.getKey(), day.getValue()));
        int page = intOr(c.query("page"), 1), size = intOr(c.query("pageSize"), 20);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) data.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("pageSize", size);
        o.addProperty("total", rows.size());
        o.add("data", data);
        return o;
    }

    private void routesInvite() {
        market.listeners.add(new Market.Listener() {
            @Override
            public void onBookChanged(Market.Symbol symbol, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
            }

            @Override
            public void onTrades(Market.Symbol symbol, List<Book.Trade> trades) {
                for (Book.Trade t : trades) {
                    creditRebate(symbol, t, t.maker, true);
                    creditRebate(symbol, t, t.taker, false);
                }
            }

            @Override
            public void onOrder(Book.Order order) {
            }
        });
        // Commission records: per day the inviter's rebates, the refunds handed on and the invitees they came from.
        get("api/referral/v1/rebate-record", c -> rebateDays(c, c.query("referralAccountType") == null ? "all"
                : c.query("referralAccountType"), (day, list) -> {
            BigDecimal rebate = BigDecimal.ZERO, refund = BigDecimal.ZERO;
            java.util.Set<String> invitees = new java.util.HashSet<>();
            for (Rebate r : list) {
                rebate = rebate.add(r.rebate);
                refund = refund.add(r.refund);
                invitees.add(r.invitee);
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", String.valueOf(day));
            o.addProperty("effRefereeCount", String.valueOf(invitees.size()));
            o.addProperty("rebate", Market.plain(rebate));
            o.addProperty("refund", Market.plain(refund));
            return o;
        }));
        // Refund records: per day the refunds handed on to the invitees, spot and futures.
        get("api/referral/v1/refund-record-app", c -> rebateDays(c, "all", (day, list) -> {
            BigDecimal regular = BigDecimal.ZERO, futures = BigDecimal.ZERO;
            for (Rebate r : list) {
                if (r.futures) futures = futures.add(r.refund); else regular = regular.add(r.refund);
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", String.valueOf(day));
            o.addProperty("regularRefund", Market.plain(regular));
            o.addProperty("futureRefund", Market.plain(futures));
            o.addProperty("totalRefund", Market.plain(regular.add(futures)));
            return o;
        }));
    }

    /** Before a fill (t) of the account's order o is applied: when it closes a copied position (key), the position goes to the history. */
    private void closedCopy(Accounts.Account a, Book.Order o, Book.Trade t, String key) {
        FuturesPosition p = futuresPositions.get(key);
        CopyTrading.Trader from = copyTrading.copiedPositions.get(key);
        if (from == null || p == null || p.qty.signum() == 0 || o.isBuy() == p.qty.signum() > 0 || t.qty.compareTo(p.qty.abs()) < 0) return;
        BigDecimal pnl = p.realizedPnl.add(t.price.subtract(p.avgOpenPrice).multiply(p.qty));
        BigDecimal margin = orderMargin(a, o.symbol, p.avgOpenPrice, p.qty.abs());
        JsonObject r = new JsonObject();
        r.addProperty("avgOpenPx", p.avgOpenPrice.doubleValue());
        r.addProperty("closePrice", t.price.doubleValue());
        r.addProperty("closeTime", t.time);
        r.addProperty("leverage", leverage(a, o.symbol));
        r.addProperty("nickName", from.nickName());
        r.addProperty("nickNameEn", from.nickNameEn);
        r.addProperty("openTime", p.createAt);
        BigDecimal pnlRate = margin.signum() == 0 ? BigDecimal.ZERO : pnl.divide(margin, 4, RoundingMode.HALF_UP);
        r.addProperty("pnlRate", pnlRate.doubleValue());
        r.addProperty("profilePic", "");
        r.addProperty("side", p.qty.signum() > 0 ? "LONG" : "SHORT");
        r.addProperty("symbol", o.symbol);
        r.addProperty("traderId", String.valueOf(from.account.id));
        r.addProperty("positionId", String.valueOf(p.id));
        r.addProperty("position", p.qty.abs().doubleValue());
        r.addProperty("pnl", pnl.doubleValue());
        r.addProperty("collateral", margin.doubleValue());
        // A profit gives the trader its share of it.
        BigDecimal share = pnl.signum() > 0 ? pnl.multiply(from.shareRate) : BigDecimal.ZERO;
        if (share.signum() > 0) copyTrading.shares.add(0, new CopyTrading.Share(from, a, share, pnlRate, t.time));
        r.addProperty("shareProfit", share.doubleValue());
        r.addProperty("netPnl", pnl.subtract(share).doubleValue());
        copyTrading.history.computeIfAbsent(a, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, r);
    }

    /** Places a copy of a trader's order for a follower at market, in the follower's position mode (after the trader's fill). */
    private void copyOrder(Accounts.Account follower, String symbol, boolean buy, String mode, BigDecimal qty, CopyTrading.Trader from) {
        java.util.concurrent.CompletableFuture.runAsync(() -> {
            synchronized (market) {
                placingMode = mode;
                try {
                    Book.Order o = market.placeOrder(follower.name, symbol, buy ? "Buy" : "Sell", "Market", null, qty, null, null);
                    copyTrading.copies.add(o.id);
                    futuresOrderModes.put(o.id, mode);
                    copyTrading.copiedPositions.put(positionKey(follower.name, symbol, mode, buy), from);
                } catch (ApiError e) {
                    System.err.println("exchange stand-in: copy order refused: " + e.getMessage());
                } finally {
                    placingMode = null;
                }
            }
        });
    }

    /** Closes at market the account's positions (of one symbol when given; only those copied from the trader when given). */
    private void closePositions(Accounts.Account a, String symbol, CopyTrading.Trader from) {
        synchronized (market) {
            for (Map.Entry<String, FuturesPosition> e : futuresPositions.entrySet()) {
                String[] key = e.getKey().split(" ");
                FuturesPosition p = e.getValue();
                if (!key[0].equals(Accounts.key(a.name)) || from != null && copyTrading.copiedPositions.get(e.getKey()) != from
                        || symbol != null && !symbol.equals(key[1]) || p.qty.signum() == 0) continue;
                String mode = key[2].equals("NET") ? "net" : futuresModes.getOrDefault(key[0], "hedge") + (key[2].equals("LONG") ? "l" : "s");
                placingMode = mode;
                try {
                    Book.Order o = market.placeOrder(a.name, key[1], p.qty.signum() < 0 ? "Buy" : "Sell", "Market", null, p.qty.abs(), null, null);
                    copyTrading.copies.add(o.id);
                    futuresOrderModes.put(o.id, mode);
                } finally {
                    placingMode = null;
                }
            }
        }
    }

    /** A copied (or the trader's own) position as TraderOrderEntity reads it; key: account, symbol, side. */
    private JsonObject copiedPositionJson(Accounts.Account a, String[] key, FuturesPosition p, CopyTrading.Trader from) {
        BigDecimal mark = market.lastPrice(key[1]);
        BigDecimal margin = orderMargin(a, key[1], p.avgOpenPrice, p.qty.abs());
        BigDecimal pnl = mark.subtract(p.avgOpenPrice).multiply(p.qty);
        JsonObject o = new JsonObject();
        o.addProperty("avgOpenPx", Market.plain(p.avgOpenPrice));
        o.addProperty("markPrice", Market.plain(mark));
        o.addProperty("collateral", Market.plain(margin));
        o.addProperty("estLiqPx", "0");
        o.addProperty("leverage", String.valueOf(leverage(a, key[1])));
        o.addProperty("nickName", from.nickName());
        o.addProperty("nickNameEn", from.nickNameEn);
        o.addProperty("pnlRate", Market.plain(margin.signum() == 0 ? BigDecimal.ZERO : pnl.divide(margin, 4, RoundingMode.HALF_UP)));
        o.addProperty("position", Market.plain(p.qty.abs()));
        o.addProperty("positionId", String.valueOf(p.id));
        o.addProperty("profilePic", "");
        o.addProperty("side", key[2].equals("NET") ? (p.qty.signum() < 0 ? "SHORT" : "LONG") : key[2]);
        o.addProperty("symbol", key[1]);
        o.addProperty("traderId", String.valueOf(from.account.id));
        o.addProperty("unrealizedPnl", Market.plain(pnl));
        o.addProperty("openTime", p.createAt);
        for (String f : new String[] {"stopLossPx", "takeProfitPx", "closePrice", "takeProfitLimitPx", "takeProfitTrigger", "stopLossLimitPx", "stopLossTrigger"}) {
            o.addProperty(f, "");
        }
        return o;
    }

    // ---- client error reports ----

    /** The network test reports the apps sent (LogApi.logClientException), oldest first. */
    public final List<JsonObject> clientReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The error logs the apps sent (LogApi.logFrontendException), oldest first. */
    public final List<JsonObject> errorLogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile boolean unavailable;

    /** While unavailable, every request is answered 503 (the servers are down), websocket included. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    private void routesInfra() {
        post("api/a/v1/logger/log-fe-client-exception", c -> {
            clientReports.add(c.body);
            return null;
        });
        post("api/a/v1/logger/log-fe-exception", c -> {
            errorLogs.add(c.body);
            return null;
        });
    }

    /** The day (yyyy-MM-dd) of a moment in the time zone the call names, else the stand-in's own. */
    private static String day(long time, String zone) {
        java.time.ZoneId id = zone == null ? java.time.ZoneId.systemDefault() : java.time.ZoneId.of(zone);
        return java.time.Instant.ofEpochMilli(time).atZone(id).toLocalDate().toString();
    }

    /** The logged-in trader's profit shares, newest first; of one day when given. */
    private List<CopyTrading.Share> shares(Call c, String date) {
        CopyTrading.Trader t = trader(login(c));
        List<CopyTrading.Share> out = new ArrayList<>();
        for (CopyTrading.Share s : copyTrading.shares) {
            if (s.trader == t && (date == null || date.equals(day(s.time, c.query("timeZone"))))) out.add(s);
        }
        return out;
    }

    /** A page of profit shares as ProfitInfo reads them. */
    private static JsonArray sharePage(Call c, List<CopyTrading.Share> list) {
        c.successCode = 0;
        JsonArray out = new JsonArray();
        for (int i : page(c, list.size())) {
            CopyTrading.Share s = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("nickName", s.follower.name.contains("@") ? s.follower.name.substring(0, s.follower.name.indexOf('@')) : s.follower.name);
            o.addProperty("profit", s.profit.doubleValue());
            o.addProperty("profitRate", s.profitRate.doubleValue());
            o.addProperty("snapshotTime", s.time);
            out.add(o);
        }
        return out;
    }

    /**
     * The trader's profit share: a share is due on the day after the follower's position closed (until then it is
     * the expected profit), so the summary counts all, yesterday's, and today's apart.
     */
    private void routesTrader() {
        String base = "api/task/copytrading/trader/";
        get(base + "profit/info", c -> {
            CopyTrading.Trader t = trader(login(c));
            String today = day(System.currentTimeMillis(), null);
            String yesterday = java.time.LocalDate.parse(today).minusDays(1).toString();
            BigDecimal total = BigDecimal.ZERO, ofYesterday = BigDecimal.ZERO, ofToday = BigDecimal.ZERO;
            for (CopyTrading.Share s : shares(c, null)) {
                total = total.add(s.profit);
                if (day(s.time, null).equals(yesterday)) ofYesterday = ofYesterday.add(s.profit);
                if (day(s.time, null).equals(today)) ofToday = ofToday.add(s.profit);
            }
            JsonObject o = new JsonObject();
            o.addProperty("shareRate", Market.plain(t.shareRate));
            o.addProperty("totalProfit", Market.plain(total));
            o.addProperty("yesterdayProfit", Market.plain(ofYesterday));
            o.addProperty("preProfit", Market.plain(ofToday));
            return o;
        });
        // Due on the next payout day: today's shares.
        get(base + "preprofit/list", c -> sharePage(c, shares(c, day(System.currentTimeMillis(), c.query("timeZone")))));
        get(base + "profit/list", c -> sharePage(c, shares(c, c.query("date"))));
        // The shares by day, newest first.
        get(base + "profit/history/list", c -> {
            Map<String, BigDecimal> days = new LinkedHashMap<>();
            for (CopyTrading.Share s : shares(c, null)) days.merge(day(s.time, c.query("timeZone")), s.profit, BigDecimal::add);
            JsonArray out = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("date", e.getKey());
                o.addProperty("profit", Market.plain(e.getValue()));
                out.add(o);
            }
            return out;
        });
    }

    /** Futures routes of the trade page's lists. */
    private void routesFuturesLists() {
        // Cancels one of the account's open futures orders (the row's cancel in the open orders).
        delete("api/t/v2/futures/order", c -> {
            Accounts.Account a = login(c);
            long id = Long.parseLong(c.required("orderId"));
            Book.Order o = null;
            for (Book.Order open : market.openOrders(a.name, null)) if (open.id == id && market.symbol(open.symbol).futures) o = open;
            if (o == null) throw new ApiError(400, "no open futures order " + id);
            market.cancelOrder(a.name, id);
            pushFuturesAccount(a);
            return futuresOrderJson(o);
        });
        // Cancels the account's open futures orders, of the body's symbol when given (the open orders' "Cancel all").
        delete("api/t/v2/futures/order/all", c -> {
            Accounts.Account a = login(c);
            JsonArray out = new JsonArray();
            for (Book.Order o : market.openOrders(a.name, c.param("symbol"))) {
                if (market.symbol(o.symbol).futures) out.add(futuresOrderJson(market.cancelOrder(a.name, o.id)));
            }
            pushFuturesAccount(a);
            JsonObject answer = new JsonObject();
            answer.add("orders", out);
            return answer;
        });
        // The account's futures orders (of a symbol when given), a page at a time, in the rows the spot history has.
        get("api/t/v2/futures/order/hist", c -> {
            Accounts.Account a = login(c);
            List<Book.Order> all = new ArrayList<>();
            for (Book.Order order : market.orderHistory(a.name, c.query("symbol"))) if (market.symbol(order.symbol).futures) all.add(order);
            int page = intOr(c.query("page"), 1), size = intOr(c.query("pageSize"), 20);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                Book.Order order = all.get(i);
                JsonObject row = orderJson(order);
                row.addProperty("ac", "FUTURES");
                row.addProperty("cumQty", Market.plain(order.filled));
                row.addProperty("cumFee", "0");
                row.addProperty("feeAsset", market.symbol(order.symbol).quote);
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("data", rows);
            o.addProperty("page", page);
            o.addProperty("pageSize", size);
            o.addProperty("totalSize", all.size());
            o.addProperty("hasNext", page * size < all.size());
            return o;
        });
        // The futures financial records are the account's transfers in (+) and out (-) of its futures account.
        get("api/t/v2/futures/financial-record-types", c -> {
            login(c);
            JsonArray types = new JsonArray();
            types.add("TRANSFER");
            return types;
        });
        get("api/t/v2/futures/financial-record", c -> {
            Accounts.Account a = login(c);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : wallet.transfers(a.name)) if (t.get("transferType").getAsString().contains("FUTURES")) all.add(t);
            int page = intOr(c.query("page"), 1), size = intOr(c.query("pageSize"), 20);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                JsonObject t = all.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("time", t.get("time").getAsLong());
                row.addProperty("recordType", "TRANSFER");
                row.addProperty("amount", (t.get("transferType").getAsString().startsWith("FUTURES") ? "-" : "") + t.get("amount").getAsString());
                row.addProperty("asset", t.get("asset").getAsString());
                row.addProperty("msgOffset", t.get("id").getAsLong());
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.addProperty("pageSize", size);
            o.addProperty("limit", size);
            o.addProperty("hasNext", page * size < all.size());
            o.addProperty("hasPrev", page > 1);
            o.add("data", rows);
            return o;
        });
    }

    // ---- K-line screen: the introduction tab ----

    private void routesKline() {
        // TradeOrderApi.getAssetIntroduction: the asset's introduction from market.json's "introductions".
        get("api/e/v2/asset-introduction", c -> {
            String asset = c.query("asset");
            JsonObject all = data.has("introductions") ? data.getAsJsonObject("introductions") : new JsonObject();
            if (asset == null || asset.startsWith("_") || !all.has(asset)) throw new ApiError(400, "no introduction of " + asset);
            return all.getAsJsonObject(asset).deepCopy();
        });
    }

    // ---- funding ----

    /** Settled funding rates (FundingRates.FundingRate rows), newest first. */
    private final List<JsonObject> fundingRates = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Funding paid or received per account key, newest first. */
    private final Map<String, List<JsonObject>> fundingPayments = new java.util.concurrent.ConcurrentHashMap<>();
    /** The next funding time not yet settled. */
    private long nextFundingSettlement;

    private void routesFunding() {
        nextFundingSettlement = Streams.nextFunding(market.now());
        get("api/t/v2/futures/funding-rates", c -> {
            settleFunding();
            String symbol = c.query("symbol");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : fundingRates) if (symbol == null || symbol.isEmpty() || symbol.equals(r.get("symbol").getAsString())) rows.add(r);
            return fundingPage(rows, c);
        });
        get("api/t/v2/futures/funding-payments", c -> {
            Accounts.Account a = login(c);
            settleFunding();
            return fundingPage(fundingPayments.getOrDefault(Accounts.key(a.name), List.of()), c);
        });
    }

    /**
     * Settles every funding time the stand-in's clock has passed: each futures symbol's rate is recorded, and each open
     * position pays (a long at a positive rate) or receives its size times the mark price times the rate.
     */
    private void settleFunding() {
        synchronized (market) {
            while (market.now() >= nextFundingSettlement) {
                for (Market.Symbol s : market.symbols()) {
                    if (!s.futures) continue;
                    BigDecimal rate = new BigDecimal(s.str("fundingRate", "0"));
                    BigDecimal mark = market.lastPrice(s.name);
                    JsonObject r = new JsonObject();
                    r.addProperty("symbol", s.name);
                    r.addProperty("timestamp", nextFundingSettlement);
                    r.addProperty("fundingRate", Market.plain(rate));
                    fundingRates.add(0, r);
                    for (Map.Entry<String, FuturesPosition> e : futuresPositions.entrySet()) {
                        String[] key = e.getKey().split(" ");
                        FuturesPosition p = e.getValue();
                        if (!key[1].equals(s.name) || p.qty.signum() == 0) continue;
                        BigDecimal payment = p.qty.multiply(mark).multiply(rate).negate();
                        wallet.settleFutures(key[0], s.quote, payment);
                        String mode = futuresModes.getOrDefault(key[0], "hedge");
                        JsonObject row = r.deepCopy();
                        row.addProperty("paymentInUSDT", Market.plain(payment.setScale(8, RoundingMode.HALF_UP)));
                        row.addProperty("positionMode", key[2].equals("NET") ? "net" : mode + (key[2].equals("LONG") ? "l" : "s"));
                        row.addProperty("leverage", String.valueOf(futuresLeverages.getOrDefault(key[0] + " " + s.name, 10)));
                        fundingPayments.computeIfAbsent(key[0], k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, row);
                    }
                }
                nextFundingSettlement += 8L * 60 * 60 * 1000;
            }
        }
    }

    /** One page (page, pageSize) of the rows as FundingRates reads it. */
    private static JsonObject fundingPage(List<JsonObject> rows, Call c) {
        int page = Math.max(1, intOr(c.query("page"), 1)), size = Math.max(1, intOr(c.query("pageSize"), 15));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.add("data", data);
        return out;
    }

    // ---- liquidation ----

    /** Liquidation records (LiquidayionRecord.Liquidayion rows) per account key, newest first. */
    private final Map<String, List<JsonObject>> liquidations = new java.util.concurrent.ConcurrentHashMap<>();

    private void routesLiquidation() {
        market.listeners.add(new Market.Listener() {
            @Override
            public void onBookChanged(Market.Symbol symbol, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
            }

            @Override
            public void onTrades(Market.Symbol symbol, List<Book.Trade> trades) {
                if (symbol.futures) java.util.concurrent.CompletableFuture.runAsync(() -> liquidate(symbol));
            }

            @Override
            public void onOrder(Book.Order order) {
            }
        });
        // FuturesPositionApi.getLiquidationRecords: the account's records a page at a time.
        get("api/t/v2/futures/tx-history", c -> fundingPage(liquidations.getOrDefault(Accounts.key(login(c).name), List.of()), c));
    }

    /**
     * Takes over each isolated position of the symbol whose margin balance (its margin plus its PnL at the mark price)
     * has fallen to its maintenance margin (the notional at the mark price times the maintenance rate the product
     * gives, futuresProductFields): the position is gone with its margin, and a take-over record is kept.
     */
    private void liquidate(Market.Symbol s) {
        JsonObject product = new JsonObject();
        futuresProductFields(product, s);
        BigDecimal rate = new BigDecimal(product.getAsJsonArray("marginRequirements").get(0).getAsJsonObject().get("maintenanceMarginRate").getAsString());
        java.util.Set<Accounts.Account> changed = new java.util.HashSet<>();
        synchronized (market) {
            BigDecimal mark = market.lastPrice(s.name);
            for (Map.Entry<String, FuturesPosition> e : futuresPositions.entrySet()) {
                String[] key = e.getKey().split(" ");
                FuturesPosition p = e.getValue();
                if (!key[1].equals(s.name) || p.qty.signum() == 0 || p.isolatedMargin.signum() <= 0) continue;
                BigDecimal balance = p.isolatedMargin.add(mark.subtract(p.avgOpenPrice).multiply(p.qty));
                if (balance.compareTo(mark.multiply(p.qty.abs()).multiply(rate)) > 0) continue;
                JsonObject r = new JsonObject();
                r.addProperty("asset", s.name);
                r.addProperty("amount", Market.plain(p.qty));
                r.addProperty("time", market.now());
                r.addProperty("status", "SUCCESS");
                r.addProperty("txType", "PositionTakeover");
                liquidations.computeIfAbsent(key[0], k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, r);
                p.realizedPnl = p.realizedPnl.subtract(p.isolatedMargin);
                p.isolatedMargin = BigDecimal.ZERO;
                p.qty = BigDecimal.ZERO;
                p.stops.clear();
                changed.add(accounts.account(key[0]));
            }
        }
        for (Accounts.Account a : changed) pushFuturesAccount(a);
    }

    // ---- TP/SL of a new futures order, and the fills ----

    /** The take profit / stop loss sent with a futures order (a posStopInfoList entry), until the order is done. */
    private final Map<Long, JsonObject> futuresOrderStops = new java.util.concurrent.ConcurrentHashMap<>();
    /** The fills of futures orders per account key (FuturesFillOrderInfo rows), newest first. */
    private final Map<String, List<JsonObject>> futuresFills = new java.util.concurrent.ConcurrentHashMap<>();

    private void routesFuturesStops() {
        // A futures order that is done (filled or cancelled) hands its TP/SL to its position.
        market.listeners.add(new Market.Listener() {
            @Override
            public void onBookChanged(Market.Symbol symbol, List<BigDecimal[]> asks, List<BigDecimal[]> bids) {
            }

            @Override
            public void onTrades(Market.Symbol symbol, List<Book.Trade> trades) {
            }

            @Override
            public void onOrder(Book.Order order) {
                if (!order.isOpen() && futuresOrderStops.containsKey(order.id)) attachOrderStops(order);
            }
        });
        // The account's fills (of a symbol, between startTs and endTs when given), a page (TPage) at a time.
        get("api/t/v2/futures/fill-history", c -> {
            Accounts.Account a = login(c);
            String symbol = c.query("symbol"), from = c.query("startTs"), to = c.query("endTs");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : futuresFills.getOrDefault(Accounts.key(a.name), List.of())) {
                long time = f.get("timestamp").getAsLong();
                if (symbol != null && !symbol.isEmpty() && !symbol.equals(f.get("symbol").getAsString())) continue;
                if (from != null && time < Long.parseLong(from) || to != null && time > Long.parseLong(to)) continue;
                all.add(f);
            }
            int page = Math.max(1, intOr(c.query("page"), 1)), size = Math.max(1, intOr(c.query("pageSize"), 10));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(all.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("pageSize", size);
            o.addProperty("total", all.size());
            o.add("data", rows);
            return o;
        });
    }

    /** Keeps the TP/SL sent with the order (under the market lock); an order done at once hands it over now. */
    private void keepOrderStops(Call c, Book.Order o) {
        String tp = c.param("posTakeProfitPrice"), sl = c.param("posStopLossPrice");
        if (tp == null && sl == null) return;
        JsonObject stop = new JsonObject();
        stop.addProperty("takeProfitPrice", tp == null ? "" : tp);
        stop.addProperty("takeProfitTrigger", tp == null ? "" : java.util.Objects.toString(c.param("posTakeProfitTrigger"), ""));
        stop.addProperty("takeProfitLimitPx", tp == null ? "" : java.util.Objects.toString(c.param("openTakeProfitLimitPx"), ""));
        stop.addProperty("stopLossPrice", sl == null ? "" : sl);
        stop.addProperty("stopLossTrigger", sl == null ? "" : java.util.Objects.toString(c.param("posStopLossTrigger"), ""));
        stop.addProperty("stopLossLimitPx", sl == null ? "" : java.util.Objects.toString(c.param("openStopLimitPx"), ""));
        futuresOrderStops.put(o.id, stop);
        if (!o.isOpen()) attachOrderStops(o);
    }

    /**
     * The TP/SL of a done order becomes a partial TP/SL, of what the order filled, of the position its fills went to;
     * triggerStops closes that part when the mark price reaches it.
     */
    private void attachOrderStops(Book.Order o) {
        JsonObject stop = futuresOrderStops.remove(o.id);
        String mode = futuresOrderModes.get(o.id);
        if (stop == null || mode == null || o.filled.signum() == 0) return;
        FuturesPosition p = futuresPositions.get(positionKey(o.account, o.symbol, mode, o.isBuy()));
        if (p == null || p.qty.signum() == 0) return;
        stop.addProperty("partialQty", Market.plain(o.filled));
        stop.addProperty("partialId", String.valueOf(o.id));
        stop.addProperty("t", market.now());
        p.stops.add(stop);
        p.stopMode = "Partial";
    }

    /** Records a fill of a futures order (under the market lock): its price, size, fee (none is charged) and the PnL it realized. */
    private void recordFill(Book.Order o, Book.Trade t, String mode, FuturesPosition p, BigDecimal pnl) {
        Market.Symbol s = market.symbol(o.symbol);
        JsonObject row = new JsonObject();
        row.addProperty("symbol", s.name);
        row.addProperty("asset", s.base + s.quote);
        row.addProperty("currBalance", Market.plain(wallet.futures(o.account).getOrDefault(s.quote, BigDecimal.ZERO)));
        row.addProperty("fee", "0");
        row.addProperty("filledPx", Market.plain(t.price));
        row.addProperty("filledQty", Market.plain(t.qty));
        row.addProperty("leverage", String.valueOf(futuresLeverages.getOrDefault(Accounts.key(o.account) + " " + o.symbol, 10)));
        row.addProperty("orderId", String.valueOf(o.id));
        row.addProperty("pnl", Market.plain(pnl));
        row.addProperty("positionId", String.valueOf(p.id));
        row.addProperty("positionMode", mode);
        row.addProperty("side", o.side.toLowerCase(Locale.ROOT));
        row.addProperty("timestamp", t.time);
        row.addProperty("avgOpenPrice", Market.plain(p.avgOpenPrice));
        row.addProperty("isNew", true);
        futuresFills.computeIfAbsent(Accounts.key(o.account), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, row);
    }

    private void routesAcc() {
        // The refund rate an invite code gives on the register form (RegisterRefundRate): its owner's
        // regular refund ratio; an unknown code is refused.
        get("api/e/v2/referral/public/refund-rate", c -> {
            String code = c.required("inviteCode").toUpperCase(Locale.ROOT);
            for (Accounts.Account a : accounts.all()) {
                if (!code.equals(givenInviteCode(a)) && !a.name.equals(inviteCodeOwners.get(code))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("refundRate", refundRatios.getOrDefault(a.name + "/regular", "0.1"));
                return o;
            }
            throw new ApiError(400, "invite code does not exist");
        });
    }

    // ---- closed futures positions ----

    /** The closed part of a futures position: its account (Accounts.key), time, realized PnL and margin. */
    private static final class FuturesClose {
        final String account;
        final long time;
        final BigDecimal pnl, margin;

        FuturesClose(String account, long time, BigDecimal pnl, BigDecimal margin) {
            this.account = account;
            this.time = time;
            this.pnl = pnl;
            this.margin = margin;
        }
    }

    /** The closed parts of futures positions, in the order they closed. */
    private final List<FuturesClose> futuresCloses = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * A trader's profit rate of each of the last 7 days (UTC), oldest first: the PnL of its positions closed that
     * day over their margin (0 on a day without closes). The trader list asks for no window.
     */
    private JsonArray histProfitRates(CopyTrading.Trader t) {
        long today = Market.periodStart("1d", market.now());
        BigDecimal[] pnl = new BigDecimal[7], margin = new BigDecimal[7];
        java.util.Arrays.fill(pnl, BigDecimal.ZERO);
        java.util.Arrays.fill(margin, BigDecimal.ZERO);
        for (FuturesClose close : futuresCloses) {
            int day = 6 - (int) ((today - Market.periodStart("1d", close.time)) / Market.DAY);
            if (day < 0 || day > 6 || !close.account.equals(Accounts.key(t.account.name))) continue;
            pnl[day] = pnl[day].add(close.pnl);
            margin[day] = margin[day].add(close.margin);
        }
        JsonArray out = new JsonArray();
        for (int day = 0; day < 7; day++) {
            out.add(margin[day].signum() == 0 ? 0d : pnl[day].divide(margin[day], 4, RoundingMode.HALF_UP).doubleValue());
        }
        return out;
    }
}
