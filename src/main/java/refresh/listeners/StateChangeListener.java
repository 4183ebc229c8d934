/*
 * Callback for refresh state transitions that receives the event along with the previous and new
 * RefreshState.
 */
package refresh.listeners;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refresh.RefreshEvent;

public interface StateChangeListener {

    void onStateChanged(RefreshEvent refreshEvent, RefreshState oldState, RefreshState newState);
}
