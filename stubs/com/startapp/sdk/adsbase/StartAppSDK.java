// Stand-in for the ad service's SDK: it shows no ads and uses no network. It only logs each call
// under the tag "StartApp", so a run can see that the app made it.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId);
    }
}
