/*
 * Provides the Android connectivity pieces: the system ConnectivityManager taken from a Context,
 * and a NetworkStatusChecker built around it with a localized message.
 */
package com.albenix.sleepstylezh.di.network;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.view.utils.ToastMessenger;

public class NetworkModule {
    public ConnectivityManager provideConnectivityManager(Context context){
        // getSystemService returns Object, hence the cast.
        return (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public NetworkStatusChecker provideNetworkChecker(ConnectivityManager manager, ToastMessenger messenger, Resources resources){
        // The message is turned into text here, in the locale of the given Resources.
        return new NetworkStatusChecker(manager, messenger, resources.getString(R.string.error_network_not_available));
    }
}
