/*
 * Builds the coin picker shown inside a drawer; the drawType argument decides which list and
 * search fragments it hosts and where a chosen symbol goes. onAttach reads the type first.
 * onViewCreated then puts the matching list fragment in the content container, adds a hidden
 * search fragment, sets the title and hooks into the drawer. chooseSymbol passes a picked symbol
 * to the host activity on K-line pages, or to the parent fragment elsewhere, then closes the
 * drawer. The drawer is found in the same two ways, and the listener added in onViewCreated is
 * removed in onDestroyView.
 */
package io.garvotix.exchange.trading.draw

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import flutter.bridge.CallbackDispatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.ui.BaseLazyFragment
import io.garvotix.exchange.databinding.DrawerMarketBaseBinding
import io.garvotix.exchange.trading.draw.cash.CashDrawFragment
import io.garvotix.exchange.trading.draw.futures.FuturesDrawTabFragment
import io.garvotix.exchange.trading.draw.search.CashSearchFragment
import io.garvotix.exchange.trading.draw.search.FuturesSearchFragment
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.draw.viewmodel.DrawViewModel
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import selector.CoinSelectorParent
import selector.ChooseSymbolSendListener

class DrawCoinSelectorFragment : BaseFragment(), CoinSelectorParent, DrawerLayout.DrawerListener {

    companion object  {
        // onAttach reads the type back from the "drawType" argument.
        fun newInstance(drawType: DrawType): DrawCoinSelectorFragment {
            val fragment = DrawCoinSelectorFragment()
            val bundle = Bundle()
            bundle.putSerializable("drawType", drawType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onAttach, before any view callback reads it; isInKlinePage and isFutures on this
     * value choose the drawer source, the symbol receiver and the title.
     */
    lateinit var drawType: DrawType
    lateinit var binding: DrawerMarketBaseBinding

    /**
     * Replaces whatever list is in the content container, so calling it again swaps lists; the
     * search fragment is added only while its container has no child views, which keeps it to one
     * instance.
     */
    fun  showContentFragment(f: BaseLazyFragment,tag:String){
        childFragmentManager.beginTransaction()
            .replace(binding.fmContent.id, f,tag)
            .commit()
        if(binding.fmSearch.childCount<=0){
            if (drawType == DrawType.Trading_Cash || drawType == DrawType.KLine) {
                childFragmentManager.beginTransaction()
                    .add(binding.fmSearch.id,CashSearchFragment(),"fm_search")
                    .commit()
            }else if(drawType.isFutures() ){
                childFragmentManager.beginTransaction()
                    .add(binding.fmSearch.id, FuturesSearchFragment(),"fm_search")
                    .commit()
            }
            // The search pane starts hidden, even for a type that matched no search fragment.
            binding.fmSearch.visibility = View.GONE
        }
    }

    /**
     * Returns null on a K-line page when the host activity is absent or has no view with the draw
     * id.
     */
    fun getDrawerLayout():DrawerLayout?{
        var drawLayout: DrawerLayout? = null
        if(drawType.isInKlinePage()){
            val grand = getHostActivity()
            if(grand != null){
                drawLayout = grand.findViewById<DrawerLayout>(R.id.draw)
            }
        }else{
            // Off K-line pages the parent fragment must implement ChooseSymbolSendListener;
            // requireParentFragment throws when there is no parent, and the cast throws otherwise.
            val parent = requireParentFragment() as ChooseSymbolSendListener
            drawLayout = parent.getDrawerLayout()
        }
        return drawLayout
    }
    /**
     * Unlike getDrawerLayout, this skips a receiver that does not implement the listener without
     * error, and the drawer still closes; both branches pass BUY as the side.
     */
    override fun chooseSymbol(symbol: String) {
        if(drawType.isInKlinePage()){
            val grand = getHostActivity()
            if(grand is ChooseSymbolSendListener){
                grand.onSymbolSelected(symbol,drawType, TradingType.BUY)
            }
        }else{
            val parent = parentFragment
            if(parent is ChooseSymbolSendListener){
                parent.onSymbolSelected(symbol,drawType,TradingType.BUY)
            }
        }
        getDrawerLayout()?.let{
            it.closeDrawers()
            Utils.hideKeyBoard(getHostActivity())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment was built without newInstance, because the arguments or the
        // drawType entry are then missing.
        drawType = requireArguments().getSerializable("drawType") as DrawType
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawerMarketBaseBinding.bind(inflater.inflate(
            R.layout.drawer_market_base,
            container, false
        ))
        val market = ViewModelProvider(requireActivity()).get(DrawViewModel::class.java)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addDrawerListener call in onViewCreated, so onDrawerClosed no longer
        // touches the binding of a destroyed view.
        getDrawerLayout()?.let { it.removeDrawerListener(this) }

    }

    override fun onDrawerClosed(drawerView: View) {
        // Dismisses the keyboard opened for the search field once the drawer shuts.
        Utils.hideKeyBoard(binding.etSearch.editText)
    }
    override fun onDrawerStateChanged(newState: Int) {}
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    override fun onDrawerOpened(v: View) {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Trading_Cash and KLine both get a CashDrawFragment and both futures types get a
        // FuturesDrawTabFragment, each tagged with the type name; any other type leaves the
        // content container empty.
        when(drawType){
            DrawType.Trading_Cash ->{
                val bundle = Bundle()
                val cashFragment = CashDrawFragment()
                cashFragment.arguments = bundle
                showContentFragment(cashFragment,drawType.name)
            }
            DrawType.KLine ->{
                val bundle = Bundle()
                val cashFragment = CashDrawFragment()
                cashFragment.arguments = bundle
                showContentFragment(cashFragment,drawType.name)
            }
            DrawType.Futures,DrawType.KLine_Futures->{
                val bundle = Bundle()
                val fragment = FuturesDrawTabFragment()
                fragment.arguments =bundle

                showContentFragment(fragment,drawType.name)
            }
            else -> {}
        }

        // Types for which isFutures is true get the futures-trade title; all others get the market
        // title.
        if(drawType.isFutures()){
            binding.tvTitle.text = resources.getString(R.string.app_futures_trade)
        }else{
            binding.tvTitle.text = resources.getString(R.string.app_tab_market)
        }

        binding.etSearch.setOnSearchListener(CallbackDispatcher(this,0x10))
        // getDrawerLayout is looked up again for each step, and each step is skipped when it
        // returns null.
        getDrawerLayout()?.let {
            it.addDrawerListener(this)
        }
        // Lock the drawer against swipe gestures
        getDrawerLayout()?.let {
            it.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }
}
