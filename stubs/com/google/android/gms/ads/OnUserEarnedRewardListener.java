/* Stand-in for the Google Mobile Ads SDK (no network): every load answers with a plain placeholder ad. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
