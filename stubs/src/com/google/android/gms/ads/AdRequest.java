// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): a plain stand-in that never fills an ad.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
