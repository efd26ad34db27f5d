/*
 * Holds one static SharedPreferences handle, set from the Application instance by
 * sharedPreferences(name). Every other accessor uses that handle, so that call must run first.
 * Counters and points are strings defaulting to "0" and profile fields default to "". The check-in
 * time is a long, and callers parse and write back numbers themselves. The UI helpers play raw
 * sounds, animate views and fill the toolbar. They also show the shared result dialog, which
 * itself uses musicPlayer and bounceClick.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Static access to the user's stored values (all strings, in one preferences file) and a few
 * small UI helpers shared by the screens.
 */
public class PrefMethods {

    /**
     * Null until sharedPreferences() first runs; any accessor called before that throws a
     * NullPointerException.
     */
    private static SharedPreferences sharedPreferences;

    /** Opens the named preferences file; MainAppController opens "UserData" at start. */
    public static void sharedPreferences(String name) {
        // Replaces the handle for every caller; the screens shown all pass "UserData", the file
        // opened at start.
        sharedPreferences = MainAppController.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void editor(String key, String value) {
        // apply saves in the background, but the value is in memory at once, so the getters below
        // see it right away.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static String getPoints() {
        return getPoints("point");
    }

    /** Any numeric counter, "0" when unset. */
    public static String getPoints(String key) {
        // Callers pass these values to Integer.parseInt, so a stored counter must be digits or
        // that parse throws NumberFormatException.
        return sharedPreferences.getString(key, "0");
    }

    public static String getTempPoint() {
        return getPoints("tempPoint");
    }

    public static String getSpin() {
        return getPoints("spin");
    }

    public static String getSpinCount() {
        return getPoints("spinCount");
    }

    public static String getScratch() {
        return getPoints("scratch");
    }

    public static String getScratchCount() {
        return getPoints("scratchCount");
    }

    public static String getScratchBySpin() {
        return getPoints("scratchBySpin");
    }

    public static String getName() {
        return sharedPreferences.getString("name", "");
    }

    public static String getNumber() {
        return sharedPreferences.getString("mobile", "");
    }

    public static String getEmail() {
        return sharedPreferences.getString("email", "");
    }

    public static String getbirthDate() {
        return sharedPreferences.getString("birthDate", "");
    }

    public static String getRefCode() {
        return sharedPreferences.getString("refCode", "");
    }

    /** The picture stored under "photo" as a Base64 PNG, or null when none is stored. */
    public static Bitmap getPhoto() {
        String photo = sharedPreferences.getString("photo", "");
        if (photo.equals("")) {
            return null;
        }
        // decodeByteArray returns null when the decoded bytes are not an image.
        byte[] bytes = Base64.decode(photo, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static long getLong(String key, long def) {
        // BlackDailyCheckInActivity keeps "daily_check_time" here as milliseconds since the epoch.
        return sharedPreferences.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, read here as not connected.
        return info != null && info.isConnected();
    }

    /** Plays the sound once; a sound that cannot be played is skipped. */
    public static void musicPlayer(int rawId) {
        try {
            // Uses the Application context, so no activity is held by the player; create returns
            // null when the sound cannot be prepared.
            MediaPlayer mediaPlayer = MediaPlayer.create(MainAppController.getInstance(), rawId);
            if (mediaPlayer == null) {
                return;
            }
            // Each player frees itself when its sound ends, so no reference needs to be kept.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** A short press bounce; it leaves any running view animation (bounceContinue) alone. */
    public static void bounceClick(final View view) {
        // Example: the scale goes from 1.0 to 0.9 in 100 ms and back to 1.0 in 100 ms, 200 ms in
        // all; this uses the view property animator, not startAnimation.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100));
    }

    /** A lasting pulse. */
    public static void bounceContinue(View view) {
        // Scales about the view's center (0.5 of its own width and height) from 100% to 110%.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        // REVERSE with INFINITE repeats grows then shrinks every 600 ms until the view's animation
        // is cleared.
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }

    /** Fills the screen's R.id.toolbar: title, back arrow, and the points as subtitle when asked. */
    public static void toolbar(final Activity activity, String title, boolean showPoints) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back arrow runs the activity's own onBackPressed, so screens that override it take
        // the same path as the hardware Back key.
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        if (showPoints) {
            // Shows the raw "point" string; without showPoints any earlier subtitle stays as it
            // was.
            toolbar.setSubtitle(getPoints());
        }
    }

    /** The shared result dialog of the reward screens, with the dialog ad, showing text. */
    public static void resultDialog(Activity activity, String text) {
        musicPlayer(R.raw.dialog);
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
        // The ad goes into the dialog's containers before the dialog is shown.
        new CommonAds().ShowDialogNativeAdd(activity, dialog.findViewById(R.id.NativeContainar), dialog.findViewById(R.id.banner_layout));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or an outside touch does not close it; only the OK button does.
        dialog.setCancelable(false);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tvDescription)).setText(text);
        final Button button = dialog.findViewById(R.id.btnOk);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicPlayer(R.raw.click);
                bounceClick(button);
                dialog.dismiss();
            }
        });
    }
}
