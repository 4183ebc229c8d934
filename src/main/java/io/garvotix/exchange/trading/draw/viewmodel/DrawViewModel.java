/*
 * Holds two LiveData fields that the drawer's screens share through this ViewModel. Neither field
 * gets an initial value, so getValue returns null until something posts.
 */
package io.garvotix.exchange.trading.draw.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DrawViewModel extends ViewModel {

    public final MutableLiveData<Integer> liveData = new MutableLiveData<>();

    /** Exchange type the drawer shows (CASH, MARGIN, ...). */
    public final MutableLiveData<io.garvotix.exchange.trading.entitytype.ExchangeType> exchangeTypeLiveData = new MutableLiveData<>();

    public DrawViewModel() {
        new MutableLiveData<>();
    }

}
