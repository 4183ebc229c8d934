/*
 * Hosts either the cash page or the futures page in one container and swaps them through the child
 * fragment manager. The last shown type is stored in MMKV under one key and restored when the view
 * is created, so the choice persists across launches. A coin selection first switches the page,
 * then is passed after a short delay to whichever child now fills the container.
 */
package io.garvotix.exchange.trading.ui

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calc2.CoinSelectListener
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentHomeExchangeLayoutBinding
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.cash.PageCashFragment
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.fubit.exchange.R

class HomeExchangeFragment : BaseFragment(), CoinSelectListener {


    /**
     * Set in onCreateView; switchExchangeType reads it, so calling that before the view exists
     * throws.
     */
    private lateinit var binding: FragmentHomeExchangeLayoutBinding
    var exchangeType: ExchangeType = ExchangeType.FUTURES


    fun switchExchangeType(type: ExchangeType) {
        // An empty container also forces a rebuild, so onViewCreated still gets a page when the
        // restored type equals the default.
        if (exchangeType != type || binding.fmContent.childCount == 0) {
            this.exchangeType = type
            // Stored through getName; onViewCreated reads it back through getExchangeTypeByAc.
            MMKV.defaultMMKV().encode("last_exchange_type", exchangeType.getName())
            val tr = childFragmentManager.beginTransaction()
            val bundle = Bundle()
            when (type) {
                ExchangeType.CASH -> {
                    val mFm = PageCashFragment().apply {
                        arguments = bundle
                    }
                    tr.replace(R.id.fm_content, mFm)
                }


                else -> {
                    val mFm = HomeFuturesFragment().apply {
                        arguments = bundle
                    }
                    tr.replace(R.id.fm_content, mFm)
                }
            }
            tr.commit()
        }
    }

    override fun onCoinSelected(bean: CoinNameBean) {
        switchExchangeType(bean.exchangeType)
        val coinName = bean.coinName
        if (coinName.isNullOrEmpty()) return
        // commit is asynchronous, so the delay gives the replace time to run before the container
        // is looked up.
        requireView().postDelayed({
            // Hand the selected coin to the page that is now shown
            val page = childFragmentManager.findFragmentById(R.id.fm_content)
            if (page is CoinSelectListener) {
                page.onCoinSelected(bean)
            }
        }, 70L)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeExchangeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logFragmentScreen(this, "交易页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to FUTURES.name when nothing is stored yet.
        val exchangeTypeByAc = ExchangeType.getExchangeTypeByAc(
            MMKV.defaultMMKV().decodeString("last_exchange_type", ExchangeType.FUTURES.name)
        )
        this.exchangeType = exchangeTypeByAc
        switchExchangeType(exchangeTypeByAc)
    }


    companion object {
        @JvmStatic
        fun newInstance(): HomeExchangeFragment = HomeExchangeFragment()
    }

}
