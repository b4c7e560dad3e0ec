/*
 * Reports whether the device has a usable network connection. It uses NetworkCapabilities on API
 * 23 and later, and the older NetworkInfo check below that.
 */
package com.dordelix.holi.video.song.holisong;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class checkinternet {


    public static boolean isInternetAvailable(final Context context) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network nw = cm.getActiveNetwork();
            if(nw == null) return false;

            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            // Both capabilities are required: INTERNET says the network should reach the internet,
            // while VALIDATED means the system has confirmed it does, so a captive portal yields
            // false.
            return actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)&& actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }else{
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }






    }
}
