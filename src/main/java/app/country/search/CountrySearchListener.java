/*
 * Filters a country list as the user types and forwards item clicks to the activity. The listener
 * keeps no list of its own. It reads the activity's countries, refills its filteredCountries and
 * replaces the adapter's data before notifying it, so those activity fields must exist before
 * search text arrives.
 */
package app.country.search;

import android.text.TextUtils;
import android.view.View;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.widget.ItemClickListener;
import io.garvotix.library.core.language.LocalManageUtil;

import app.search.SearchListener;

public final class CountrySearchListener implements SearchListener, ItemClickListener {

    public final SearchCountryActivity activity;

    public CountrySearchListener(SearchCountryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(String keyword) {

        // The keyword must be non-null. Because it is trimmed, input that is only whitespace
        // counts as empty and brings back the full list.
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            activity.filteredCountries.clear();

            activity.adapter.getData().clear();
            if (activity.countries != null && !activity.countries.isEmpty()) {
                activity.adapter.getData().addAll(activity.countries);
            }
            activity.adapter.notifyDataSetChanged();

        } else {
            // With no source list there is nothing to filter, so the adapter keeps whatever it
            // showed last.
            if (activity.countries == null || activity.countries.isEmpty()) {
                return;
            }
            activity.filteredCountries.clear();

            // Chinese names are searched only in the Simplified Chinese locale. Dial code and
            // Chinese name match as case-sensitive substrings, and the English name matches
            // case-insensitively, so "chi" finds "China" and "86" finds any dial code containing
            // it.
            if (LocalManageUtil.isSimplifiedChinese()) {
                for (Object item : activity.countries) {
                    Country entity = (Country) item;
                    if (entity.getDialCode().contains(keyword)
                            || entity.getCh().contains(keyword)
                            || entity.getEn().toLowerCase().contains(keyword.toLowerCase())) {
                        activity.filteredCountries.add(entity);
                    }
                }
            } else {
                for (Object item : activity.countries) {
                    Country entity = (Country) item;
                    if (entity.getDialCode().contains(keyword)
                            || entity.getEn().toLowerCase().contains(keyword.toLowerCase())) {
                        activity.filteredCountries.add(entity);
                    }
                }
            }
            activity.adapter.getData().clear();
            activity.adapter.getData().addAll(activity.filteredCountries);
            activity.adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onClick(View view) {
        // The clicked view is ignored, and every click goes to the activity's one handler.
        this.activity.clickHandler.handleClick();
    }

}
