/*
 * A recommendation card that offers a two-column grid of six preset symbols, all ticked by
 * default, and adds the ticked ones as favourites when the button is pressed. marketType comes
 * from the arguments in onAttach and, through isFutures, picks the list, the labels, the endpoint
 * and the favourites cache. When logged in, the symbols go to the server first and are stored
 * locally only on success; otherwise they are stored locally at once. Every successful add posts
 * FavoriteChangedEvent, which this fragment also receives to recheck whether it should stay
 * visible.
 */
package io.garvotix.exchange.market.ui.favorite

import app.account2.AccountStore
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.FavoriteApi
import event.FavoriteChangedEvent
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmRecommendFavoriteLayoutBinding
import io.garvotix.exchange.databinding.ItemFutureFavCheckLayoutBinding
import io.garvotix.exchange.home.ui.NewHomeFragment
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.display.DensityUtil2
import app.futures.info.CacheRegistry
import toast.ToastUtil
import java.util.HashMap

/**
 * 首页推荐 添加自选组件
 */

class FavoriteHelpFragment() : BaseFragment() {
    /**
     * Stays null if the argument is missing, which makes isFutures false and keeps the card gone
     * because isHome cannot be true.
     */
    private var marketType: MarketType? = null

    /** dp to px with the display density. */
    private val Int.dp: Int
        get() = DensityUtil2.dp2px(requireContext(), this)

    /** Display density, px per dp. */
    private val density: Float
        get() = resources.displayMetrics.density

