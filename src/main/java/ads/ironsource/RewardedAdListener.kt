/*
 * Handles LevelPlay rewarded-video events, and only two of them react. A grant looks up placement
 * info by a fixed name and reads its reward name and amount. A close requests the next rewarded
 * video so that one is preloaded for later.
 */
package ads.ironsource

import android.content.Context

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

class RewardedAdListener(context: Context?) : LevelPlayRewardedVideoListener {
    override fun onAdAvailable(adInfo: AdInfo?) {
    }

    override fun onAdUnavailable() {
    }

    override fun onAdOpened(adInfo: AdInfo?) {
    }

    override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) {
    }

    override fun onAdClicked(placement: Placement?, adInfo: AdInfo?) {
    }

    override fun onAdRewarded(rewardedPlacement: Placement?, adInfo: AdInfo?) {
        val placementName = "placementName"
        val placement = IronSource.getRewardedVideoPlacementInfo(placementName)
        if (placement != null) {
            val rewardName = placement.rewardName
            val rewardAmount = placement.rewardAmount
        }
    }

    override fun onAdClosed(adInfo: AdInfo?) {
        // Reloading on close keeps an ad ready for the next show, whether or not a reward was
        // granted.
        IronSource.loadRewardedVideo()
    }

}
