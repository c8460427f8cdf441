/*
 * Creates a banner AdView, adds it to the given container and requests an ad. Each call adds
 * another view.
 */
package app.quiz.game.common;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/*
Ekranın alt kısmındaki reklam bannerını yükler
 */
public class AdBannerHelper {

    public static void loadBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
