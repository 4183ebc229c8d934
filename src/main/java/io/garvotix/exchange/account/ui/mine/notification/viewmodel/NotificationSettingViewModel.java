/*
 * Holds two public LiveData holders for a notification settings screen, one for switch states and
 * one for option states.
 */
package io.garvotix.exchange.account.ui.mine.notification.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

public class NotificationSettingViewModel extends AutoDisposViewModel {

    public final MutableLiveData notificationSwitchStates = new MutableLiveData();
    public final MutableLiveData notificationOptionStates = new MutableLiveData();
}
