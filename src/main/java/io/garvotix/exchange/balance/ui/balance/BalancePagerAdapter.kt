/*
 * Supplies the pages of a ViewPager2 for several screens, each picked by a fixed mode number. Each
 * constructor stores the screen object that builds the adapter as owner and sets viewType, while
 * the FragmentStateAdapter host it passes to super controls the page lifecycles. getItemCount and
 * createFragment both branch on viewType, so a mode's page count and the positions it handles must
 * change together. Some modes read owner back to pass a symbol or the copy-trading flag into the
 * new page, which ties each of those modes to one owner type.
 */
package io.garvotix.exchange.balance.ui.balance

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.garvotix.exchange.balance.ui.future.FundingPaymentFragment
import io.garvotix.exchange.balance.ui.future.FundingRateHistoryFragment
import io.garvotix.exchange.balance.ui.future.FuturesCollateralInfoFragment
import io.garvotix.exchange.balance.ui.future.FuturesContractDetailFragment
import io.garvotix.exchange.balance.ui.future.FuturesContractInfoFragment
import io.garvotix.exchange.balance.ui.future.LiquidationRecordFragment
import io.garvotix.exchange.balance.ui.future.RealTimeFundingRateFragment
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.home.ui.NewHomeFragment
import io.garvotix.exchange.kline.ui.fragment.CurrencyIntroductionFragment
import io.garvotix.exchange.kline.ui.fragment.KlineOrderListFragment
import io.garvotix.exchange.kline.ui.fragment.LatestTradeFragment
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.trading.copytrading.CopyTradingFragment
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.order.openorder.FutureOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionSummaryFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionTabFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.FutureOrderListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesFillOrderListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesFinancialHistoryListFragment

class BalancePagerAdapter : FragmentStateAdapter {
    /**
     * The object that built the adapter; only the futures-position, contract-detail and default
     * record branches read it back, through ownerData.
     */
    private val owner: Any
    /**
     * Set once at construction; it selects both the page count and which page each position gets.
     */
    private val viewType: Int

    /**
     * MODE_EXCHANGE_RECORD has no branch of its own, so it falls to the default branch of
     * createFragment, which reads the symbol extra from this activity's intent.
     */
    constructor(activity: FragmentActivity) : super(activity) {
        owner = activity
        viewType = MODE_EXCHANGE_RECORD
    }

    constructor(
        fragment: BalanceFuturesFragment,
        host: Fragment
    ) : super(host) {
        owner = fragment
        viewType = MODE_FUTURES
    }

    /**
     * The caller chooses the mode; of these constructors only this one can yield MODE_BALANCE or
     * MODE_FUTURE_DETAIL, and MODE_FUTURE_DETAIL then needs marketFragment to be a
     * FuturesContractDetailFragment with arguments, or createFragment throws.
     */
    constructor(marketFragment: BaseFragment, host: Fragment, viewType: Int) : super(
        host
    ) {
        owner = marketFragment
        this.viewType = viewType
    }

    /**
     * Main screen: five tabs for home, market, exchange, copy trading and balance.
     */
    constructor(
        activity: MainActivity,
        fragmentActivity: FragmentActivity
    ) : super(fragmentActivity) {
        owner = activity
        viewType = MODE_MAIN
    }

    /**
     * Three pages: two position tabs that differ only in the copy-trading flag, then open orders.
     */
    constructor(
        fragment: FuturePageFragment,
        host: Fragment
    ) : super(host) {
        owner = fragment
        viewType = MODE_FUTURE_PAGE
    }

    /**
     * The owner's isCopyTradingTab is read when the positions page is created, not here.
     */
    constructor(
        fragment: FuturesPositionTabFragment,
        host: Fragment
    ) : super(host) {
        owner = fragment
        viewType = MODE_FUTURE_POSITION
    }

    constructor(
        activity: KLineNewActivity,
        fragmentActivity: FragmentActivity
    ) : super(fragmentActivity) {
        owner = activity
        viewType = MODE_TRANSACTION_EXCHANGE
    }

    /**
     * Returns owner unchanged; each branch that uses it casts it to the type its mode expects.
     */
    private val ownerData: Any
        get() = owner

