/*
 * Watches connectivity broadcasts and reports them to one listener as connected or disconnected.
 * setListener stores the listener and registers the inner receiver with the held context, and
 * unregister must later be called on the same context to drop it. On each connectivity broadcast,
 * the receiver checks the changed network's state and then re-queries the active network through
 * checkConnected before deciding which callback to fire.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkMonitor {
    private Context context;
    private NetworkChangeReceiver receiver;
    private NetworkStateListener listener;

    public NetworkMonitor(Context context) {
        this.context = context;
        receiver = new NetworkChangeReceiver();
    }

    /**
     * True only when an active network exists and is connected; a null result from
     * getActiveNetworkInfo means there is no network.
     */
    private boolean checkConnected() {
        // 获取系统的网络功能连接管理器
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络信息
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        // 判断网络是否已经连接
        return networkInfo != null && networkInfo.isConnected();
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;

        if (receiver != null) {
            // 创建IntentFilter
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // 当其状态发生改变的时候系统就会发出这样的Action
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // 网络状态变化的广播
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // 注册Receiver
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        // 取消注册广播
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface NetworkStateListener {
        void onConnected();
        void onDisconnected();
    }

    /**
     * Non-static inner class so it can read the monitor's listener and call checkConnected; the
     * private constructor leaves creation to NetworkMonitor.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        private NetworkChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The Wi-Fi actions are registered too, but only the connectivity action leads to a
            // callback.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                //获取联网状态的NetworkInfo对象
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // The extra describes the network that changed, which need not be the active one,
                // so a CONNECTED state is confirmed against the active network before onConnected
                // fires.
                if (NetworkInfo.State.CONNECTED == info.getState()) {
                    if (listener != null) {
                        if (checkConnected()) {
                            listener.onConnected();
                        } else {
                            listener.onDisconnected();
                        }
                    }
                } else {
                    // Another network may still be active, e.g. mobile data after Wi-Fi goes off.
                    if (listener != null && !checkConnected()) {
                        listener.onDisconnected();
                    }
                }
            }
        }
    }
}
