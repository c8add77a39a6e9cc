/*
 * A BroadcastReceiver: on each broadcast it asks ConnectivityManager for the active network. It
 * logs the network's type name when connected, and a disconnect line otherwise.
 */
package utils.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Logs the network state whenever one of the broadcasts it is registered for arrives.
 */
public class ListenNetStateService extends BroadcastReceiver {
    private static final String TAG = "ListenNetStateService";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network. It is logged as disconnected, just
        // like a network that exists but is not yet connected.
        if (info != null && info.isConnected()) {
            Log.i(TAG, "network connected: " + info.getTypeName());
        } else {
            Log.i(TAG, "network disconnected");
        }
    }
}
