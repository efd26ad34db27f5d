/*
 * Wraps the "AppPrefs" preferences file with one getter and one setter per key, each key named as
 * its method's suffix. Every read goes through get and every write through set, so all values are
 * strings.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's ad and start-up settings (from the splash defaults or FirebaseDownloadService), ""
 * when unset.
 */
public class AppPrefs {
    /**
     * Opened in private mode when each instance is built.
     */
    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A missing key yields "", not null, so callers can call String methods on the result
        // directly.
        return prefs.getString(key, "");
    }

    private void set(String key, String value) {
        // apply writes to disk in the background and reports no failure; the new value is visible
        // in memory at once.
        prefs.edit().putString(key, value).apply();
    }

    public String getBG_Intertitial_KEY() {
        return get("BG_Intertitial_KEY");
    }

    public void setBG_Intertitial_KEY(String value) {
        set("BG_Intertitial_KEY", value);
    }

    public String getBG_Native_KEY() {
        return get("BG_Native_KEY");
    }

    public void setBG_Native_KEY(String value) {
        set("BG_Native_KEY", value);
    }

    public String getBG_Native_Banner() {
        return get("BG_Native_Banner");
    }

    public void setBG_Native_Banner(String value) {
        set("BG_Native_Banner", value);
    }

    public String getBG_AppID() {
        return get("BG_AppID");
    }

    public void setBG_AppID(String value) {
        set("BG_AppID", value);
    }

    public String getActivityType() {
        return get("ActivityType");
    }

    public void setActivityType(String value) {
        set("ActivityType", value);
    }

    public String getAdmobEnable() {
        return get("AdmobEnable");
    }

    public void setAdmobEnable(String value) {
        set("AdmobEnable", value);
    }

    public String getInterstitialConumter() {
        return get("InterstitialConumter");
    }

    public void setInterstitialConumter(String value) {
        set("InterstitialConumter", value);
    }

    public String getAlterNetInter() {
        return get("AlterNetInter");
    }

    public void setAlterNetInter(String value) {
        set("AlterNetInter", value);
    }
}
