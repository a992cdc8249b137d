/*
 * Reports whether the system has an active network, using the first Context supplied.
 */
package com.brivono.calculate.areas.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context... context) {
        // With no Context passed there is nothing to query, so the method answers true without
        // checking.
        if(context.length == 0) return true;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context[0].getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }


}
