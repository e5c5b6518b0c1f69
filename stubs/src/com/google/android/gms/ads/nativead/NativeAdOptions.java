// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): a plain stand-in that never fills an ad.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
