/* Stand-in for the Google Mobile Ads SDK (no network): every load answers with a plain placeholder ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
