/*
 * Acts as the home screen: it loads ads, makes sure a six-character referral code exists in
 * preferences, and wires four buttons. The start, save, share and more buttons each check
 * connectivity first and show dialogNoInternet when offline. Otherwise they open the dashboard,
 * the download screen, a plain-text share chooser or the more-apps page. Back never leaves
 * directly; it opens exitAppDialog, whose exit button starts Sec_Launcher_Activity and finishes
 * this activity.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.CommonUtilities;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Splash_exit.Activity.Sec_Launcher_Activity;

public class BlackHomeActivity extends AppCompatActivity {
    /**
     * The 36 symbols a referral code is drawn from.
     */
    private static final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Set to this in onCreate, so the listeners and dialogNoInternet can use it as the Activity
     * context.
     */
    public Activity activity;
    public ImageView btnGetStart;

    /**
     * Appends count symbols, each picked uniformly. Math.random() is below 1, so the index runs
     * from 0 to 35 and stays inside the string. count 6 gives six letters or digits, and count 0
     * gives an empty string.
     */
    private String create_random_code(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            int character = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(character));
        }
        return builder.toString();

    }

    /**
     * Cancelable dialog with a native ad. Exit hands over to Sec_Launcher_Activity and finishes
     * this activity, while cancel only closes the dialog.
     */
    private void exitAppDialog() {
        final Dialog dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.setCancelable(true);

        ViewGroup ad_container = dialog.findViewById(R.id.NativeContainar);
        ImageView imgad = dialog.findViewById(R.id.banner_layout);
        new CommonAds().ShowDialogNativeAdd(this,ad_container,imgad);

        dialog.findViewById(R.id.btnexitapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(BlackHomeActivity.this, Sec_Launcher_Activity.class));
                finish();
            }
        });

        dialog.findViewById(R.id.btncancelexit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Repeats, after the dialog closes, the same NativeAddForDialog call that onCreate
                // makes.
                new CommonAds().NativeAddForDialog(BlackHomeActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_home_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activity = this;

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        // Installs a VM policy built with no checks enabled, replacing whatever VM policy the
        // process had before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        btnGetStart = findViewById(R.id.btnGetStart);

        new CommonAds().NativeAddForDialog(this);
        FrameLayout adContainer = findViewById(R.id.NativeAdsContainer);
        ImageView imgad = findViewById(R.id.imgAds);
        new CommonAds().NativeAdd(this, adContainer, imgad);

        // A code is generated only when none is stored, so the same code is kept across launches.
        if (PrefMethods.getRefCode().equals("")) {
            PrefMethods.editor("refCode", create_random_code(6));
        }
        btnGetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(btnGetStart);
                PrefMethods.musicPlayer(R.raw.click);
                // The click sound plays even when offline; only the navigation depends on
                // connectivity.
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
                    dialogNoInternet();
                } else {
                    AllAdsKeyPlace.ChangeActivity(activity, BlackDeshboardActivity.class, "false");
                }
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(findViewById(R.id.btnSave));
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
                    dialogNoInternet();
                } else {
                    AllAdsKeyPlace.ChangeActivity(activity, BlackDownloadActivity.class, "false");
                }
            }
        });

        findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(findViewById(R.id.imgShare));
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
                    dialogNoInternet();
                    return;
                } else {
                    // Any failure to build or start the chooser is caught and only printed, so the
                    // tap then shows nothing.
                    try {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney");
                        i.setType("text/plain");
                        startActivity(Intent.createChooser(i, getResources().getString(R.string.share_using)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.imgMore).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                PrefMethods.bounceClick(findViewById(R.id.imgMore));
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
                    dialogNoInternet();
                } else {
                    CommonUtilities.MoreApp(BlackHomeActivity.this);
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so back presses and outside taps do nothing; the OK button
     * is the only way to close it.
     */
    public void dialogNoInternet() {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setText("No internet connection available.");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press never finishes the activity by itself.
        exitAppDialog();
    }
}
