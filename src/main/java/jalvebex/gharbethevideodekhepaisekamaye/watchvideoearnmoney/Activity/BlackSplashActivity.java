/*
 * Shows the splash screen and prepares the app: it creates the local database, starts the ad SDK
 * and FirebaseDownloadService, then checks the network. Online, it waits two seconds; offline, it
 * shows a blocking dialog whose OK restarts the service and then takes the same delayed path. That
 * path fills any empty ad settings in AppPrefs with defaults and sets up Audience Network. It then
 * routes by the stored activity type to the demo screen or to Google login.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.FirebaseDownloadService;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.OurAppDatabaseAdapter;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.ConnectionDetector;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.DemoActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackSplashActivity extends AppCompatActivity {
    ConnectionDetector cd;
    AppPrefs appPrefs;
    AppCompatActivity activity;

    /**
     * The dialog is not cancelable, so its OK button is the only way on. OK restarts
     * FirebaseDownloadService and enters the same two-second startup as the online path, without
     * checking the network again.
     */
    public void dialogNoInternet() {

        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        Button btnOk=dialog.findViewById(R.id.btnOk);
        TextView tvDescription=dialog.findViewById(R.id.tvDescription);
        tvDescription.setText("No internet connection available.");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startService(new Intent(BlackSplashActivity.this, FirebaseDownloadService.class));
                waitFor2sec();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_splash_activity);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Database and ad SDK setup run on every launch, before the network check, whether or not
        // the device is online.
        new OurAppDatabaseAdapter(BlackSplashActivity.this).createDatabase();
        AllAdsKeyPlace.StartAppSDKInit(this);
        startService(new Intent(BlackSplashActivity.this, FirebaseDownloadService.class));
        appPrefs = new AppPrefs(BlackSplashActivity.this);
        cd = new ConnectionDetector(BlackSplashActivity.this);
        activity = BlackSplashActivity.this;
        // Connectivity is tested with PrefMethods.isNetworkConnected on the application context;
        // the ConnectionDetector built above plays no part in this decision.
        if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
            dialogNoInternet();
        } else {
            waitFor2sec();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Writes each ad setting only when its stored value is empty, so any value already in AppPrefs
     * is kept. On first run this gives activity type "1", AdMob flag "0", interstitial counter "3"
     * and alternate interstitial "No".
     */
    public void setDefaultAppPrefs() {

        if (appPrefs.getBG_Intertitial_KEY().equals("")) {
            appPrefs.setBG_Intertitial_KEY("YOUR_FB_APP_ID_YOUR_FB_INTERSTITIAL_ID");
        }
        if (appPrefs.getBG_Native_Banner().equals("")) {
            appPrefs.setBG_Native_Banner("YOUR_FB_APP_ID_YOUR_FB_NATIVE_BANNER_ID");
        }
        if (appPrefs.getBG_Native_KEY().equals("")) {
            appPrefs.setBG_Native_KEY("YOUR_FB_APP_ID_YOUR_FB_NATIVE_ID");
        }
        if (appPrefs.getBG_AppID().equals("")) {
            appPrefs.setBG_AppID("YOUR_FB_APP_ID");
        }
        if (appPrefs.getActivityType().equals("")) {
            appPrefs.setActivityType("1");
        }
        if (appPrefs.getAdmobEnable().equals("")) {
            appPrefs.setAdmobEnable("0");
        }
        if (appPrefs.getInterstitialConumter().equals("")) {
            appPrefs.setInterstitialConumter("3");
        }
        if (appPrefs.getAlterNetInter().equals("")) {
            appPrefs.setAlterNetInter("No");
        }
    }

    /**
     * Posts the rest of startup to the current thread's looper after 2000 ms. Defaults are written
     * before callHome reads the activity type, so that read finds at least "1" instead of an empty
     * value.
     */
    public void waitFor2sec() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setDefaultAppPrefs();
                AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
                AudienceNetworkAds.initialize(BlackSplashActivity.this);
                callHome();
            }
        }, 2000);
    }

    /**
     * Type "0" opens DemoActivity; "1" and every other value open GoogleLoginActivity. finish() is
     * called first in each branch, so the splash does not stay on the back stack.
     */
    public void callHome() {

        if (appPrefs.getActivityType().equals("1")) {
            finish();
            startActivity(new Intent(BlackSplashActivity.this, GoogleLoginActivity.class));
        } else if (appPrefs.getActivityType().equals("0")) {
            finish();
            startActivity(new Intent(BlackSplashActivity.this, DemoActivity.class));
        } else {
            finish();
            startActivity(new Intent(BlackSplashActivity.this, GoogleLoginActivity.class));
        }

    }

}
