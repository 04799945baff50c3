package app.ads.scar;

import adtypes.InterstitialAdLoader;

import app.model.AdLoadListener;
import app.model.TrackInfo;

/**
 * Loads an interstitial ad and stores it in the owning adapter once it has loaded.
 */
public final class ScarInterstitialLoadTask implements Runnable {

    /**
     * The adapter that keeps the loaded ads.
     */
    public final ScarAdapter owner;

    /**
     * The ad to load.
     */
    public final InterstitialAdLoader adRequest;

    /**
     * The ad metadata whose title keys the stored ad.
     */
    public final TrackInfo adMetadata;

    /**
     * Creates a new instance.
     *
     * @param owner     the owning {@link ScarAdapter} instance
     * @param adRequest the ad to load
     * @param adMetadata the ad metadata
     */
    public ScarInterstitialLoadTask(
            ScarAdapter owner,
            InterstitialAdLoader adRequest,
            TrackInfo adMetadata) {
        this.owner = owner;
        this.adRequest = adRequest;
        this.adMetadata = adMetadata;
    }

    @Override
    public void run() {
        // An entry is stored only from the loaded callback, so a load that never reports success
        // adds nothing to loadedAds.
        adRequest.load(
            new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // Keyed by title, which is the same key ScarAdapter uses when it looks up the
                    // query info for this ad.
                    owner.loadedAds.put(adMetadata.title, adRequest);
                }
            }
        );
    }
}
