package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint;

/**
 * Called once an interstitial has closed, or at once when none was shown.
 */
public interface onInterstitialAdsClose {
    void onAdsClose();
}
