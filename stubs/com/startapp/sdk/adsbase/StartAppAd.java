// Stand-in for the ad service's SDK: it shows no ads and uses no network. It only logs each call
// under the tag "StartApp", so a run can see that the app made it.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.util.Log;

public class StartAppAd {

    public static void disableSplash() {
        Log.i("StartApp", "disableSplash");
    }

    public static void onBackPressed(Activity activity) {
        Log.i("StartApp", "onBackPressed " + activity.getLocalClassName());
    }
}
