/*
 * Keeps one Volley queue, made on the first start and reused by later ones, and stopped in
 * onDestroy. Each start sends a GET for the database_url string plus "settings.json". On success
 * it hands the object to store before stopping; on error it only stops. Each stop is tied to that
 * start's id.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Each start reads the "settings" object of the Realtime Database through its REST read and stores
 * each value it holds through the AppPrefs setter of the same name, then stops. A failed read
 * stores nothing.
 */
public class FirebaseDownloadService extends Service {

    private RequestQueue queue;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(new JsonObjectRequest(getString(R.string.database_url) + "settings.json", null,
                response -> {
                    store(response);
                    // stopSelf(startId) stops the service only if this was the latest start, so an
                    // earlier request finishing does not end a newer one still waiting.
                    stopSelf(startId);
                },
                error -> stopSelf(startId)));
        // NOT_STICKY: if the process is killed, the system does not restart the service to redo
        // the read.
        return START_NOT_STICKY;
    }

    private void store(JSONObject settings) {
        AppPrefs appPrefs = new AppPrefs(this);
        // optString gives text for non-string values too, e.g. a number 3 is stored as "3".
        if (settings.has("BG_Intertitial_KEY")) appPrefs.setBG_Intertitial_KEY(settings.optString("BG_Intertitial_KEY"));
        if (settings.has("BG_Native_KEY")) appPrefs.setBG_Native_KEY(settings.optString("BG_Native_KEY"));
        if (settings.has("BG_Native_Banner")) appPrefs.setBG_Native_Banner(settings.optString("BG_Native_Banner"));
        if (settings.has("BG_AppID")) appPrefs.setBG_AppID(settings.optString("BG_AppID"));
        if (settings.has("ActivityType")) appPrefs.setActivityType(settings.optString("ActivityType"));
        if (settings.has("AdmobEnable")) appPrefs.setAdmobEnable(settings.optString("AdmobEnable"));
        if (settings.has("InterstitialConumter")) appPrefs.setInterstitialConumter(settings.optString("InterstitialConumter"));
        if (settings.has("AlterNetInter")) appPrefs.setAlterNetInter(settings.optString("AlterNetInter"));
    }

    @Override
    public void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
