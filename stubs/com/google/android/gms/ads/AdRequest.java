// Stand-in for the ads SDK's ad request. Ads are a host service; the stand-in never serves an ad.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * The device id that stands for an emulator.
     */
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Names a test device; the stand-in keeps none.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /**
         * Builds the request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
