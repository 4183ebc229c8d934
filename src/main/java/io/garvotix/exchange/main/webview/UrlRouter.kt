/*
 * Turns a web link into in-app navigation. handleUrl parses the string with java.net.URL and
 * checks its host through isTrustedUrl. For a trusted host it trims the path's slashes and tests
 * it, in order, against known endings and fragments, starting the matching screen, or a login
 * request when AccountStore reports no session. A path that is empty or only a language code opens
 * the home tab, and a trusted path that matches no route returns false. Untrusted links are handed
 * to the system only when they contain "t.me", and parseQuery supplies query values to the
 * register and transfer routes.
 */
package io.garvotix.exchange.main.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.account2.AccountStore
import app.config.HostManagerHolder
import app.futures.info.CacheRegistry
import app.invite3.InviteNavigator
import app.register.ui.RegisterActivityLauncher
import io.garvotix.exchange.account.ui.mine.kyc.KycActivityLauncher
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.base.ui.verify.TwoVerifyCheckDialogFragment
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.MainLauncher
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R
import toast.ToastUtil
import ui.login.listeners.LoginLauncher
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

object UrlRouter {

    /**
     * Hosts accepted either exactly or as a parent domain by isTrustedUrl; the set's contents come
     * from WebUrlInterceptor.
     */
    val trustedHosts: HashSet<String> = WebUrlInterceptor()

    /**
     * Splits on "&" and then on "=", keeping the first two pieces of each pair, so "a=1&b=2" gives
     * {a=1, b=2}, "a=" maps a to an empty string and "a=b=c" keeps only b. Pairs without "=" are
     * skipped, a repeated key keeps its last value, and nothing is URL-decoded. Null, empty or
     * "="-free input returns an empty map.
     */
    fun parseQuery(query: String?): HashMap<String, String?> {
        val em = HashMap<String, String?>()
        if (query != null && !TextUtils.isEmpty(query) && query.contains("=")) {
            if (query.contains("&")) {
                val pairs = query.split("&".toRegex()).toTypedArray()
                for (pair in pairs) {
                    if (pair.contains("=")) {
                        val ss = pair.split("=".toRegex()).toTypedArray()
                        em[ss[0]] = ss[1]
                    }
                }
            } else if (query.contains("=")) {
                // Without "&" the whole query is a single pair.
                val ss = query.split("=".toRegex()).toTypedArray()
                em[ss[0]] = ss[1]
            }
        }
        return em
    }

