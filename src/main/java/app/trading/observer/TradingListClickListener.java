package app.trading.observer;

import android.view.View;

import app.futures.menu.CurrencyPopupHelper;
import app.futures.menu.Displayable;
import app.futures.menu.SelectionListener;
import app.text.model.NamedText;

import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.ToolUtil;
import io.fubit.exchange.R;

import java.util.ArrayList;

/**
 * Kind 0: tapping the last price posts it as the order price. Kind 1: the depth type label opens
 * a menu of DEF, BID and ASK; the choice goes to the view model's depthLiveData. Any other kind:
 * the NAV label opens a tooltip explaining the net asset value.
 */
public final class TradingListClickListener implements View.OnClickListener {
	public final TradingListFragment fragment;
	public final int kind;

	public TradingListClickListener(TradingListFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				String text = fragment.binding.tickerNowPrice.getText().toString();
				// "--" and other non-numeric text post nothing.
				if (ToolUtil.isNum(text)) {
					fragment.viewModel.clickPriceData.setValue(new ItemClickPriceEntity(DecimalUtil.getSafeDouble(text)));
				}
				break;
			case 1:
				ArrayList<Displayable> types = new ArrayList<>();
				types.add(DepthType.DEF);
				types.add(DepthType.BID);
				types.add(DepthType.ASK);
				CurrencyPopupHelper popup = new CurrencyPopupHelper(types);
				popup.show(view.getContext(), new SelectionListener() {
					@Override
					public void onItemSelected(Displayable displayable) {
						fragment.viewModel.depthLiveData.setValue((DepthType) displayable);
					}
				}, 140f);
				popup.select(fragment.viewModel.depthLiveData.getValue());
				popup.showAt(view, 0, 0);
				break;
			default:
				ArrayList<NamedText> contents = new ArrayList<>();
				contents.add(new NamedText("", fragment.getString(R.string.app_etf_nav_des)));
				new ToolTipsDialogFragment(fragment.getString(R.string.app_etf_nav), contents)
						.show(fragment.getChildFragmentManager(), "etf_nav_explain_dialog");
				break;
		}
	}
}
