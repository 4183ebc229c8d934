package androidx.databinding;

import android.view.View;

import app.resources.LayoutIds;

import io.fubit.exchange.R;
import io.garvotix.exchange.databinding.FragmentCurrencyIntroductionBindingImpl;

/**
 * The data-binding mapper DataBindingUtil loads by this name: it makes the app's binding of a
 * data-binding layout (the coin introduction) from the layout's root, which carries the layout's
 * tag ("layout/fragment_currency_introduction_0", the keys of LayoutIds).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_currency_introduction) {
            if (!"layout/fragment_currency_introduction_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for fragment_currency_introduction is invalid. Received: " + view.getTag());
            }
            return new FragmentCurrencyIntroductionBindingImpl(view, component);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Object id = tag == null ? null : LayoutIds.layoutsByName.get(tag);
        return id == null ? 0 : (Integer) id;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
