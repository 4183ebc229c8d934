/*
 * Opens one of three external links for a currency introduction when its view is clicked. Each
 * instance is built with a binding and a link type. On click it reads the currency and click
 * handler from the binding's current fields, picks the link for its type, and passes it to the
 * click handler.
 */
package app.kline.intro;

import android.view.View;

import app.observers.ClickHandler;
import io.garvotix.exchange.databinding.FragmentCurrencyIntroductionBindingImpl;
import io.garvotix.exchange.kline.entity.CurrencyIntroduction;

public final class CurrencyIntroductionClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The listener is kept under the ClickCallbackListener type but is cast to
     * FragmentCurrencyIntroductionBindingImpl on every click. Passing anything else makes onClick
     * throw ClassCastException.
     */
    public CurrencyIntroductionClickListener(ClickCallbackListener listener, int i)
    {
        binding = listener;
        linkType = i;
    }

    public final ClickCallbackListener binding;
    public final int linkType;

    @Override
    public final void onClick(View view)
    {
        // The fields are read at click time, not at construction, so a click always uses whatever
        // currency and handler the binding holds at that moment.
        FragmentCurrencyIntroductionBindingImpl fragmentcurrencyintroductionbindingimpl = (FragmentCurrencyIntroductionBindingImpl)binding;
        // Link type 1 opens the whitepaper link, 2 the official website and 3 the blockchain
        // explorer. Any other value opens nothing.
        switch (linkType)
        {
            case 1:
                CurrencyIntroduction currencyintroduction1 = fragmentcurrencyintroductionbindingimpl.mCurrencyIntroduction;
                ClickHandler clickhandler = fragmentcurrencyintroductionbindingimpl.mClickHandler;
                boolean flag1;
                boolean flag2;
                if(clickhandler != null)
                    flag1 = true;
                else
                    flag1 = false;
                if(currencyintroduction1 != null)
                    flag2 = true;
                else
                    flag2 = false;
                // The link opens only when both the handler and the currency are set. Before data
                // binding fills them, a click does nothing and throws no NullPointerException.
                if(flag1 & flag2)
                    clickhandler.open(currencyintroduction1.getWhitepaperLink());
                break;
            case 2:
                CurrencyIntroduction currencyintroduction = fragmentcurrencyintroductionbindingimpl.mCurrencyIntroduction;
                ClickHandler clickhandler1 = fragmentcurrencyintroductionbindingimpl.mClickHandler;
                boolean flag4;
                boolean flag5;
                if(clickhandler1 != null)
                    flag4 = true;
                else
                    flag4 = false;
                if(currencyintroduction != null)
                    flag5 = true;
                else
                    flag5 = false;
                if(flag4 & flag5)
                    clickhandler1.open(currencyintroduction.getOfficialWebsiteLink());
                break;
            case 3:
                CurrencyIntroduction currencyintroduction2 = fragmentcurrencyintroductionbindingimpl.mCurrencyIntroduction;
                ClickHandler clickhandler2 = fragmentcurrencyintroductionbindingimpl.mClickHandler;
                boolean flag7;
                boolean flag8;
                if(clickhandler2 != null)
                    flag7 = true;
                else
                    flag7 = false;
                if(currencyintroduction2 != null)
                    flag8 = true;
                else
                    flag8 = false;
                if(flag7 & flag8)
                    clickhandler2.open(currencyintroduction2.getBlockchainExplorerLink());
                break;
            default:
                fragmentcurrencyintroductionbindingimpl.getClass();
                break;
        }
    }
}
