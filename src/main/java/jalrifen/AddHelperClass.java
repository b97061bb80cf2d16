/*
 * Wraps the Google Mobile Ads calls the screens use. The constructor starts SDK initialization and
 * keeps the context and request. AddBanner builds a banner view. RewardAdd and InterstitialAdd
 * each start an asynchronous load; when it succeeds, the callback stores the ad in a field and
 * passes straight on to ShowRwrdAdd or showIntAdd, which show it at once. Those show methods cast
 * the context to Activity, so the constructor's context has to be an Activity whenever a
 * full-screen ad is loaded. The two ad fields are the state that the load callbacks, the show
 * methods and the dismissal callbacks share.
 */
package jalrifen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ixrelin.postermaker.R;

public class AddHelperClass {
    /**
     * The context creates the banner view, loads the ads and, cast to Activity, shows them; the
     * one adRequest is reused for every load.
     */
    Context context;
    AdRequest adRequest;
    AdView adView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    public AddHelperClass(final Context context, final AdRequest adRequest){
        // Nothing waits on this listener, so the constructor returns before the SDK has finished
        // initializing.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        this.context = context;
        this.adRequest = adRequest;
    }

    public AdView AddBanner(){
         // Each call makes a new AdView with its size and unit id set but no ad loaded; loading it
         // and placing it in a layout are left to the caller.
         adView = new AdView(context);
         adView.setAdSize(AdSize.BANNER);
         adView.setAdUnitId(context.getString(R.string.banner_id));


            return adView;
    }
    public RewardedAd RewardAdd(){


        // load returns at once and its callback runs later, so the value returned at the end is
        // whatever mRewardedAd held before this load completes, which is null on a fresh instance.
        RewardedAd.load(context, Constants.rwd_admob,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d("TAG", loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // Showing begins as soon as loading ends; the field is then reassigned to
                        // what ShowRwrdAdd returns, which is the ad it was just handed.
                        mRewardedAd = ShowRwrdAdd();
                        Log.d("TAG", "Ad was loaded.");
                    }
                });
        return mRewardedAd;
    }

    public InterstitialAd InterstitialAdd(){


        // Same pattern as the rewarded load: the interstitial is shown from the success callback,
        // and the method returns the field as it stands when load returns.
        InterstitialAd.load(context, Constants.int_admob, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;


                        mInterstitialAd = showIntAdd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        mInterstitialAd = null;

                    }
                });
        return mInterstitialAd;
    }
    /**
     * Registers logging callbacks on the current rewarded ad, then shows it on the context cast to
     * Activity; the reward listener only logs.
     */
    RewardedAd ShowRwrdAdd(){
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d("ContentValues", "Ad was shown.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d("ContentValues", "Ad failed to show.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d("ContentValues", "Ad was dismissed.");
                mRewardedAd = null;
            }
        });
        if (mRewardedAd != null) {
            // A context that is not an Activity fails at this cast with a ClassCastException.
            mRewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("ContentValues", "The user earned the reward.");
                }
            });
        } else {
            Log.d("ContentValues", "The rewarded ad wasn't ready yet.");
        }
        return mRewardedAd;
    }

    InterstitialAd showIntAdd() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d("TAG", "The ad failed to show.");
            }

            // Unlike the rewarded path, the interstitial reference is dropped as soon as the ad is
            // shown rather than on dismissal.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
        if (mInterstitialAd != null) {
            mInterstitialAd.show((Activity) context);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        return mInterstitialAd;
    }


}
