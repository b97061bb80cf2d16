/*
 * Places one medium-rectangle AdMob banner, using the ad unit id in Constants.bnr_admob, into the
 * banner_container_rec LinearLayout of the given activity, all from the constructor.
 */
package ixrelin.adslib;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import jalrifen.Constants;

import ixrelin.postermaker.R;

public class BannerRecAd {
    private AppCompatActivity mActivity;
    private LinearLayout adContainer;


    public BannerRecAd(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
        // The activity's layout must already be set so findViewById finds the container; otherwise
        // the container is null and adding the banner fails.
        getContainer();
    }

    private void getContainer() {
        adContainer = mActivity.findViewById(R.id.banner_container_rec);
        setAdmobRectangleBanner();
    }


    private void setAdmobRectangleBanner() {
        AdView mAdView = new AdView(mActivity);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(Constants.bnr_admob);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adContainer.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A load failure changes nothing here, and the view stays in the container.
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }
}
