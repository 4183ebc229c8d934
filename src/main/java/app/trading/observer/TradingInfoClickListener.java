package app.trading.observer;

import android.view.View;

import app.text.model.NamedText;

import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment;
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.fubit.exchange.R;

import java.util.ArrayList;

/**
 * Kind 0: the order type label opens the order type menu below it. Any other kind: the ETF rate
 * row opens a tooltip explaining the leveraged token's daily management fee.
 */
public final class TradingInfoClickListener implements View.OnClickListener {
	public final BaseTradingInfoFragment fragment;
	public final int kind;

	public TradingInfoClickListener(BaseTradingInfoFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				fragment.getOrderTypePopup(view).showAt(view, 0, 0);
				break;
			default:
				ArrayList<NamedText> contents = new ArrayList<>();
				contents.add(new NamedText("", fragment.getString(R.string.app_etf_rate_des)));
				new ToolTipsDialogFragment(fragment.getString(R.string.app_etf_rate), contents)
						.show(fragment.getChildFragmentManager(), "etf_rate_explain_dialog");
				break;
		}
	}
}
