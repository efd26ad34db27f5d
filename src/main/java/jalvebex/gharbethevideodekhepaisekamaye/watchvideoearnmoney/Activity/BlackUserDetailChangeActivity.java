/*
 * Lets the user edit a stored profile: onCreate fills the image, name, mobile and email fields
 * from PrefMethods, a tap on the image opens the system gallery picker, and onActivityResult shows
 * the picked image. Saving reads whatever bitmap the image view holds at that moment, turns it
 * into a Base64 PNG string with encodeTobase64, and writes it with the three text values back
 * through PrefMethods.editor before returning to the previous screen.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackUserDetailChangeActivity extends AppCompatActivity {
    EditText name, mobnum, email;
    TextView btnsave;
    CircleImageView profile_image;
    /**
     * Values copied from the edit fields at save time; they are only set inside the save listener.
     */
    String user_name, user_mob, user_email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_user_detail_change_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeBannerAdd120(BlackUserDetailChangeActivity.this, findViewById(R.id.ad_view));
        PrefMethods.toolbar(this, getResources().getString(R.string.changeUser), true);
        btnsave = findViewById(R.id.btnsave);
        profile_image = findViewById(R.id.profile_image);
        name = findViewById(R.id.name);
        mobnum = findViewById(R.id.mobnum);
        email = findViewById(R.id.email);

        // The stored photo is applied only when present, so otherwise the layout's own image stays
        // and is what gets saved if the user never picks one.
        if (PrefMethods.getPhoto() != null) {
            profile_image.setImageBitmap(PrefMethods.getPhoto());
        }
        name.setText(PrefMethods.getName());
        mobnum.setText(PrefMethods.getNumber());
        email.setText(PrefMethods.getEmail());

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is the one onActivityResult matches to show the chosen image,
                // using the content Uri returned in the result data.
                startActivityForResult(i, 1);
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The photo comes from the view rather than from the picker result, so a saved
                // photo is the stored one, the layout's image, or the last pick.
                BitmapDrawable drawable = (BitmapDrawable) profile_image.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                user_name = name.getText().toString();
                user_email = email.getText().toString();
                user_mob = mobnum.getText().toString();
                // Only the email is required, and empty name or mobile values are still saved;
                // with an empty email nothing is written and the field shows an error instead.
                if (!user_email.equals("") && !user_email.equals(null)) {
                    PrefMethods.editor("photo", encodeTobase64(bitmap));
                    PrefMethods.editor("name", user_name);
                    PrefMethods.editor("mobile", user_mob);
                    PrefMethods.editor("email", user_email);
                    // Returns to the previous screen only after all four values have been written.
                    onBackPressed();

                } else {
                    email.setError("Please Enter Email Id");
                }
            }
        });
    }

    // method for bitmap to base64
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect and the photo is kept pixel
        // for pixel, at the cost of a long string.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // DEFAULT flags add line breaks to the encoded output, unlike NO_WRAP.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 are handled the same way, though only 1 is requested in this class; a
        // cancelled pick leaves the current image in place.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    profile_image.setImageURI(selectedImage);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    profile_image.setImageURI(selectedImage);
                }
                break;
        }
    }
}
