/*
 * Part of the exchange stand-in (stubs/exchange), which stands in for the exchange's servers. This file
 * stands in for the wallet service: the futures collateral of each account, transfers between the spot
 * (Accounts' balances) and futures accounts, deposit addresses per chain, withdrawals (checked against the
 * chain's address pattern, minimum and fee, and the account's balance; pending until cancelled), the withdraw
 * address book and the records of all of these.
 */
package exchange;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Wallet {

    /** The chain an asset moves on: name, address pattern, withdrawal fee and minimum. */
    public static final class Chain {
        public final String name;
        public final String regex;
        public final BigDecimal fee;
        public final BigDecimal minWithdraw;

        Chain(String name, String regex, String fee, String minWithdraw) {
            this.name = name;
            this.regex = regex;
            this.fee = new BigDecimal(fee);
            this.minWithdraw = new BigDecimal(minWithdraw);
        }
    }

    private static final Chain TRC20 = new Chain("TRC20", "^T[1-9A-HJ-NP-Za-km-z]{33}$", "1", "10");
    private static final Chain ERC20 = new Chain("ERC20", "^0x[0-9a-fA-F]{40}$", "0.005", "0.01");
    private static final Chain BITCOIN = new Chain("BTC", "^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,39}$", "0.0005", "0.001");
    private static final Chain USDT_ERC20 = new Chain("ERC20", "^0x[0-9a-fA-F]{40}$", "5", "20");

    private final Accounts accounts;
    private final Map<String, Map<String, BigDecimal>> futures = new HashMap<>();
    private final Map<String, List<JsonObject>> transfers = new HashMap<>();
    private final Map<String, List<JsonObject>> transactions = new HashMap<>();
    private final Map<String, List<JsonObject>> book = new HashMap<>();
    private long nextRecord = 1;

    Wallet(Accounts accounts) {
        this.accounts = accounts;
    }

    public static Chain chain(String asset) {
        String a = asset.toUpperCase(Locale.ROOT);
        return a.equals("USDT") ? TRC20 : a.equals("BTC") ? BITCOIN : ERC20;
    }

    /** The chains the asset moves on, its usual one first (USDT moves on ERC20 too). */
    public static List<Chain> chains(String asset) {
        List<Chain> list = new ArrayList<>();
        list.add(chain(asset));
        if (asset.equalsIgnoreCase("USDT")) list.add(USDT_ERC20);
        return list;
    }

    /** The asset's chain of that name; null or unknown: its usual one. */
    public static Chain chain(String asset, String name) {
        for (Chain c : chains(asset)) if (c.name.equals(name)) return c;
        return chain(asset);
    }

    /** The futures collateral balances of the account, asset -> amount. */
    public synchronized Map<String, BigDecimal> futures(String account) {
        return new LinkedHashMap<>(futures.computeIfAbsent(Accounts.key(account), k -> new LinkedHashMap<>()));
    }

    /** Moves amount of asset from spot to futures (toFutures) or back; refuses more than is available. */
    public synchronized void transfer(String account, String asset, BigDecimal amount, boolean toFutures) {
        if (amount.signum() <= 0) throw new ApiError(400, "amount must be positive");
        asset = asset.toUpperCase(Locale.ROOT);
        Map<String, BigDecimal> f = futures.computeIfAbsent(Accounts.key(account), k -> new LinkedHashMap<>());
        BigDecimal held = f.getOrDefault(asset, BigDecimal.ZERO);
        if (toFutures) {
            accounts.freeze(account, asset, amount);
            accounts.spendFrozen(account, asset, amount);
            f.put(asset, held.add(amount));
        } else {
            if (held.compareTo(amount) < 0) throw new ApiError(400, "insufficient " + asset + " futures balance");
            f.put(asset, held.subtract(amount));
            accounts.credit(account, asset, amount);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextRecord++);
        r.addProperty("asset", asset);
        r.addProperty("amount", Market.plain(amount));
        r.addProperty("transferType", toFutures ? "CASH_TO_FUTURES" : "FUTURES_TO_CASH");
        r.addProperty("time", System.currentTimeMillis());
        transfers.computeIfAbsent(Accounts.key(account), k -> new ArrayList<>()).add(0, r);
    }

    /** Adds amount (negative: takes it) of asset to the account's futures collateral: a position's realized PnL. */
    public synchronized void settleFutures(String account, String asset, BigDecimal amount) {
        futures.computeIfAbsent(Accounts.key(account), k -> new LinkedHashMap<>()).merge(asset, amount, BigDecimal::add);
    }

    public synchronized List<JsonObject> transfers(String account) {
        return new ArrayList<>(transfers.getOrDefault(Accounts.key(account), new ArrayList<>()));
    }

    public synchronized List<JsonObject> transactions(String account) {
        return new ArrayList<>(transactions.getOrDefault(Accounts.key(account), new ArrayList<>()));
    }

    /** The account's deposit address for the asset's chain: the same every time, in the chain's form. */
    public static String depositAddress(String account, String asset) {
        return depositAddress(account, asset, chain(asset));
    }

    /** The account's deposit address for the asset on the chain. */
    public static String depositAddress(String account, String asset, Chain c) {
        String hex = sha256(Accounts.key(account) + "/" + asset.toUpperCase(Locale.ROOT));
        if (c.regex.startsWith("^0x")) return "0x" + hex.substring(0, 40);
        String base58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder b = new StringBuilder(c == TRC20 ? "T" : "1");
        for (int i = 0; b.length() < 34; i++) b.append(base58.charAt(Character.digit(hex.charAt(i), 16) * 3 + i % 3));
        return b.toString();
    }

    /**
     * A withdrawal: the amount (fee included) must reach the chain's minimum and be covered by the
     * available balance, and the address must fit the chain's pattern. With commit false it only checks
     * (the address alone when amount is null, as the pre-check before the amount is confirmed).
     */
    public JsonObject withdraw(String account, String asset, BigDecimal amount, String address, boolean commit) {
        return withdraw(account, asset, null, amount, address, commit);
    }

    /** A withdrawal on the asset's chain of that name (null: its usual one). */
    synchronized JsonObject withdraw(String account, String asset, String chainName, BigDecimal amount, String address, boolean commit) {
        asset = asset.toUpperCase(Locale.ROOT);
        Chain c = chain(asset, chainName);
        if (address == null || !address.matches(c.regex)) throw new ApiError(400, "invalid " + c.name + " address");
        if (amount == null) return new JsonObject();
        if (amount.compareTo(c.minWithdraw) < 0) throw new ApiError(400, "below the minimum withdrawal of " + Market.plain(c.minWithdraw));
        if (accounts.balance(account, asset)[0].compareTo(amount) < 0) throw new ApiError(400, "insufficient " + asset + " balance");
        JsonObject t = new JsonObject();
        if (!commit) return t;
        accounts.freeze(account, asset, amount);
        accounts.spendFrozen(account, asset, amount);
        t.addProperty("id", nextRecord++);
        t.addProperty("transactionType", "withdrawal");
        t.addProperty("asset", asset);
        t.addProperty("amount", Market.plain(amount));
        t.addProperty("fee", Market.plain(c.fee));
        t.addProperty("blockChain", c.name);
        t.addProperty("status", "pending");
        t.addProperty("networkTransactionId", sha256(account + address + nextRecord));
        JsonObject dest = new JsonObject();
        dest.addProperty("address", address);
        t.add("destAddress", dest);
        t.addProperty("time", System.currentTimeMillis());
        transactions.computeIfAbsent(Accounts.key(account), k -> new ArrayList<>()).add(0, t);
        return t;
    }

    /** Cancels the account's pending withdrawal: its amount goes back to the balance. */
    synchronized void cancelWithdraw(String account, String networkTransactionId) {
        for (JsonObject t : transactions.getOrDefault(Accounts.key(account), new ArrayList<>())) {
            if (!"withdrawal".equals(Streams.str(t, "transactionType")) || !networkTransactionId.equals(Streams.str(t, "networkTransactionId"))) continue;
            if (!"pending".equals(Streams.str(t, "status"))) throw new ApiError(400, "the withdrawal is no longer pending");
            t.addProperty("status", "cancelled");
            accounts.credit(account, Streams.str(t, "asset"), new BigDecimal(Streams.str(t, "amount")));
            return;
        }
        throw new ApiError(400, "no such withdrawal");
    }

    /** The account's withdraw address book, each as AllWithdrawAddressEntity.WalletsBean reads it. */
    public synchronized List<JsonObject> addresses(String account) {
        return new ArrayList<>(book.getOrDefault(Accounts.key(account), new ArrayList<>()));
    }

    /** Saves an address on the asset's chain of that name (null: its usual one) to the book; it must fit the chain's pattern. */
    public synchronized JsonObject addAddress(String account, String asset, String chainName, String label, String address, String tag) {
        Chain c = chain(asset, chainName);
        if (address == null || !address.matches(c.regex)) throw new ApiError(400, "invalid " + c.name + " address");
        JsonObject addrData = new JsonObject();
        addrData.addProperty("address", address);
        addrData.addProperty("destTag", tag);
        JsonObject info = new JsonObject();
        info.add("addrData", addrData);
        JsonObject w = new JsonObject();
        w.addProperty("asset", asset.toUpperCase(Locale.ROOT));
        w.addProperty("chainName", c.name);
        w.addProperty("label", label);
        w.addProperty("tagType", "");
        w.add("addressInfo", info);
        book.computeIfAbsent(Accounts.key(account), k -> new ArrayList<>()).add(w);
        return w;
    }

    /** Takes the asset's address out of the book and gives it back; refuses one that is not in it. */
    synchronized JsonObject deleteAddress(String account, String asset, String address) {
        List<JsonObject> list = book.getOrDefault(Accounts.key(account), new ArrayList<>());
        for (JsonObject w : list) {
            if (asset.equalsIgnoreCase(Streams.str(w, "asset")) && address != null
                    && address.equals(Streams.str(w.getAsJsonObject("addressInfo").getAsJsonObject("addrData"), "address"))) {
                list.remove(w);
                return w;
            }
        }
        throw new ApiError(400, "no such address in the book");
    }

    /** A deposit that arrived on the account's address: credits it and records it. */
    public synchronized void deposit(String account, String asset, BigDecimal amount) {
        asset = asset.toUpperCase(Locale.ROOT);
        accounts.credit(account, asset, amount);
        JsonObject t = new JsonObject();
        t.addProperty("id", nextRecord++);
        t.addProperty("transactionType", "deposit");
        t.addProperty("asset", asset);
        t.addProperty("amount", Market.plain(amount));
        t.addProperty("blockChain", chain(asset).name);
        t.addProperty("status", "confirmed");
        t.addProperty("networkTransactionId", sha256(account + asset + nextRecord));
        JsonObject dest = new JsonObject();
        dest.addProperty("address", depositAddress(account, asset));
        t.add("destAddress", dest);
        t.addProperty("time", System.currentTimeMillis());
        transactions.computeIfAbsent(Accounts.key(account), k -> new ArrayList<>()).add(0, t);
    }

    static BigDecimal value(BigDecimal amount, BigDecimal price) {
        return price == null ? BigDecimal.ZERO : amount.multiply(price).setScale(8, RoundingMode.HALF_UP);
    }

    private static String sha256(String text) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format(Locale.ROOT, "%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
