package ads;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nextguidance.pakistanifoodrecipes.foodeasyrecipesurdu.R;

/**
 * Navigates the activity's NavController, showing a loaded interstitial first and navigating once
 * it closes. Without a loaded interstitial it navigates at once.
 */
public final class AdNavigator {
    private final Context context;
    private final FragmentActivity activity;
    /**
     * Null until a load finishes, and null again once that ad is shown.
     */
    private InterstitialAd interstitialAd;

    public AdNavigator(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void loadAd(String adUnitId) {
        // A later load replaces any ad that has not been shown yet.
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), ad -> interstitialAd = ad);
    }

    public void navigate(int destinationId) {
        // The activity's layout must hold nav_host_fragment, or findNavController throws.
        Runnable navigation = () -> Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destinationId);
        // It is read once, so the check and the show use the same ad.
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            navigation.run();
            return;
        }
        // An interstitial shows once.
        interstitialAd = null;
        ad.show(activity, navigation);
    }
}
