/*
 * Static fields shared by every screen. UserInfoResponseListener writes them and other screens,
 * such as the one StartupTask updates, read them. Nothing here resets them, so they keep the last
 * loaded values for the life of the process.
 */
package app.quiz.core.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/*
Oturumdaki kullanıcının sunucudan yüklenen değerleri ve ortak yardımcılar
 */
public class AppState {

    public static String userId = "";
    public static String userName = "";
    public static String phone = "";
    public static int credit;
    public static int rank;
    public static int avatar;
    public static long lastAds;
    public static int jokerPas;
    public static int jokerFifty;
    public static int jokerCan;
    public static int adCounter;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case reads
        // as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean checkAccess(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = context.getPackageName();
        // Both INTERNET and ACCESS_NETWORK_STATE must be granted to the app's own package. If
        // either is missing, the result is false.
        return manager.checkPermission(android.Manifest.permission.INTERNET, name) == PackageManager.PERMISSION_GRANTED
                && manager.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, name) == PackageManager.PERMISSION_GRANTED;
    }

    public static Dialog createLoadingDialog(Activity activity, DisplayMetrics metrics) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // The dialog cannot be cancelled, so back does not close it and callers must dismiss it.
        dialog.setCancelable(false);
        // The window is a square one third of the screen width on each side; for example, a 1080
        // px wide screen gives 360 by 360.
        dialog.getWindow().setLayout(metrics.widthPixels / 3, metrics.widthPixels / 3);
        return dialog;
    }

    public static String formatCount(long count) {
        if (count < 1000) return String.valueOf(count);
        // Counts from 1000 upward get one decimal place and a suffix: 1500 becomes "1.5K" and
        // 2500000 becomes "2.5M". Locale.US keeps the dot as the decimal separator.
        if (count < 1000000) return String.format(Locale.US, "%.1fK", count / 1000.0);
        return String.format(Locale.US, "%.1fM", count / 1000000.0);
    }

    public static String decodeResponse(String response) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input. The decoded
        // bytes are read as UTF-8.
        return new String(Base64.decode(response, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
