/*
 * A filter bar of four ArrowTextView buttons that opens popup pickers above record lists. setStyle
 * (or initViews at construction) chooses a SortMenuKind, and refreshMenu relabels the buttons,
 * hides some and fills secondMenuItems with label-to-value pairs. The first button's searchable
 * popup shows nothing until one of the set...List methods has filled sortItems. onClick then opens
 * a searchable list, a category list, a time list or a two-column grid. The category, time and
 * grid popups are built once and then reused, so their items and height are fixed at the first
 * tap. Every popup reports dismissal to onDismiss, which unchecks all buttons.
 */
package io.garvotix.exchange.widget.sort;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.garvotix.exchange.utils.CommonHelpers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import flutter.bridge.CallbackDispatcher;
import app.deposit.PopupClickListener;
import app.display.DensityUtil2;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.trading.entitytype.OrderHistoryTime;
import io.garvotix.exchange.trading.entitytype.OrderHistoryType;
import io.garvotix.exchange.trading.entitytype.TradingOrderState;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MaxHeightRecyclerView;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.garvotix.exchange.widget.sort.adapter.SortListAdapter;
import io.garvotix.exchange.widget.sort.adapter.SortMutableAdapter;
import io.fubit.exchange.R;

import sort.SortItem;
import market.MarketSortComparators;
import app.sort.popup.MenuItemClickListener;
import app.sort.popup.MenuLayoutListener;
import app.sort.popup.SortCallback;
import app.sort.popup.SortPopupFactory;
import app.resources.AttrStyleables;
import search.SearchFilterListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SortMenuAdapterView extends LinearLayoutCompat implements View.OnClickListener, PopupWindow.OnDismissListener {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    /**
     * SortItem entries for the searchable popup. Null until a set...List method runs; showPopup
     * returns without showing anything while it is null or empty.
     */
    public ArrayList sortItems;

    /**
     * symbolPopup is rebuilt on every showPopup call, while the other three are created lazily and
     * then reused. gridPopup is assigned both by the second-button grid branch and by the
     * fourth-button branch, and whichever runs first builds it.
     */
    public PopupWindow symbolPopup, categoryPopup, timePopup, gridPopup;

    public ArrowTextView firstSortView;
    public ArrowTextView secondSortView;
    public ArrowTextView thirdSortView;
    public ArrowTextView fourthSortView;

    /**
     * Maps each display label to its filter value. LinkedHashMap keeps insertion order, and that
     * is the order labels appear in the popup. categoryPopup reads the keys only when it is first
     * built, so later replacements of this map do not reach an existing popup.
     */
    public LinkedHashMap secondMenuItems = new LinkedHashMap();
    /**
     * Its keys become the labels of the fourth button's list popup, read once when that popup is
     * first built.
     */
    public final LinkedHashMap fourthMenuItems = new LinkedHashMap();
    /**
     * Maps time labels to OrderHistoryTime values, built in initViews.
     */
    public LinkedHashMap timeMenuItems = new LinkedHashMap();
    /**
     * An empty value means no preset symbol. refreshMenu and setCoinList read it, so set it before
     * calling them for it to take effect.
     */
    public String defaultSymbol = "";
    /**
     * Matched case-insensitively against grid item values to preselect a grid cell. It is also
     * passed as the preselected label to the fourth-button popup.
     */
    public String defaultCategory = "";
    public SortCallback itemChoseListener;
    /**
     * Set from screen geometry in showPopup, or through setPopWindowHeight. The lazily built
     * popups capture whatever value it holds at their first tap, which is 0 if neither has run
     * yet.
     */
    public int popupHeight = 0;
    public SortMenuKind menuKind = SortMenuKind.SORT_MENU_RECHARGE;
    /**
     * SortItem list for the futures financial grid. The second button does nothing while this is
     * null.
     */
    public List gridItems = null;

    public SortMenuAdapterView(Context context) {
        super(context);
        initViews(context, null);
    }

    public SortMenuAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public SortMenuAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Switches the kind and relabels at once. refreshMenu never makes a button visible or enabled
     * again, so state left by a previous kind stays in place.
     */
    public void setStyle(SortMenuKind menuKind) {
        this.menuKind = menuKind;
        refreshMenu();
    }

    /**
     * All three constructors call this. It inflates the layout into this view, binds the four
     * buttons and builds the time menu.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.view_sort_menu_content_layout, this);
        firstSortView = (ArrowTextView) findViewById(R.id.iv_sort_1);
        secondSortView = (ArrowTextView) findViewById(R.id.iv_sort_2);
        thirdSortView = (ArrowTextView) findViewById(R.id.iv_sort_3);
        fourthSortView = (ArrowTextView) findViewById(R.id.iv_sort_4);

        // Labels come from string resources, and the order of these puts calls is the order shown
        // in the time popup.
        timeMenuItems = new LinkedHashMap();
        timeMenuItems.put(getResources().getString(R.string.app_sort_all), OrderHistoryTime.DEFAULT.value);
        timeMenuItems.put(getResources().getString(R.string.app_order_1d), OrderHistoryTime.DAY_1.value);
        timeMenuItems.put(getResources().getString(R.string.app_order_3d), OrderHistoryTime.DAY_3.value);
        timeMenuItems.put(getResources().getString(R.string.app_order_1week), OrderHistoryTime.WEEK_1.value);
        timeMenuItems.put(getResources().getString(R.string.app_order_1month), OrderHistoryTime.MONTH_1.value);
        timeMenuItems.put(getResources().getString(R.string.app_order_3month), OrderHistoryTime.MONTH_3.value);

        firstSortView.setOnClickListener(this);
        secondSortView.setOnClickListener(this);
        thirdSortView.setOnClickListener(this);
        fourthSortView.setOnClickListener(this);

        // The TypedArray is recycled in finally whenever it was obtained. menuKind ends up as
        // SORT_MENU_RECHARGE whatever attributes are given, so call setStyle to pick another kind.
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, AttrStyleables.SortMenuAdapterView);
            menuKind = SortMenuKind.SORT_MENU_RECHARGE;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        refreshMenu();
    }

    /**
     * Called before a button is checked and on every popup dismissal, so at most one button shows
     * as checked.
     */
    public final void clearChecked() {
        firstSortView.setChecked(false);
        secondSortView.setChecked(false);
        thirdSortView.setChecked(false);
        fourthSortView.setChecked(false);
    }

    /**
     * Kinds that do not assign secondMenuItems here (CARRY, CONVERSION_RECORD and the MINING
     * kinds) keep the previous map. SORT_MENU_BORROW and SORT_MENU_CHECKOUT_ORDER_RECORDS fall
     * through to default and only lose their checked state.
     */
    public final void refreshMenu() {
        clearChecked();

        switch (menuKind) {
            case SORT_MENU_RECHARGE:
                secondMenuItems = new LinkedHashMap();
                // The values are OrderHistoryType names. The second button starts on the same
                // "all" label as the first entry.
                secondMenuItems.put(getResources().getString(R.string.app_sort_all), OrderHistoryType.DEFAULT.getOrderHistoryTypeName());
                secondMenuItems.put(getResources().getString(R.string.app_sort_type_deposit), OrderHistoryType.DEPOSIT.getOrderHistoryTypeName());
                secondMenuItems.put(getResources().getString(R.string.app_sort_all_with_draw), OrderHistoryType.WITHDRAW.getOrderHistoryTypeName());

                CommonHelpers.setTextRes(this, R.string.app_token, firstSortView.getTvContent());
                CommonHelpers.setTextRes(this, R.string.app_sort_all, secondSortView.getTvContent());

                CommonHelpers.setTextRes(this, R.string.app_date, thirdSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_ORDER:
                secondMenuItems = new LinkedHashMap();
                secondMenuItems.put(getResources().getString(R.string.app_sort_all), TradingOrderState.DEFAULT.getOrderStateValue());
                secondMenuItems.put(getResources().getString(R.string.app_sort_has_trade), TradingOrderState.WITH_FILL.getOrderStateValue());
                secondMenuItems.put(getResources().getString(R.string.app_trade_order_status_all_filled), TradingOrderState.FILLED.getOrderStateValue());
                secondMenuItems.put(getResources().getString(R.string.app_trade_order_status_Canceled), TradingOrderState.CANCELED.getOrderStateValue());
                secondMenuItems.put(getResources().getString(R.string.app_trade_order_status_Rejected), TradingOrderState.REJECTED.getOrderStateValue());
                // An empty defaultSymbol shows a generic label; otherwise the raw symbol text is
                // shown.
                if (TextUtils.isEmpty(defaultSymbol)) {
                    CommonHelpers.setTextRes(this, R.string.app_sort_all, firstSortView.getTvContent());
                } else {
                    firstSortView.getTvContent().setText(defaultSymbol);
                }

                CommonHelpers.setTextRes(this, R.string.app_status, secondSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;

            case SORT_MENU_ORDER_FUTURE:
                secondMenuItems = new LinkedHashMap();
                secondMenuItems.put(getResources().getString(R.string.app_sort_all), TradingOrderState.DEFAULT.getOrderStateValue());
                secondMenuItems.put(getResources().getString(R.string.app_sort_has_trade), TradingOrderState.WITH_FILL.getOrderStateValue());
                secondMenuItems.put(getResources().getString(R.string.app_trade_order_status_all_filled), TradingOrderState.FILLED.getOrderStateValue());
                secondMenuItems.put(getResources().getString(R.string.app_trade_order_status_Canceled), TradingOrderState.CANCELED.getOrderStateValue());
                secondMenuItems.put(getResources().getString(R.string.app_trade_order_status_Rejected), TradingOrderState.REJECTED.getOrderStateValue());
                if (TextUtils.isEmpty(defaultSymbol)) {
                    CommonHelpers.setTextRes(this, R.string.app_trade_symbol, firstSortView.getTvContent());
                } else {
                    firstSortView.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                // The futures order list fixes its symbol. A disabled view does not deliver
                // clicks, so the first button's popup cannot open, and the arrow is hidden to
                // match.
                firstSortView.setEnabled(false);
                firstSortView.setHideImage();

                CommonHelpers.setTextRes(this, R.string.app_status, secondSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_CARRY:
                CommonHelpers.setTextRes(this, R.string.app_token, firstSortView.getTvContent());
                CommonHelpers.setTextRes(this, R.string.app_transtion_type, secondSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;

            case SORT_MENU_TRANSFER:
                secondMenuItems = new LinkedHashMap();
                secondMenuItems.put(getResources().getString(R.string.app_sort_all), "");
                secondMenuItems.put(getResources().getString(R.string.app_transfer_account), "false");
                CommonHelpers.setTextRes(this, R.string.app_token, firstSortView.getTvContent());
                CommonHelpers.setTextRes(this, R.string.app_sort_all, secondSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_CONVERSION_RECORD:
                CommonHelpers.setTextRes(this, R.string.conversion_from, firstSortView.getTvContent());
                CommonHelpers.setTextRes(this, R.string.conversion_to, secondSortView.getTvContent());
                CommonHelpers.setTextRes(this, R.string.app_date, thirdSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_FINANCIAL_RECORD:
                // The map is left empty, so a category popup first built under this kind has no
                // rows.
                secondMenuItems = new LinkedHashMap();
                if (TextUtils.isEmpty(defaultSymbol)) {
                    CommonHelpers.setTextRes(this, R.string.app_launchpool_staked_token, firstSortView.getTvContent());
                } else {
                    firstSortView.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                CommonHelpers.setTextRes(this, R.string.app_transtion_type, secondSortView.getTvContent());
                CommonHelpers.setTextRes(this, R.string.app_date, thirdSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_FINANCIAL_REWARD_RECORD:
                secondMenuItems = new LinkedHashMap();
                if (TextUtils.isEmpty(defaultSymbol)) {
                    CommonHelpers.setTextRes(this, R.string.app_launchpool_staked_token, firstSortView.getTvContent());
                } else {
                    firstSortView.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                CommonHelpers.setTextRes(this, R.string.app_transtion_type, secondSortView.getTvContent());
                CommonHelpers.setTextRes(this, R.string.app_date, thirdSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_MINING_PAYMENT_RECORD:
                if (TextUtils.isEmpty(defaultSymbol)) {
                    CommonHelpers.setTextRes(this, R.string.app_launchpool_staked_token, firstSortView.getTvContent());
                } else {
                    firstSortView.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                // INVISIBLE keeps the button's space, so the third button stays in the same place;
                // GONE would let the remaining buttons shift.
                secondSortView.setVisibility(View.INVISIBLE);
                CommonHelpers.setTextRes(this, R.string.app_date, thirdSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_MINING_ELECTRICITY_BILL_RECORD:
                firstSortView.setVisibility(View.INVISIBLE);
                secondSortView.setVisibility(View.INVISIBLE);
                CommonHelpers.setTextRes(this, R.string.app_date, thirdSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_MINING_RECORDS:
                CommonHelpers.setTextRes(this, R.string.app_token, firstSortView.getTvContent());
                secondSortView.setVisibility(View.INVISIBLE);
                CommonHelpers.setTextRes(this, R.string.app_date, thirdSortView.getTvContent());
                thirdSortView.setGravity(Gravity.LEFT);
                fourthSortView.setVisibility(View.GONE);
                break;
            case SORT_MENU_FUTURES_FINANCIAL_RECORDS:
                secondMenuItems = new LinkedHashMap();
                if (TextUtils.isEmpty(defaultSymbol)) {
                    CommonHelpers.setTextRes(this, R.string.app_sort_all, firstSortView.getTvContent());
                } else {
                    firstSortView.getTvContent().setText(Constants.showFilter(defaultSymbol));
                }
                // This uses the TextView setText overload that takes a string resource id.
                secondSortView.getTvContent().setText(R.string.app_futures_type);
                // Here the second button opens the grid popup in onClick instead of the category
                // list.
                thirdSortView.setVisibility(View.GONE);
                fourthSortView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on every call, using the current sortItems. this.context is cast to
     * Activity, so it must be one.
     */
    public final void showPopup(ArrowTextView clickView) {
        if (sortItems == null || sortItems.isEmpty()) {
            return;
        }
        ArrayList items = sortItems;
        // Popup fills the space from the bottom of the clicked view down to the screen bottom, minus the navigation bar
        RectF windowRect = DensityUtil2.getViewRect(clickView);
        // The popup fills from the bottom of the clicked view to the screen bottom. For example, a
        // screen height of 2400 with the view bottom at 600 gives 1800, and a shown navigation bar
        // of 130 then leaves 1670.
        this.popupHeight = (int) (DensityUtil2.getScreenHeight((Activity) this.context)
                - windowRect.bottom);
        if (DensityUtil2.isNavigationBarShown((Activity) this.context)) {
            this.popupHeight = this.popupHeight - DensityUtil2.getNavigationBarHeight(this.context);
        }

        View popupView = View.inflate(context, R.layout.view_pop_sort_symbol_layout, null);
        RecyclerView recyclerView = (MaxHeightRecyclerView) popupView.findViewById(R.id.recycler_view);
        View emptyLayout = (EmptyLayout) popupView.findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);
        // The adapter is given menuKind, and row taps go to SymbolItemClickListener together with
        // this view and the button that was tapped.
        BaseQuickAdapter<SortItem, BaseViewHolder> adapter = new SortListAdapter(items, menuKind);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ThemeLineItemDecoration(context.getResources().getColor(R.color.f_bg_line4), 1));
        adapter.setOnItemClickListener(new app.sort.popup.SymbolItemClickListener(this, clickView));

        SearchEditText searchEditText = (SearchEditText) popupView.findViewById(R.id.ed_search);
        if (menuKind == SortMenuKind.SORT_MENU_ORDER) {
            searchEditText.setHint(context.getResources().getString(R.string.app_trade_search_symbol));
        }
        // The search listener filters the same items list into the adapter and toggles emptyLayout
        // when nothing matches.
        searchEditText.setOnSearchListener(new SearchFilterListener(items, adapter, emptyLayout));

        // The window is focusable, which lets the search field receive the keyboard. ADJUST_PAN
        // pans the popup so the field stays visible instead of resizing it.
        PopupWindow window = new PopupWindow(popupView, DensityUtil2.getScreenWidth(context), popupHeight, true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setOutsideTouchable(true);
        popupView.setOnClickListener(new PopupClickListener(window, 1));
        symbolPopup = window;

        symbolPopup.setOnDismissListener(this);

        if (symbolPopup.isShowing()) {
            symbolPopup.dismiss();
        } else {
            // Gravity 0 with x 0 places the popup's top-left at the screen's left edge, directly
            // under the clicked view.
            symbolPopup.showAtLocation(firstSortView, 0, 0, (int) windowRect.bottom);
        }
    }

    @Override
    public final void onClick(View v) {
        clearChecked();
        switch (v.getId()) {
            case R.id.iv_sort_1:
                firstSortView.setChecked(true);
                showPopup(firstSortView);
                break;
            case R.id.iv_sort_2:
                secondSortView.setChecked(true);
                // Conversion records use the same searchable list as the first button, also driven
                // by sortItems.
                if (menuKind == SortMenuKind.SORT_MENU_CONVERSION_RECORD) {
                    showPopup(secondSortView);
                } else if (menuKind == SortMenuKind.SORT_MENU_FUTURES_FINANCIAL_RECORDS) {
                    if (gridItems == null) return;
                    if (gridPopup == null) {
                        View popupView = View.inflate(this.context, R.layout.view_pop_sort_grid_layout, null);
                        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_view);
                        SortMutableAdapter adapter = new SortMutableAdapter<>(gridItems);
                        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(adapter);
                        // Child clicks inside grid cells are routed through CallbackDispatcher
                        // bound to this view.
                        adapter.setOnItemChildClickListener(new CallbackDispatcher(SortMenuAdapterView.this, 27));
                        // Preselect the item matching the default category
                        if (!TextUtils.isEmpty(defaultCategory)) {
                            for (int i = 0; i < gridItems.size(); i++) {
                                if (((SortItem) gridItems.get(i)).value.equalsIgnoreCase(defaultCategory)) {
                                    adapter.setSelectedPosition(i);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        // Uses popupHeight as it stands now, which is 0 if neither showPopup nor
                        // setPopWindowHeight has set it.
                        PopupWindow window = new PopupWindow(popupView, DensityUtil2.getScreenWidth(this.context), this.popupHeight, true);
                        window.setOutsideTouchable(true);
                        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        recyclerView.setOnClickListener(null);
                        popupView.setOnClickListener(new PopupClickListener(window, 2));
                        gridPopup = window;
                        gridPopup.setOnDismissListener(this);
                    }
                    if (gridPopup.isShowing()) {
                        gridPopup.dismiss();
                    } else {
                        gridPopup.showAsDropDown(secondSortView);
                    }
                } else {
                    if (categoryPopup == null) {
                        // Labels are taken from keySet in map order. The listener receives the
                        // same list so it can map a tapped position back to its label.
                        ArrayList category = new ArrayList();
                        for (String key : (Set<String>) secondMenuItems.keySet()) {
                            category.add(key);
                        }
                        categoryPopup = SortPopupFactory.createSortPopup(this.context, category,
                                null, new MenuItemClickListener(SortMenuAdapterView.this, category, 2), this.popupHeight);

                        categoryPopup.setOnDismissListener(this);
                    }

                    if (categoryPopup.isShowing()) {
                        categoryPopup.dismiss();
                    } else {
                        categoryPopup.showAsDropDown(secondSortView);
                    }
                }
                break;

            case R.id.iv_sort_3:
                thirdSortView.setChecked(true);
                // Built once from timeMenuItems with no preselection. Like the other drop-downs,
                // it is anchored to the second button, so it appears under that button rather than
                // under the third.
                if (timePopup == null) {
                    ArrayList maturity = new ArrayList();
                    for (String key : (Set<String>) timeMenuItems.keySet()) {
                        maturity.add(key);
                    }
                    timePopup = SortPopupFactory.createSortPopup(this.context, maturity,
                            null, new MenuItemClickListener(SortMenuAdapterView.this, maturity, 1), this.popupHeight);
                    timePopup.setOnDismissListener(this);
                }

                if (timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    timePopup.showAsDropDown(secondSortView);
                }
                break;
            case R.id.iv_sort_4:
                fourthSortView.setChecked(true);
                if (gridPopup == null) {
                    ArrayList category = new ArrayList();
                    for (String key : (Set<String>) fourthMenuItems.keySet()) {
                        category.add(key);
                    }
                    // defaultCategory is read only here, when the popup is created, so later
                    // changes do not reach it.
                    gridPopup = SortPopupFactory.createSortPopup(this.context, category,
                            this.defaultCategory, new MenuItemClickListener(SortMenuAdapterView.this, category, 0), this.popupHeight);
                    gridPopup.setOnDismissListener(this);
                }

                if (gridPopup.isShowing()) {
                    gridPopup.dismiss();
                } else {
                    gridPopup.showAsDropDown(secondSortView);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Dismisses any popup still showing so none outlives the window this view is leaving.
        for (PopupWindow popup : new PopupWindow[]{symbolPopup, categoryPopup, timePopup, gridPopup}) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDismiss() {
        clearChecked();
    }

    /**
     * Each label is also its value. Call this after setStyle, because refreshMenu replaces the map
     * for several kinds; an already built categoryPopup keeps its old labels.
     */
    public void setSecondMenu(String[] menuItems) {
        secondMenuItems = new LinkedHashMap();
        for (int i = 0; i < menuItems.length; i++) {
            secondMenuItems.put(menuItems[i], menuItems[i]);
        }
    }

    /**
     * Unlike the other setters, this has no early return: an empty list still yields the single
     * select-all entry, and a null list throws when iterated.
     */
    public void setAssetList(List<NewCoinAsset> items) {
        sortItems = new ArrayList();
        SortItem sortItem = new SortItem();
        sortItem.name = this.context.getResources().getString(R.string.app_balance_select_all);
        sortItem.value = "";
        sortItems.add(sortItem);
        for (NewCoinAsset item : items) {
            SortItem innerSortItem = new SortItem();
            innerSortItem.name = item.getAssetCode();
            innerSortItem.value = item.getAssetCode();
            sortItems.add(innerSortItem);
        }
    }

    /**
     * A null or empty list returns early and keeps the previous sortItems. For example, A and B
     * give the entries all, A, B, where the select-all entry's value is an empty string.
     */
    public void setInvestmentHistoryAssetList(List<String> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        sortItems = new ArrayList();
        SortItem sortItem = new SortItem();
        sortItem.name = this.context.getResources().getString(R.string.app_balance_select_all);
        sortItem.value = "";
        sortItems.add(sortItem);
        for (String item : items) {
            SortItem innerSortItem = new SortItem();
            innerSortItem.name = item;
            innerSortItem.value = item;
            sortItems.add(innerSortItem);
        }
    }


    /**
     * Same structure as setInvestmentHistoryAssetList, with name and value both set to the asset
     * code.
     */
    public void setCoinAssetList(List<CoinAsset> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        sortItems = new ArrayList();
        SortItem sortItem = new SortItem();
        sortItem.name = this.context.getResources().getString(R.string.app_balance_select_all);
        sortItem.value = "";
        sortItems.add(sortItem);
        for (CoinAsset item : items) {
            SortItem innerSortItem = new SortItem();
            innerSortItem.name = item.getAssetCode();
            innerSortItem.value = item.getAssetCode();
            sortItems.add(innerSortItem);
        }
    }

    /**
     * The shown name is the display name, while the value passed on is the symbol.
     */
    public void setFuturesAssetList(List<ProductFutures> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        sortItems = new ArrayList();
        SortItem sortItem = new SortItem();
        sortItem.name = this.context.getResources().getString(R.string.app_balance_select_all);
        sortItem.value = "";
        sortItems.add(sortItem);
        for (ProductFutures item : items) {
            SortItem innerSortItem = new SortItem();
            innerSortItem.name = item.getDisplayName();
            innerSortItem.value = item.getSymbol();
            sortItems.add(innerSortItem);
        }
    }

    /**
     * Groups markets by quote: BTC first, then ETH, then every other quote, and sorts each group
     * before concatenating them. For example, markets quoted in ETH, BTC and USDT come out in the
     * order BTC, ETH, USDT, each following the select-all entry.
     */
    public void setCoinList(List<MarketDataUIEntity> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        sortItems = new ArrayList();
        ArrayList btcList = new ArrayList();
        ArrayList ethList = new ArrayList();
        ArrayList otherList = new ArrayList();

        for (MarketDataUIEntity item : items) {
            String quote = item.getQuote();
            if (quote.equals("BTC")) {
                btcList.add(item);
            } else if (quote.equals("ETH")) {
                ethList.add(item);
            } else {
                otherList.add(item);
            }
        }

        ArrayList<MarketDataUIEntity> resultItems = new ArrayList();
        // BTC and ETH groups use DEF_RANK, while the mixed remainder uses DEF_RANK_USD.
        MarketSortComparators.sortBy(btcList, MarketSortType.DEF_RANK);
        MarketSortComparators.sortBy(ethList, MarketSortType.DEF_RANK);
        MarketSortComparators.sortBy(otherList, MarketSortType.DEF_RANK_USD);

        resultItems.addAll(btcList);
        resultItems.addAll(ethList);
        resultItems.addAll(otherList);

        SortItem sortItem = new SortItem();
        sortItem.name = this.context.getResources().getString(R.string.app_balance_select_all);
        sortItem.value = "";
        sortItems.add(sortItem);

        for (MarketDataUIEntity item : resultItems) {
            SortItem innerSortItem = new SortItem();
            innerSortItem.name = item.getS();
            innerSortItem.value = item.getS();
            innerSortItem.bar = item.bar;
            // Only rows whose symbol equals defaultSymbol, ignoring case, are marked selected; an
            // empty defaultSymbol marks none.
            if (!TextUtils.isEmpty(defaultSymbol)) {
                if (item.getS().equalsIgnoreCase(defaultSymbol)) {
                    innerSortItem.selected = true;
                }
            }
            sortItems.add(innerSortItem);
        }
    }

    /**
     * Only stores the value. Its effect shows on the next refreshMenu or setCoinList call.
     */
    public void setDefaultSymbol(String defaultSymbol) {
        this.defaultSymbol = defaultSymbol;
    }

    /**
     * Replaces the context used for inflating popups and for the Activity casts in showPopup.
     */
    public void setContext(FragmentActivity context) {
        this.context = context;
    }

    public void setItemChoseLisenter(SortCallback listenr) {
        this.itemChoseListener = listenr;
    }

    public void setDefaultCategory(String category) {
        this.defaultCategory = category;
    }

    /**
     * Registers a global layout listener on the refresh layout, handing it this view and the
     * layout.
     */
    public void setPopWindowHeight(SmartRefreshLayout layout) {
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new MenuLayoutListener(this, layout));
    }

    /**
     * Sets the height for popups created after this call. The next showPopup call overwrites it.
     */
    public void setPopWindowHeight(int height) {
        this.popupHeight = height;
    }
}
