/*
 * Part of the exchange stand-in (stubs/exchange). Stands in for the exchange's copy-trading service: the
 * trader applications (an account that applied becomes a trader once the exchange approves it), each
 * follower's agreement to the follower terms, who follows whom with the follow settings, and the traders' profit shares.
 */
package exchange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CopyTrading {

    /** How many followers one trader may have. */
    static final int MAX_FOLLOWERS = 50;

    /** One application to trade for followers. status: initiated (waiting), approved, rejected. */
    static final class Trader {
        final Accounts.Account account;
        final String email;
        final String telegram;
        final long appliedAt = System.currentTimeMillis();
        String status = "initiated";
        String reason = "";
        long approvedAt;
        int totalFollowers;
        /** The trader's own words and name on the trader pages; null until set. */
        String declaration;
        String declarationEn;
        String nickName;
        String nickNameEn;
        /** Profit sharing on (1) or off (0); the balance shown on the trader page (1) or hidden (0). */
        int pswitch;
        int balanceSwitch = 1;
        /** The part of a follower's profit on a copied position the trader gets. */
        BigDecimal shareRate = new BigDecimal("0.1");

        Trader(Accounts.Account account, String email, String telegram) {
            this.account = account;
            this.email = email;
            this.telegram = telegram;
        }

        String nickName() {
            if (nickName != null) return nickName;
            int at = account.name.indexOf('@');
            return at > 0 ? account.name.substring(0, at) : account.name;
        }

        boolean approved() {
            return status.equals("approved") || status.equals("active");
        }
    }

    /** One follower's settings for one trader. */
    static final class Follow {
        final Accounts.Account follower;
        final Trader trader;
        final long since = System.currentTimeMillis();
        String followAsset = "";
        BigDecimal followFund = BigDecimal.ZERO;
        String followLimit = "";
        String followType = "";
        String followRate = "";
        String stopProfit = "";
        String stopLoss = "";

        Follow(Accounts.Account follower, Trader trader) {
            this.follower = follower;
            this.trader = trader;
        }
    }

    /** One profit share: the part of a follower's profit on a closed copied position due to its trader. */
    static final class Share {
        final Trader trader;
        final Accounts.Account follower;
        final BigDecimal profit;
        final BigDecimal profitRate;
        final long time;

        Share(Trader trader, Accounts.Account follower, BigDecimal profit, BigDecimal profitRate, long time) {
            this.trader = trader;
            this.follower = follower;
            this.profit = profit;
            this.profitRate = profitRate;
            this.time = time;
        }
    }

    /** Applications by account id, in the order they came. */
    final Map<Long, Trader> traders = new LinkedHashMap<>();
    /** Accounts (ids) that agreed to the follower terms. */
    final List<Long> agreed = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    /** The trader each follower's copied position ("account symbol LONG|SHORT") was copied from. */
    final Map<String, Trader> copiedPositions = new java.util.concurrent.ConcurrentHashMap<>();
    /** Each follower's closed copied positions (HistoryFollowerOrderEntity rows), newest first. */
    final Map<Accounts.Account, List<com.google.gson.JsonObject>> history = new java.util.concurrent.ConcurrentHashMap<>();
    /** The profit shares, newest first. */
    final List<Share> shares = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The ids of the orders placed as copies (not copied again). */
    final java.util.Set<Long> copies = java.util.concurrent.ConcurrentHashMap.newKeySet();

    synchronized Trader trader(String accountId) {
        try {
            return accountId == null ? null : traders.get(Long.parseLong(accountId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized Follow follow(Accounts.Account follower, Trader trader) {
        for (Follow f : follows) if (f.follower == follower && f.trader == trader) return f;
        return null;
    }

    synchronized List<Follow> followsOf(Accounts.Account follower) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : follows) if (f.follower == follower) out.add(f);
        return out;
    }

    synchronized List<Follow> followsOf(Trader trader) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : follows) if (f.trader == trader) out.add(f);
        return out;
    }

    synchronized int followers(Trader trader) {
        int n = 0;
        for (Follow f : follows) if (f.trader == trader) n++;
        return n;
    }
}
