/*
 * Limits Mobile Ads setup to one call per process. A static flag, checked and set under the class
 * lock, makes every later initAds call return at once.
 */
package nl.weldatec.subtitle.downloader.util;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

/**
 * Sets up the Mobile Ads SDK for the ad slots. The request configuration is applied before every
 * initialization; the SDK itself is initialized once per process, with the application context so
 * no activity is held.
 */
public final class AdUtility {

    private static boolean initStarted;

    private AdUtility() {
    }

    /** The tree has no request settings (test devices, ratings), so the default configuration applies. */
    public static void applyRequestConfiguration() {
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
    }

    public static synchronized void initAds(Activity activity) {
        if (initStarted) {
            return;
        }
        // The flag is set before the SDK calls, so even an initialize that throws is not attempted
        // a second time.
        initStarted = true;
        applyRequestConfiguration();
        MobileAds.initialize(activity.getApplicationContext());
    }
}
