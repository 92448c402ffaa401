/*
 * Stand-in for the ad SDK's StartAppAd, which is not served here: no ad network is reached and no
 * ad is shown. Only the members that the app calls.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    /**
     * Logs only; the SDK shows an ad.
     */
    public static void showAd(Context context) {
        Log.i("StartAppAd", "stand-in: no ad shown");
    }

    public static void disableSplash() {
        Log.i("StartAppAd", "stand-in: ad splash disabled");
    }
}
