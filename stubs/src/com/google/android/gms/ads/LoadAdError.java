// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): a plain stand-in that never fills an ad.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
