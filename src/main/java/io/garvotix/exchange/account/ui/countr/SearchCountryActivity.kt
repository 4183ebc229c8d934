package io.garvotix.exchange.account.ui.countr

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.MultiTypeCallback
import app.country.search.CountrySearchListener
import app.datastate.DataResult
import app.dialog.BaseObserver
import app.network.ApiClientHolder
import io.fubit.exchange.R
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySearchCountryBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import livedata.LiveDataDispatcher

/**
 * The country/region picker (started for result, request code 102 by the callers): the server's
 * country list, searched by dial code or name as the user types. A tap returns the Country under
 * "country" with RESULT_OK. With "limitCountryPage" (registration) the list is filtered before
 * it is shown.
 */
class SearchCountryActivity : BaseActivity() {

    lateinit var binding: ActivitySearchCountryBinding

    /** Every country the server gave (Country items). */
    @JvmField
    var countries: MutableList<Any?> = ArrayList()

    /** The countries matching the current search text. */
    @JvmField
    val filteredCountries: MutableList<Country> = ArrayList()

    @JvmField
    val adapter = CountryAdapter()

    @JvmField
    var shouldFilter = false

    /** Retries the list after a failed load (the empty page's button). */
    @JvmField
    val clickHandler = ClickHandler()

    private val countriesResult = MutableLiveData<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        title = getString(R.string.app_select_country)
        shouldFilter = intent.getBooleanExtra("limitCountryPage", false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(MultiTypeCallback(this, 0))
        binding.searchView.setOnSearchListener(CountrySearchListener(this))

        countriesResult.observe(this, LiveDataDispatcher(this, 3))
        loadCountries()
    }

    fun loadCountries() {
        countriesResult.value = DataResult<Any?>()
        ApiClientHolder.getService().getCountries()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(object : BaseObserver() {
                override fun onSuccess(t: Any) {
                    countriesResult.value = DataResult(t)
                }

                override fun onFailure(code: Int, msg: String) {
                    countriesResult.value = DataResult<Any?>(code, msg)
                }
            })
    }

    inner class ClickHandler {
        fun handleClick() {
            loadCountries()
        }
    }
}
