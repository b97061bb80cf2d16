/* Stand-in for the Google Mobile Ads SDK (no network): every load answers with a plain placeholder ad. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