    /**
     * Returns true once it has started a screen, a login request, a dialog or a toast for the
     * link. It returns false when the URL is malformed, when the host is untrusted and the text
     * has no "t.me", or when a trusted path matches no route or names a kline symbol the product
     * cache does not know.
     */
    @JvmStatic
    fun handleUrl(activity: AppCompatActivity, urlStr: String) : Boolean {
        try {
            val webUrl = URL(urlStr)
            val webHost = webUrl.host
            val webPath = webUrl.path
            val webQuery = webUrl.query
            if (isTrustedUrl(urlStr, webHost) ) {
                var path = webPath ?: ""
                // Trimming makes "/en/markets/" and "en/markets" alike, so the endsWith and
                // contains checks below compare bare segments.
                if (path.startsWith("/")) path = path.substring(1)
                if (path.endsWith("/")) path = path.substring(0, path.length - 1)

                val host = webUrl.host
                val query = webUrl.query

                if (!TextUtils.isEmpty(path)) {
                    // A path that is only a language code opens the home page
                    val localeEnable = (
                        TextUtils.equals(path, "zh-cn") ||
                        TextUtils.equals(path, "zh-tw") ||
                        TextUtils.equals(path, "ja") ||
                        TextUtils.equals(path, "hi") || (
                            LocalManageUtil.localeMap.containsKey(path) &&
                                !TextUtils.equals(path, "zh-cn") &&
                                !TextUtils.equals(path, "zh-tw")
                            )

                        )
                    // Branches are tried top to bottom and the first match wins, so any path
                    // ending in "markets" opens tab 1 whatever comes before it, and the later
                    // contains checks run only when no earlier ending matched.
                    if (!localeEnable && !path.endsWith("global-digital-asset-platform")) {
                        if (path.endsWith("markets")) {
                            MainLauncher.startWithTab(activity, 1)
                            return true
                        } else if (path.endsWith("copytrading/entry")) {
                            // Copy trading is reached by starting MainActivity directly with tab
                            // position 3 in the "main_tab_pos" extra, not through MainLauncher.
                            val intent = Intent(activity, MainActivity::class.java)
                            intent.putExtra("main_tab_pos", 3)
                            activity.startActivity(intent)
                            return true
                        } else if (path.endsWith("account-overview")) {
                            MainLauncher.startWithSubIndex(activity, 0)
                            return true
                        } else if (path.endsWith("account/security/kyc")) {
                            // Signed-in users go straight to the screen. Otherwise login starts
                            // for a result with a request code tied to this route (303 here), and
                            // the routes below use their own codes from 300 to 310.
                            if (AccountStore.instance.isLoggedIn()) {
                                KycActivityLauncher.start(activity)
                            } else {
                                LoginLauncher.startLoginForResult(activity, 303)
                            }
                            return true
                        } else if (path.endsWith("account/security")) {
                            if (AccountStore.instance.isLoggedIn()) {
                                activity.startActivity(Intent(activity, SafeCenterActivity::class.java))
                            } else {
                                LoginLauncher.startLoginForResult(activity, 304)
                            }
                            return true
                        } else if (path.endsWith("account/invite")) {
                            if (AccountStore.instance.isLoggedIn()) {
                                InviteNavigator.start(activity)
                            } else {
                                LoginLauncher.startLoginForResult(activity, 305)
                            }
                            return true
                        } else if (path.endsWith("account/assets/cash")) {
                            if (AccountStore.instance.isLoggedIn()) {
                                MainLauncher.startWithSubIndex(activity, 0)
                            } else {
                                LoginLauncher.startLoginForResult(activity, 300)
                            }
                            return true
                        } else if (path.endsWith("account/assets/margin")) {
                            if (AccountStore.instance.isLoggedIn()) {
                                MainLauncher.startWithSubIndex(activity, 1)
                            } else {
                                LoginLauncher.startLoginForResult(activity, 301)
                            }
                            return true
                        } else if (path.endsWith("account/assets/futures")) {
                            if (AccountStore.instance.isLoggedIn()) {
                                MainLauncher.startWithSubIndex(activity, 2)
                            } else {
                                LoginLauncher.startLoginForResult(activity, 310)
                            }
                            return true
                        } else if (path.endsWith("login")) {
                            if (AccountStore.instance.isLoggedIn()) {
                                // Already signed in, the link only shows a toast and still counts
                                // as handled.
                                ToastUtil.show(activity.resources.getString(R.string.app_already_login))
                            } else {
                                LoginLauncher.startLogin(activity)
                            }
                            return true
                        } else if (path.endsWith("register") || path.endsWith("beginner-reward")) {
                            if (AccountStore.instance.isLoggedIn()) {
                                ToastUtil.show(activity.resources.getString(R.string.app_already_login))
                            } else {
                                // inviteCode is read from the link's query and is passed as null
                                // when absent.
                                val map = parseQuery(webQuery)
                                RegisterActivityLauncher.startRegister(activity , RegisterContent.RegisterType.EMAIL_REGISTER , map["inviteCode"])
                            }
                            return true
                        } else if (path.contains("assets/assets-transfer")) {
                            if (AccountStore.instance.isLoggedIn()) {
                                val map = parseQuery(webQuery)
                                val transferType: String? = map["transferType"]
                                // With no asset in the query, or an empty one, the transfer opens
                                // on USDT.
                                var asset: String = map["asset"] ?: ""
                                if (TextUtils.isEmpty(asset)) {
                                    asset = "USDT"
                                }
                                if (transferType != null) {
                                    // transferType is matched case-insensitively against each
                                    // TransferType's name, and an unknown or missing value falls
                                    // back to CASH_TO_FUTURE.
                                    val fromAccount =  TransferType.entries.firstOrNull{
                                        it.getTypeName().equals(transferType, ignoreCase = true)
                                    }
                                    TransferFundActivity.start(activity, asset, fromAccount ?: TransferType.CASH_TO_FUTURE)
                                } else {
                                    TransferFundActivity.start(activity, asset, TransferType.CASH_TO_FUTURE)
                                }
                            } else {
                                LoginLauncher.startLoginForResult(activity, 306)
                            }
                            return true
                        } else if (path.contains("assets/assets-recharge")) {
                            var symbol: String
                            // The coin is the last path segment, so
                            // "en/assets/assets-recharge/btc" yields "btc".
                            symbol = if (!path.endsWith("aassets-recharge")) {
                                val lastIndex = path.lastIndexOf("/")
                                path.substring((lastIndex + 1))
                            } else {
                                ""
                            }
                            // Any segment the product cache does not list as an asset becomes
                            // empty, which sends the user to the deposit coin list instead of a
                            // specific coin.
                            if (!CacheRegistry.getProductCache().containsAsset(symbol)) {
                                symbol = ""
                            }
                            if (AccountStore.instance.isLoggedIn()) {
                                if (TextUtils.isEmpty(symbol)) {
                                    CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_DEPOSIT, null)
                                } else {
                                    DepositCoinActivity.start(activity, symbol.uppercase(Locale.getDefault()))
                                }
                            } else {
                                // The validated symbol travels in the login extras under "symbol",
                                // with request code 307.
                                val bundle = Bundle()
                                bundle.putString("symbol", symbol)
                                LoginLauncher.startLoginWithExtras(activity, 307, bundle)
                            }
                            return true
                        } else if (path.contains("assets/assets-withdraw")) {
                            var symbol: String
                            symbol = if (!path.endsWith("aassets-withdraw")) {
                                val lastIndex = path.lastIndexOf("/")
                                path.substring((lastIndex + 1))
                            } else {
                                ""
                            }
                            if (!CacheRegistry.getProductCache().containsAsset(symbol)) {
                                symbol = ""
                            }
                            val accountStore: AccountStore = AccountStore.instance
                            if (accountStore.isLoggedIn()) {
                                // When isVerificationRequired() returns true the withdraw screens
                                // open; when it returns false the two-step verification dialog is
                                // shown instead.
                                if (accountStore.isVerificationRequired()) {
                                    if (TextUtils.isEmpty(symbol)) {
                                        CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_WITH_DRAW, null)
                                    } else {
                                        WithdrawActivity.start(activity, symbol.uppercase(Locale.getDefault()), "")
                                    }
                                } else {
                                    TwoVerifyCheckDialogFragment.newInstance(activity.getString(R.string.app_verify_dialog_withdraw)).show(activity.supportFragmentManager, "TwoVerifyCheckDialogFragment")
                                }
                            } else {
                                val bundle = Bundle()
                                bundle.putString("symbol", symbol)
                                LoginLauncher.startLoginWithExtras(activity, 308, bundle)
                            }
                            return true
                        } else if (path.contains("cashtrade-spottrading/")) {
                            // Segments are read from the end. "en/cashtrade-spottrading/usdt/btc"
                            // splits into four parts, and the last two give "btc/usdt".
                            val split = path.split("/".toRegex()).toTypedArray()
                            var index = split.size
                            var symbol: String
                            if (path.endsWith("kline")) {
                                // With a trailing "kline", the pair sits one segment earlier:
                                // ".../usdt/btc/kline" gives "btc/usdt".
                                symbol = "${split[index - 2]}/${split[index - 3]}"
                                val productCache = CacheRegistry.getProductCache()
                                if (!productCache.containsSymbol(symbol)) {
                                    // An unknown kline symbol returns false, while the plain
                                    // trading route below falls back to BTC/USDT.
                                    return false
                                }
                                KLineNewActivity.start(activity, symbol.uppercase(Locale.getDefault()), ExchangeType.CASH)
                            } else {
                                symbol = "${split[index - 1]}/${split[index - 2]}"
                                if (CacheRegistry.getProductCache().containsSymbol(symbol)) {
                                    val coinNameBean = CoinNameBean(symbol.uppercase(Locale.getDefault()), TradingType.BUY, ExchangeType.CASH)
                                    MainLauncher.startWithCoin(activity, coinNameBean)
                                } else {
                                    val coinNameBean = CoinNameBean("BTC/USDT", TradingType.BUY, ExchangeType.CASH)
                                    MainLauncher.startWithCoin(activity, coinNameBean)
                                }
                            }
                            return true
                        } else if (path.contains("margin-trading/")) {
                            // Same segment handling as the spot route, but screens open with
                            // ExchangeType.MARGIN.
                            val split = path.split("/".toRegex()).toTypedArray()
                            var index = split.size
                            var symbol: String
                            if (path.endsWith("kline")) {
                                symbol = "${split[index - 2]}/${split[index - 3]}"
                                val productCache = CacheRegistry.getProductCache()
                                if (!productCache.containsSymbol(symbol)) {
                                    return false
                                }
                                KLineNewActivity.start(activity, symbol.uppercase(Locale.getDefault()), ExchangeType.MARGIN)
                            } else {
                                symbol = "${split[index - 1]}/${split[index - 2]}"
                                if (CacheRegistry.getProductCache().containsSymbol(symbol)) {
                                    val coinNameBean = CoinNameBean(symbol.uppercase(Locale.getDefault()), TradingType.BUY, ExchangeType.MARGIN)
                                    MainLauncher.startWithCoin(activity, coinNameBean)
                                } else {
                                    val coinNameBean = CoinNameBean("BTC/USDT", TradingType.BUY, ExchangeType.MARGIN)
                                    MainLauncher.startWithCoin(activity, coinNameBean)
                                }
                            }
                            return true
                        } else if (path.contains("futures-perpetualcontract-trading/")) {
                            val split = path.split("/".toRegex()).toTypedArray()
                            val index = split.size
                            // The last segment is the futures symbol, uppercased, so
                            // ".../btc-perp" looks up "BTC-PERP". A symbol the futures product
                            // cache does not know falls back to BTC-PERP.
                            val symbol: String = split[index - 1].uppercase(Locale.getDefault())
                            val futuresProductCache = CacheRegistry.getFuturesProductCache()
                            if (futuresProductCache.getProduct(symbol.uppercase()) != null) {
                                val coinNameBean = CoinNameBean(symbol, TradingType.BUY, ExchangeType.FUTURES)
                                MainLauncher.startWithCoin(activity, coinNameBean)
                            } else {
                                val coinNameBean = CoinNameBean("BTC-PERP", TradingType.BUY, ExchangeType.FUTURES)
                                MainLauncher.startWithCoin(activity, coinNameBean)
                            }
                            return true
                        }
                        return false
                    }
                }
                // Reached when the path is empty, is only a language code, or ends in
                // "global-digital-asset-platform".
                MainLauncher.startWithTab(activity , 0)
                return true
            } else {
                // Only links whose text contains "t.me" leave the app, through an ACTION_VIEW
                // intent.
                if (!urlStr.contains("t.me")) {
                    return false
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(urlStr)
                    activity.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // A failure to start the intent, such as no app handling the link, is logged
                    // and the link is reported as unhandled.
                    e.printStackTrace()
                }
                return false
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Checks the host by exact membership in trustedHosts first, then as a subdomain of any
     * trusted host, then against the host of the configured web URL. The url argument is not read.
     */
    fun isTrustedUrl(url: String, host: String): Boolean {
        if (trustedHosts.contains(host)) {
            return true
        }
        if (TextUtils.equals("enterprise", "fubitTest") && host.contains("futx")) {
            return true
        }
        for (trustedHost in trustedHosts) {
            if (matchesHost(host, trustedHost)) {
                return true
            }
        }
        // Every "m." is removed from the configured web URL before its host is taken, so a host
        // "m.<domain>" is compared as "<domain>".
        if (matchesHost(host, hostOf(HostManagerHolder.getInstance().getWebUrl().replace("m.", "")))) {
            return true
        }
        return false
    }

    /**
     * Compares case-insensitively and ignores dots at the ends of base. It matches an equal host
     * or one ending in "." plus base, so "api.x.com" matches "x.com" but "notx.com" does not. An
     * empty base never matches.
     */
    private fun matchesHost(host: String, base: String): Boolean {
        val normalizedHost = host.lowercase(Locale.ROOT)
        val normalizedBase = base.lowercase(Locale.ROOT).trim('.')
        if (normalizedBase.isEmpty()) return false
        return normalizedHost == normalizedBase || normalizedHost.endsWith(".$normalizedBase")
    }

    private fun hostOf(value: String): String {
        // A bare host such as "x.com" gets an https scheme prepended so Uri can parse it; if
        // parsing still finds no host, the input is returned unchanged.
        val parsed = Uri.parse(if (value.contains("://")) value else "https://$value").host
        return parsed ?: value
    }
}
