/*
 * A bottom sheet for choosing a country. It loads the country list in onViewCreated and shows each
 * country as its localized name followed by its dial code in parentheses. A tap passes the country
 * to the listener's activity through onCountryChosen, then dismisses the sheet. reload() fetches
 * again with loading and network-error states, and CityItemListener serves as the retry. All loads
 * share loadDisposable, which is disposed before each reload and in onDestroyView.
 */
package io.garvotix.exchange.account.ui.mine.kyc.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ui.InputTextWatcher
import app.network.ApiClientHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthActivityRef
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogKycChooseCityBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LocalManageUtil
import io.reactivex.disposables.Disposable
import toast.ToastUtil
import kyc.CityItemListener

/**
 * Nationality picker of the level-1 KYC form: the countries of GET api/a/v1/auth/country/info,
 * filtered by the search field (InputTextWatcher kind 1); a tap hands the country to the form.
 */
class KycChooseCityDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogKycChooseCityBinding

    /** The form that receives the chosen country. */
    var listener: Kyc1AuthActivityRef? = null

    /** Every country the server gave; null until loaded. */
    var countries: List<Country>? = null

    /**
     * The current load. Disposing it stops a late response from touching the view.
     */
    private var loadDisposable: Disposable? = null

    /**
     * The name follows the locale. Under Simplified Chinese it uses item.ch, otherwise item.en,
     * and the dial code follows in parentheses.
     */
    private val countryAdapter = object : BaseQuickAdapter<Country, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: Country) {
            val name = if (LocalManageUtil.isSimplifiedChinese()) item.ch else item.en
            holder.getView<TextView>(android.R.id.text1).text = "$name (${item.dialCode})"
        }
    }

    /**
     * Returns the same adapter instance as getAdapter().
     */
    fun adapter(): BaseQuickAdapter<Country, BaseViewHolder> = countryAdapter

    /** The list's adapter (adapter()). */
    fun getAdapter(): BaseQuickAdapter<Country, BaseViewHolder> = countryAdapter

    /** The countries of the last successful load shown in the list. */
    val cityList = ArrayList<Country>()

    /** Loads the country list again (the empty layout's retry). */
    fun reload() {
        // Cancels any load still running, so two responses cannot race to set the list.
        loadDisposable?.dispose()
        binding.emptyLayout.showLoading()
        loadDisposable = ApiClientHolder.getService().getCountries()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe({
                @Suppress("UNCHECKED_CAST")
                val list = it as List<Country>
                binding.emptyLayout.hide()
                countries = list
                // cityList is replaced, not appended, so it always mirrors the latest successful
                // reload.
                cityList.clear()
                cityList.addAll(list)
                countryAdapter.setList(list)
            }, {
                // On failure, the network-error view appears with CityItemListener as the retry.
                binding.emptyLayout.showNetError(CityItemListener(this))
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogKycChooseCityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = countryAdapter
        // Looks up the item at the tapped position in the adapter's current list, so the tap
        // matches what is displayed, even after filtering.
        countryAdapter.setOnItemClickListener { adapter, _, position ->
            val country = adapter.getItem(position) as Country
            listener?.activity?.onCountryChosen(country)
            dismissAllowingStateLoss()
        }
        // Edits of this field go to InputTextWatcher kind 1.
        binding.c.addTextChangedListener(InputTextWatcher(this, 1))

        // Unlike reload(), the first load does not touch the empty layout or cityList, and a
        // failure only shows a toast.
        loadDisposable = ApiClientHolder.getService().getCountries()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe({
                @Suppress("UNCHECKED_CAST")
                val list = it as List<Country>
                countries = list
                countryAdapter.setList(list)
            }, {
                ToastUtil.show(it.message)
            })
    }

    override fun onDestroyView() {
        // Disposed before super so that no callback reaches the binding after the view is gone.
        loadDisposable?.dispose()
        super.onDestroyView()
    }
}