    override fun createFragment(position: Int): Fragment {
        var fragment: Fragment? = null
        when (viewType) {
            // Position 0 is the futures balance; any other position, which with two pages is 1, is
            // the spot asset list.
            MODE_BALANCE -> if (position == 0) {
                fragment = BalanceFuturesFragment.newInstance()
            } else {
                fragment = SpotAssetsListFragment()
            }

            MODE_FUTURES -> if (position == 0) {
                fragment = BalanceFuturesPositionFragment.newInstance(Bundle())
            } else {
                fragment = FuturesMarginListFragment.newInstance(Bundle())
            }

            // Positions 0 to 4 map to the five main tabs; getItemCount returns 5 here, so the
            // closing fallback to home covers only positions outside that range.
            MODE_MAIN -> {
                fragment = if (position == 0) {
                    NewHomeFragment.newInstance()
                } else if (position == 1) {
                    MarketFragment.getInstance()
                } else if (position == 2) {
                    HomeExchangeFragment.newInstance()
                } else if (position == 3) {
                    CopyTradingFragment.newInstance()
                } else if (position == 4) {
                    BalanceFragment.newInstance(Bundle())
                } else {
                    NewHomeFragment.newInstance()
                }
            }

            MODE_FUTURE_PAGE -> if (position == 0) {
                // The flag goes into a Bundle and is read straight back, so position 0 passes
                // false and position 1 passes true.
                val bundle = Bundle()
                bundle.putBoolean("isCopyTradingTab", false)
                fragment = FuturesPositionTabFragment.newInstance(bundle.getBoolean("isCopyTradingTab"))
            } else if (position == 1) {
                val bundle = Bundle()
                bundle.putBoolean("isCopyTradingTab", true)
                fragment = FuturesPositionTabFragment.newInstance(bundle.getBoolean("isCopyTradingTab"))
            } else {
                fragment = FutureOpenOrderListFragment.newInstance(Bundle())
            }

            // Position 0 (anything but 1) shows positions, using the owner's copy-trading flag
            // with null treated as false; position 1 shows the summary.
            MODE_FUTURE_POSITION -> if (position != 1) {
                fragment =
                    FuturesPositionFragment.newInstance((this.ownerData as FuturesPositionTabFragment).isCopyTradingTab ?: false)
            } else {
                fragment = FuturesPositionSummaryFragment.newInstance()
            }

            // Position 0 is the order list, 1 the latest trades and 2 (any other) the currency
            // introduction.
            MODE_TRANSACTION_EXCHANGE -> if (position != 0) {
                fragment = if (position == 1) {
                    LatestTradeFragment.newInstance(Bundle())
                } else {
                    CurrencyIntroductionFragment()
                }
            } else {
                fragment = KlineOrderListFragment.newInstance(Bundle())
            }

            // All four pages get the owner's symbol argument; arguments!! throws if the owner has
            // no arguments, while a missing symbol passes on as null in the new page's bundle.
            MODE_FUTURE_DETAIL -> when (position) {
                0 -> {
                    (this.ownerData as FuturesContractDetailFragment).arguments!!.getString("symbol")
                        .let {
                            fragment =
                                FuturesContractInfoFragment.newInstance(bundleOf("symbol" to it))
                        }
                }

                1 -> {
                    (this.ownerData as FuturesContractDetailFragment).arguments!!.getString("symbol")
                        .let {
                            fragment =
                                FuturesCollateralInfoFragment.newInstance(bundleOf("symbol" to it))
                        }
                }

                2 -> {
                    (this.ownerData as FuturesContractDetailFragment).arguments!!.getString("symbol")
                        .let {
                            fragment =
                                FundingRateHistoryFragment.newInstance(bundleOf("symbol" to it))
                        }
                }

                else -> {
                    (this.ownerData as FuturesContractDetailFragment).arguments!!.getString("symbol")
                        .let {
                            fragment =
                                RealTimeFundingRateFragment.newInstance(bundleOf("symbol" to it))
                        }
                }
            }

            else -> when (position) {
                // Default branch for MODE_EXCHANGE_RECORD and any mode number not handled above:
                // five record pages. Positions 0 and 1 filter by the symbol extra of the owner's
                // intent, which may be null, and need the owner to be a FragmentActivity or the
                // cast throws.
                0 -> {
                    val symbol = (this.ownerData as FragmentActivity).intent?.getStringExtra("extra_symbol")
                    fragment = FutureOrderListFragment.newInstance(symbol)
                }

                1 -> {
                    val symbol = (this.ownerData as FragmentActivity).intent?.getStringExtra("extra_symbol")
                    fragment = FuturesFillOrderListFragment.newInstance(symbol)
                }

                // Positions 2 to 4 take no symbol.
                2 -> fragment = FuturesFinancialHistoryListFragment.newInstance(Bundle())

                3 -> fragment = FundingPaymentFragment.newInstance(Bundle())

                else -> fragment = LiquidationRecordFragment.newInstance(Bundle())
            }
        }

        // Every branch above assigns fragment, so this assertion does not throw.
        return fragment!!
    }

    /**
     * Must match the positions createFragment handles for each mode: MODE_MAIN,
     * MODE_EXCHANGE_RECORD and any unlisted mode get 5, MODE_FUTURE_DETAIL 4, and
     * MODE_TRANSACTION_EXCHANGE and MODE_FUTURE_PAGE 3.
     */
    override fun getItemCount(): Int {
        if (viewType == MODE_FUTURE_POSITION || viewType == MODE_FUTURES) {
            return 2
        } else if (viewType == MODE_TRANSACTION_EXCHANGE || viewType == MODE_FUTURE_PAGE) {
            return 3
        } else if (viewType == MODE_BALANCE) {
            return 2
        } else if (viewType == MODE_FUTURE_DETAIL) {
            return 4
        }
        return 5
    }

    /**
     * Mode numbers 0 to 7, one per screen; they are only compared with viewType, so their values
     * need only stay distinct.
     */
    companion object {
        const val MODE_MAIN: Int = 4
        const val MODE_TRANSACTION_EXCHANGE: Int = 3
        const val MODE_FUTURES: Int = 1
        const val MODE_FUTURE_DETAIL: Int = 2
        const val MODE_FUTURE_PAGE: Int = 5
        const val MODE_FUTURE_POSITION: Int = 6
        const val MODE_BALANCE: Int = 0
        const val MODE_EXCHANGE_RECORD: Int = 7
    }
}
