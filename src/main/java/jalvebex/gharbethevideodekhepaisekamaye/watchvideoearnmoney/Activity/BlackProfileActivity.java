/*
 * Shows the stored user profile (name, phone, email, birth date, point balance and photo) read
 * from PrefMethods, with an interstitial and two native banner ads, and links to the history and
 * edit-profile screens. findBind has to run before setImageText and clickEvent, because both use
 * the views it binds. onResume reapplies only the photo, so after returning from the edit screen a
 * new photo appears while the text fields keep the values read in onCreate.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackProfileActivity extends AppCompatActivity {

    static String shareMsg;

    public BlackProfileActivity() {

    }

    TextView MobileNo, Emailid, BirthDate, user_name, TotalBalance;
    CircleImageView imgProfile;


    @Override
    public void onResume() {
        super.onResume();
        // imgProfile is bound in onCreate, which runs before the first onResume; when no photo is
        // stored, the layout's default image stays.
        if (PrefMethods.getPhoto() != null)
        {
            imgProfile.setImageBitmap(PrefMethods.getPhoto());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_profile_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The interstitial load is started before ShowInterstitialAdsOnCreate is called, within
        // the same onCreate.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        PrefMethods.toolbar(this, getResources().getString(R.string.profile), true);

        new CommonAds().NativeBannerAdd120(this,findViewById(R.id.ad_view));
        new CommonAds().NativeBannerAdd120(this,findViewById(R.id.ad_view1));

        findBind();
        setImageText();
        clickEvent();

    }

    private void clickEvent() {
        findViewById(R.id.walletAc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
               // Both links go through AllAdsKeyPlace.ChangeActivity with the string "false"
               // rather than starting the activity directly.
               AllAdsKeyPlace.ChangeActivity(BlackProfileActivity.this, BlackViewHistoryActivity.class,"false");
            }
        });

        findViewById(R.id.EditProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ChangeActivity(BlackProfileActivity.this, BlackUserDetailChangeActivity.class,"false");
            }
        });
    }

    private void findBind() {
        user_name = findViewById(R.id.user_name);
        MobileNo = findViewById(R.id.MobileNo);
        Emailid = findViewById(R.id.Emailid);
        BirthDate = findViewById(R.id.BirthDate);
        TotalBalance = findViewById(R.id.TotalBalance);
        imgProfile = findViewById(R.id.imgProfile);
    }

    private void setImageText() {
        MobileNo.setText(PrefMethods.getNumber());
        Emailid.setText(PrefMethods.getEmail());
        // getPoints returns the balance as text, so it is shown exactly as stored, without
        // formatting.
        TotalBalance.setText(PrefMethods.getPoints());
        user_name.setText(PrefMethods.getName());
        BirthDate.setText(PrefMethods.getbirthDate());

        if (PrefMethods.getPhoto() != null){
            imgProfile.setImageBitmap(PrefMethods.getPhoto());
        }
    }
}
