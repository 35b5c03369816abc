// Stand-in for Tapdaq's TMBannerAdSizes: sizes in dp.
package com.tapdaq.sdk.common;

public class TMBannerAdSizes {

    /**
     * Only the standard size is defined in this stub, while Tapdaq defines more.
     */
    public static final TMBannerAdSizes STANDARD = new TMBannerAdSizes(320, 50);

    public final int width, height;

    private TMBannerAdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
