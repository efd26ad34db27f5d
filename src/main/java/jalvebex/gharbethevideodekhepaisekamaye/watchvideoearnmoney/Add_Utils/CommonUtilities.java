package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.InstalAppModel;

/**
 * Shared lists and store links of the app, and the Install & Earn reward task.
 */
public class CommonUtilities {

    /** Name of the folder that holds the downloaded videos. */
    public static String Edit_Folder_name = "WatchVideoEarnMoney";
    public static ArrayList<String> DOWNLOADED_VIDEOS = new ArrayList<>();
    public static ArrayList<InstalAppModel> appModelArrayList = new ArrayList<>();

    /** Adds the path of every file in folder to DOWNLOADED_VIDEOS; a missing folder adds none. */
    public static void listAllVideos(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                DOWNLOADED_VIDEOS.add(file.getAbsolutePath());
            }
        }
    }

    /** Opens the store's page of the publisher's apps. */
    public static void MoreApp(Activity activity) {
        String publisher = "YOUR_PUBLISHER_NAME";
        openStore(activity, "market://search?q=pub:" + publisher,
                "https://play.google.com/store/apps/developer?id=" + publisher);
    }

    /** Opens the store page of packageName. */
    public static void getApp(Activity activity, String packageName) {
        openStore(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    private static void openStore(Activity activity, String marketUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /**
     * Waits in the background, checking once a second for up to three minutes, until packageName
     * is installed; then adds amount to the stored "point".
     */
    public static class UpdateViews extends AsyncTask<Void, Void, Boolean> {
        String amount, packageName;
        Activity activity;

        public UpdateViews(String amount, String packageName, Activity activity) {
            this.amount = amount;
            this.packageName = packageName;
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            PackageManager pm = activity.getPackageManager();
            for (int i = 0; i < 180; i++) {
                try {
                    pm.getPackageInfo(packageName, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed yet
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean installed) {
            if (installed) {
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt(amount)));
            }
        }
    }
}
