/*
 * Shows the dashboard's banner and announcement area through a DashBoardViewModel shared with the
 * parent fragment. When the view is created, it attaches a BannerDataObserver to bannerData and
 * another to announcementData, and fills each from a language-keyed cache. It then starts network
 * requests whose results pass through cache steps with the same keys and are dispatched back into
 * the view model. Banner activities come from ApiClientHolder's service, while announcements come
 * from a Retrofit instance built here with its own base URL and a normalised language code.
 */
package io.garvotix.exchange.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.DashboardHomeBannerLayoutBinding
import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper
import io.garvotix.exchange.home.entity.Announcment
import io.garvotix.exchange.home.entity.HomeBannerEntity
import io.garvotix.exchange.home.ui.viewmodel.DashBoardViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LocalManageUtil
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import app.api.AnnouncementApi
import app.datastate.DataResult
import app.home.callback.AnnouncementConsumer
import app.network.ApiClientHolder
import app.config.HostManagerHolder
import callbacks.DispatchCallback
import app.network.interceptor.HeaderInterceptor

class BannerFragment : BaseFragment() {

    lateinit var binding: DashboardHomeBannerLayoutBinding
    private lateinit var dashBoardViewModel: DashBoardViewModel

    companion object {
        /**
         * Sent as the string "0" to getActivities.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DashboardHomeBannerLayoutBinding.inflate(inflater, container, false)
        // requireParentFragment throws unless this fragment is nested inside another, and scoping
        // to the parent gives both fragments the same DashBoardViewModel instance.
        dashBoardViewModel = ViewModelProvider(requireParentFragment()).get(
            DashBoardViewModel::class.java
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches bannerViewPager from this fragment's lifecycle, which outlives the view and its
        // binding.
        this.lifecycle.removeObserver(binding.bannerViewPager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before any value is set below, and LiveData hands an observer its
        // latest value once the view lifecycle starts, so the values set below reach them.
        dashBoardViewModel.bannerData.observe(viewLifecycleOwner, BannerDataObserver(0, this))
        dashBoardViewModel.announcementData.observe(
            viewLifecycleOwner,
            BannerDataObserver(1, this)
        )
        // The banner key uses the raw language tag, unlike the announcement key, which uses the
        // normalised code below.
        val bannerCacheKey = "banner" + LocalManageUtil.getLanguageTag()

        dashBoardViewModel.bannerData.value = DataResult()
        dashBoardViewModel.loadListCache(bannerCacheKey, HomeBannerEntity::class.java,dashBoardViewModel.bannerData)
        // The response is handed the same cache key that loadListCache reads above, then it is
        // mapped and dispatched to the view model on the main thread.
        ApiClientHolder.getService().getActivities("${DEFAULT_VALUE}")
            .compose(RxSchedulersHelper.io())
            .compose(RxSchedulersHelper.ObsResultWithCache(bannerCacheKey))
            .observeOn(AndroidSchedulers.mainThread())
            .map<Any>(VerifyResultMapper(10))
            .subscribe(DispatchCallback(dashBoardViewModel, 4))

        var value = LocalManageUtil.getLanguageTag().lowercase(Locale.getDefault())
        // Matching runs on the lowercased tag. For example, "en-GB" gives "en", "zh-TW" gives
        // "zh-Hant-TW", "pt-BR" gives "pt" (the text before the first hyphen), and "fr" stays
        // "fr". Only zh-cn and zh-tw keep a region.
        val languageCode: String = if (value.startsWith("en")) "en" else if (value == "zh-cn")  "zh-CN" else if (value == "zh-tw") "zh-Hant-TW" else if (value!!.contains("-")) value.split("-".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()[0] else value

        // For English this gives "new_announcement2en". loadListCache here and ObsResultWithCache2
        // below share this key.
        val announcementCacheKey = "new_announcement2" + languageCode
        dashBoardViewModel.loadListCache(announcementCacheKey, Announcment::class.java,dashBoardViewModel.announcementData)

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.retryOnConnectionFailure(false)
        clientBuilder.protocols(listOf(Protocol.HTTP_1_1))
        clientBuilder.connectTimeout(30, TimeUnit.MILLISECONDS)
        clientBuilder.readTimeout(30, TimeUnit.MILLISECONDS)
        clientBuilder.writeTimeout(30, TimeUnit.MILLISECONDS)
        val requestInterceptor = HeaderInterceptor()
        clientBuilder.addInterceptor(requestInterceptor)

        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        clientBuilder.addInterceptor(httpLoggingInterceptor)
        val okHttpClient = clientBuilder.build()

        // A separate Retrofit instance with its own base URL for announcements, built on
        // ApiClientHolder.client; a host set by the "fast_now_host" setting serves them too.
        val hosts = HostManagerHolder.getInstance()
        // fastHost must end in "/", because Retrofit rejects a base URL whose path lacks a
        // trailing slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(if (hosts.isSetHost()) hosts.hostStore.fastHost else "https://config.exchange.example/")
            .client(ApiClientHolder.client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val announcementApi = retrofit.create(
            AnnouncementApi::class.java
        )
        // The first AnnouncementConsumer receives each result and the second receives any error,
        // as the onNext and onError handlers of subscribe.
        announcementApi.getAnnouncements(languageCode)
            .compose(RxSchedulersHelper.io())
            .compose(RxSchedulersHelper.ObsStripHandHttpResult())
            .compose(RxSchedulersHelper.ObsResultWithCache2(announcementCacheKey))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AnnouncementConsumer(dashBoardViewModel, 0),
                AnnouncementConsumer(dashBoardViewModel, 1))
    }


}
