/*
 * Defines the checker type that NetworkModule produces; its constructor takes a connectivity
 * manager, a toast messenger and the no-connection text.
 */
package com.albenix.sleepstylezh.di.network;

import android.net.ConnectivityManager;

import com.albenix.sleepstylezh.view.utils.ToastMessenger;

public class NetworkStatusChecker {

    public NetworkStatusChecker(ConnectivityManager manager, ToastMessenger messenger, String noConnectionString) {
    }
}
