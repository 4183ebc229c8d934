/*
 * Shows the logged-in user's total assets on the home screen. It adds the wallet's USDT valuation
 * to the futures net asset and shows the sum in USDT or BTC, with a dollar or yuan estimate below
 * it. Both view models come from the activity scope, so other fragments of that activity see the
 * same data. onResume starts both loads, and the two observers each call updateBalance with their
 * own new value plus the other model's latest one. The chosen currency is stored in MMKV under
 * "currency" and read back in onCreateView.
 */
package io.garvotix.exchange.home.ui

import io.garvotix.exchange.market.entity.RateEntity
import app.account2.AccountStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.ConfigManager
import io.garvotix.exchange.databinding.FmHomeBalanceLayoutBinding
import io.garvotix.exchange.home.ui.pop.CurrencyType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import java.math.BigDecimal
import java.math.RoundingMode
import app.futures.menu.CurrencyPopupHelper
import balance.summary.AssetSummary

class HomeTopBalanceFragment : BaseFragment() {

    lateinit var binding: FmHomeBalanceLayoutBinding
    lateinit var balanceViewModel: BalanceViewModel
    lateinit var futuresViewModel: FuturesBalanceViewModel
    lateinit var currencyType: CurrencyType

    /**
     * Built on first tap, so requireContext() is reached only while attached; the lambda handed to
     * show casts the picked item to CurrencyType and forwards it to onCurrencySelected.
     */
    val popMenuManger: CurrencyPopupHelper by lazy {
        val list = arrayListOf(CurrencyType.BTC, CurrencyType.USDT)
        CurrencyPopupHelper(list).apply {
            show(requireContext(), { onCurrencySelected(it as CurrencyType) }, moreMarginEndPx = 108f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        binding = FmHomeBalanceLayoutBinding.inflate(inflater, container, false)
        balanceViewModel = ViewModelProvider(requireActivity()).get(BalanceViewModel::class.java)
        futuresViewModel =
            ViewModelProvider(requireActivity()).get(FuturesBalanceViewModel::class.java)
        // A missing key falls back to USDT, but valueOf throws for any stored string that is not
        // an exact constant name.
        currencyType = CurrencyType
            .valueOf(MMKV.defaultMMKV().decodeString("currency") ?: "USDT")
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Logged-out users get no card at all; logged-in users get fresh loads on every resume,
        // whose results reach the observers below.
        if (AccountStore.instance.isLoggedIn) {
            UIUtils.makeVisibility(binding.root)
            futuresViewModel.loadPosition()
            balanceViewModel.loadBalances()
        } else {
            UIUtils.makeGone(binding.root)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The title starts as USDT whatever currency was stored, and only changes once
        // updateBalance has both inputs.
        binding.tvTotalBalanceTitle.text =
            getString(R.string.balance_total_assets, "USDT")
        binding.tvTotalBalanceTitle.setOnClickListener {
            popMenuManger.showAt(binding.tvTotalBalanceTitle, 0, 0)
        }

        // The checkbox state is read at delivery time, so a late balance update still respects the
        // hide setting.
        balanceViewModel.balances.observe(viewLifecycleOwner, Observer { assetSummary ->
            futuresViewModel.position.let { position ->
                updateBalance(assetSummary?.data, position, binding.cbHideCoin.isChecked)
            }
        })

        futuresViewModel.positionLiveData.observe(viewLifecycleOwner, Observer {
            // The `.let` is not null-safe here, so a null summary is passed through and
            // updateBalance leaves the figures unchanged.
            balanceViewModel.balances.value?.data.let { summary ->
                updateBalance(summary, futuresViewModel.position, binding.cbHideCoin.isChecked)
            }
        })

        binding.mbtDeposit.setOnClickListener(BalanceClickListener(2, this))
        binding.cbHideCoin.setOnClickListener {
            updateBalance(
                balanceViewModel.balances.value?.data,
                futuresViewModel.position,
                binding.cbHideCoin.isChecked
            )
        }
        binding.tvTotalBalance.setOnClickListener(BalanceClickListener(3, this))
    }

    private fun onCurrencySelected(currencyType: CurrencyType) {
        this.currencyType = currencyType
        MMKV.defaultMMKV().encode("currency", currencyType.toString())
        // Masked placeholders stand in until both reloads arrive and the observers repaint in the
        // new currency.
        binding.tvTotalBalance.text = Utils.getBalanceHideString(false)
        binding.tvCny.text = Utils.getBalanceHideString(true)
        balanceViewModel.loadBalances()
        futuresViewModel.loadPosition()
    }

    /**
     * When isHide is false, nothing changes unless both inputs are present. Example:
     * totalValueUsdt 1000.0 and netAsset 250.0 give 1250.0. In USDT mode that is formatted to 2
     * decimals. In BTC mode, with btcPrice 0.00002, it becomes 0.025 and is shown as "0.0250000".
     */
    fun updateBalance(assetSummary: AssetSummary?, position: FuturesAllPosition?, isHide: Boolean) {
        if (isHide) {
            binding.tvTotalBalance.text = Utils.getBalanceHideString(false)
            binding.tvCny.text = Utils.getBalanceHideString(true)
        } else {
            if (assetSummary != null && position != null) {
                // USDT 总资产 ＋ 合约净资产
                val netAssetAll: Double = (assetSummary.totalValueUsdt() ?: 0.0) + position.netAsset
                // The code reads element 0 for all three rates, so this list must be non-empty
                // whenever both inputs are present.
                val otherAssets = assetSummary.otherAssets as List<RateEntity>
                if (currencyType == CurrencyType.USDT) {
                    binding.tvTotalBalance.text =
                        DecimalUtil.beautifulDouble(netAssetAll, 2).toString()
                    binding.tvTotalBalanceTitle.text =
                        getString(R.string.balance_total_assets, "USDT")
                } else {
                    // BigDecimal is built from the double's string form, so the digits start from
                    // that short decimal; scale 7 with DOWN then truncates rather than rounds.
                    binding.tvTotalBalance.text =
                        BigDecimal((otherAssets[0].btcPrice * netAssetAll).toString())
                            .setScale(7, RoundingMode.DOWN)
                            .toPlainString()
                    binding.tvTotalBalanceTitle.text =
                        getString(R.string.balance_total_assets, "BTC")
                }
                // The second line uses the first rate entry's usdPrice or cnyPrice, chosen by the
                // global config flag, with the matching "≈ $ " or "≈ ¥ " prefix.
                if (ConfigManager.getInstance().isUsd) {
                    binding.tvCny.text = DecimalUtil.formatUSDT(
                        netAssetAll, otherAssets[0].usdPrice, "≈ $ ", ""
                    )
                } else {
                    binding.tvCny.text = DecimalUtil.formatUSDT(
                        netAssetAll, otherAssets[0].cnyPrice, "≈ ¥ ", ""
                    )
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
