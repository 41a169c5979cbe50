package com.google.android.gms.ads;

/** Stand-in for the mobile ads request: the ad service is not rebuilt here, so it carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            // Empty; the library's requests carry targeting.
            return new AdRequest();
        }
    }
}