    companion object {
        /** Item click of the recommendation list: toggles the tapped entry's check mark. */
        @JvmStatic
        fun onItemClicked(
            fragment: FavoriteHelpFragment,
            adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Indexes dataList by adapter position, so the position must fall within the current
            // six entries; onViewCreated does the same toggle inline.
            fragment.dataList[position].isCheck = !fragment.dataList[position].isCheck
            adapter.notifyItemChanged(position)
        }

        /**
         * Server answer to adding the ticked symbols (see addAllButtonClick): on success they
         * become the local favourites and FavoriteChangedEvent carries the first; the loading
         * state ends either way.
         */
        @JvmStatic
        fun handleAddAllResult(fragment: FavoriteHelpFragment, symbols: List<String>, result: BaseHttpResult<*>) {
            // An empty symbols list skips the save and the event, but loading still ends below.
            if (result.isSuccess && symbols.isNotEmpty()) {
                // checkIsShowData then rereads the cache, so the card can hide once this market's
                // favourites are no longer empty.
                FavoriteHelper.saveAllFav(fragment.isFutures, symbols.toMutableList())
                fragment.checkIsShowData()
                EventBus.getDefault().post(FavoriteChangedEvent(symbols.first()))
            }
            fragment.hideLoading()
        }

        /**
         * Stores marketType under the same "marketType" key that onAttach reads back.
         */
        fun newInstance(marketType: MarketType) : FavoriteHelpFragment {
            return FavoriteHelpFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("marketType",marketType)
                arguments = bundle
            }
        }
    }
    /**
     * Futures presets. The tick state lives in these objects, so it lasts as long as this fragment
     * instance.
     */
    private val list = mutableListOf(
        FuturesCheckData("BTC-PERP"),
        FuturesCheckData("ETH-PERP"),
        FuturesCheckData("SOL-PERP"),
        FuturesCheckData("DOT-PERP"),
        FuturesCheckData("DOGE-PERP"),
        FuturesCheckData("SUI-PERP")
    )
    /**
     * Spot presets in "BASE/USDT" form; convert shows only the part before the slash.
     */
    private val cashList = mutableListOf(
        FuturesCheckData("BTC/USDT"),
        FuturesCheckData("ETH/USDT"),
        FuturesCheckData("SOL/USDT"),
        FuturesCheckData("XRP/USDT"),
        FuturesCheckData("DOGE/USDT"),
        FuturesCheckData("DOT/USDT")
    )
    /**
     * Resolved on every read, but the adapter is handed the list only once, in onViewCreated.
     */
    private val dataList get() = if (isFutures) list else cashList

    private val isFutures get() = marketType?.isFutures() ?: false
    /**
     * Shown only when there are no cached favourites for this market kind and the type is home.
     * For example, home with one cached favourite makes the card gone.
     */
    private fun checkIsShowData() {
        if (FavoriteHelper.getCache(isFutures).isEmpty() && marketType?.isHome() == true){
            UIUtils.makeVisibility(binding.root)
        } else {
            UIUtils.makeGone(binding.root)
        }
    }

    private val adapter by lazy { FavCheckAdapter() }

    inner class FuturesCheckData(val symbol: String) {
        var isCheck: Boolean = true
        /**
         * Looked up from the futures product cache on each read; convert uses it only for futures.
         */
        val displayName get() = CacheRegistry.getFuturesProductCache().getDisplayName(symbol)
    }

    inner class FavCheckAdapter() :
        BaseBindingAdapter<FuturesCheckData, ItemFutureFavCheckLayoutBinding>(ItemFutureFavCheckLayoutBinding::inflate)  {

        override fun convert(holder: VBViewHolder<ItemFutureFavCheckLayoutBinding>, item: FuturesCheckData) {
            // "XRP/USDT" splits to "XRP". For futures, both text views show the display name
            // instead.
            val split = item.symbol.split("/")
            holder.binding.ctvFutures.text = if (isFutures) item.displayName else split[0]
            holder.binding.ctvFuturesIns.text = if (isFutures) item.displayName else split[0]
            holder.binding.ctvFutures.isChecked = item.isCheck
            holder.binding.tvType.text = if (isFutures) getString(R.string.tab_futures) else "/USDT"
        }
    }

    private fun updateHeight() {
        // Runs only while resumed and visible, because a gone root contributes no height.
        if (lifecycle.currentState == Lifecycle.State.RESUMED && binding.root.visibility == View.VISIBLE) {
            val parentFragment = parentFragment
            if (parentFragment is MarketFragment) {
                // Posting waits for layout so that binding.root.height is measured. The fixed dp
                // sum, converted to px, is added to the root height in px.
                binding.root.post {
                    // The fixed terms total 295 dp, each converted separately, which is 590 px at
                    // density 2, plus the measured root height.
                    parentFragment.binding.verticalView.activeScrollView.holderHeight =
                        1.dp + 16.dp + 16.dp + 152.dp + 8.dp + 38.dp + 16.dp + 16.dp + 32.dp + binding.root.height
                }
            } else if (parentFragment is NewHomeFragment) {
            }
        }
    }

    @SuppressLint("CheckResult")
    fun addAllButtonClick() {
        // Ticked symbols in list order; the first one is what FavoriteChangedEvent carries.
        dataList.filter { it.isCheck }.map { it.symbol }.run {
            if (isEmpty()) {
                ToastUtil.show(getString(R.string.app_favorite_empty_error))
                // Non-local return from the inline run block, so it exits addAllButtonClick before
                // any loading is shown.
                return
            }
            showProgressbarLoading()
            // Logged in: request first, then a local save only on success. Guest: local save with
            // no request.
            if (AccountStore.instance.isLoggedIn()) {
                saveObs(this).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result: BaseHttpResult<*> ->
                        if (result.isSuccess) {
                            FavoriteHelper.saveAllFav(isFutures, this.toMutableList())
                            checkIsShowData()
                            EventBus.getDefault().post(FavoriteChangedEvent(first()))
                        }
                        hideLoading()
                    }, { hideLoading() })
            } else {
                FavoriteHelper.saveAllFav(isFutures, this.toMutableList())
                EventBus.getDefault()?.post(FavoriteChangedEvent(first()))
                checkIsShowData()
                hideLoading()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) : View {
        // Registration here is paired with the unregister in onDestroyView, so a recreated view
        // registers again without doubling.
        binding = FmRecommendFavoriteLayoutBinding.inflate(inflater, container, false)
        EventBus.getDefault().register(this)
        return binding.root
    }

    /**
     * Set in onCreateView; checkIsShowData and updateHeight read it, so they must not run before
     * then.
     */
    private lateinit var binding: FmRecommendFavoriteLayoutBinding

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Favourites may have changed while paused. Visibility is set first so updateHeight sees
        // the current state.
        checkIsShowData()
        updateHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets visibility before the list is filled.
        checkIsShowData()
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each cell gets 10 dp above it and 5 dp on each side, giving 10 dp between the
                // two columns.
                outRect.top = DensityUtil2.dp2px(requireContext(), 10f)
                outRect.left = DensityUtil2.dp2px(requireContext(), 5f)
                outRect.right = DensityUtil2.dp2px(requireContext(), 5f)
            }
        }

        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
        // Binds whichever list isFutures selects at this moment.
        adapter.setNewInstance(dataList)
        adapter.setOnItemClickListener { _, _, position ->
            dataList[position].isCheck = !dataList[position].isCheck
            adapter.notifyItemChanged(position)
        }

        binding.button.setOnClickListener {
            addAllButtonClick()
        }
    }

    /**
     * 添加自选请求, 首页推荐 网络请求
     */
    fun saveObs(futuresList: List<String>): Observable<BaseHttpResult<*>> {
        // The body is a map whose "symbols" key holds the ticked symbols as an array, turned into
        // a JSON body by JsonBodyUtils.
        val params: MutableMap<String, Any> = HashMap()
        params["symbols"] = futuresList.toTypedArray()
        val k = ApiClientHolder.createService(FavoriteApi::class.java)
        // isFutures picks the endpoint. subscribeOn moves the request to the io scheduler, and the
        // caller switches back to the main thread for the result.
        return if (isFutures)
            k.getFuturesFavoriteFullList(JsonBodyUtils.createJson(params))
                .subscribeOn(Schedulers.io())
        else
            k.getFavoriteFullList(JsonBodyUtils.createJson(params))
                .subscribeOn(Schedulers.io())
    }

    /**
     * Delivered on the main thread so binding can be touched. This also fires for the events this
     * fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun favoriteChangeEvent(event: FavoriteChangedEvent) {
        checkIsShowData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so marketType is set before onCreateView and onViewCreated use
        // isFutures.
        marketType = arguments?.getSerializable("marketType") as MarketType?
    }
}
