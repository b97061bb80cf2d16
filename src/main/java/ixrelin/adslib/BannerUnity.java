/*
 * Puts one large AdMob banner, with the ad unit id from Constants.bnr_admob, into the activity's
 * banner_wrapper layout and logs how the load ends under the tag admob_banner.
 */
package ixrelin.adslib;

import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import jalrifen.Constants;

import ixrelin.postermaker.R;

public class BannerUnity {
    private AppCompatActivity mActivity;
    private LinearLayout adContainer;

    public BannerUnity(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
        getContainer();
    }

    private void getContainer() {
        adContainer = mActivity.findViewById(R.id.banner_wrapper);
        // Clearing the wrapper first means that building this class again replaces the earlier
        // banner rather than stacking a second one beside it.
        adContainer.removeAllViews();
        setAdmobBanner();
    }


    private void setAdmobBanner() {
        AdView mAdView = new AdView(mActivity);
        mAdView.setAdSize(AdSize.LARGE_BANNER);
        mAdView.setAdUnitId(Constants.bnr_admob);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adContainer.removeAllViews();
        adContainer.addView(mAdView);
        // The listener only logs, a line on load or the LoadAdError text on failure, and the
        // banner view stays in the wrapper either way.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("admob_banner", "loaded banner");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("admob_banner", loadAdError.toString());
            }
        });
    }

}
