/*
 * Keeps the connected flag in NetworkStateHolder in step with the device's internet-capable
 * networks. setUp first sets the flag once from the currently active network. It then registers a
 * callback that adds each available network to a set and removes it when lost. The flag only turns
 * false when the last tracked network goes away. Each call to setUp registers another callback, so
 * it is meant to run once.
 */
package nl.weldatec.subtitle.downloader.listener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import nl.weldatec.subtitle.downloader.service.NetworkStateHolder;

/**
 * Feeds NetworkStateHolder: connected while at least one network with internet capability is
 * available.
 */
public class NetworkMonitor {
    private final Context context;
    /**
     * The system callbacks arrive on a ConnectivityManager thread rather than the caller's, hence
     * the synchronized wrapper.
     */
    private final Set<Network> networks = Collections.synchronizedSet(new HashSet<>());

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public void setUp() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        NetworkStateHolder.updateConnected(activeNetwork != null && activeNetwork.isConnected());
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                networks.add(network);
                NetworkStateHolder.updateConnected(true);
            }

            @Override
            public void onLost(Network network) {
                networks.remove(network);
                // With Wi-Fi and mobile both available, losing Wi-Fi leaves mobile in the set, so
                // the flag stays true.
                NetworkStateHolder.updateConnected(!networks.isEmpty());
            }
        });
    }
}
