// Stand-in for Google Mobile Ads' AdSize; no ad network here.
package com.google.android.gms.ads;

/**
 * The size of a banner ad, in density-independent pixels.
 */
public final class AdSize {

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
