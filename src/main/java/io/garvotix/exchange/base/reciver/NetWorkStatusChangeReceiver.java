/*
 * Handles a broadcast by asking ConnectivityManager for every network it knows and checking each
 * one's NetworkInfo for a connected network that is not Wi-Fi.
 */
package io.garvotix.exchange.base.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class NetWorkStatusChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = cm.getAllNetworks();

        for (int i = 0; i < networks.length; i++) {
            NetworkInfo networkInfo = cm.getNetworkInfo(networks[i]);
            // getNetworkInfo can return null for a network that has gone away, so the null check
            // must come before isConnected.
            if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                networkInfo.getType();
            }
        }
    }
}
