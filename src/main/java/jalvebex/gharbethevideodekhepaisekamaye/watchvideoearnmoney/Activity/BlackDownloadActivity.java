/*
 * Lists the downloaded videos. onCreate shows an ad, then fills CommonUtilities.DOWNLOADED_VIDEOS
 * when external storage can be read, then binds that list to a DownlodedAdapter in an 8-span grid.
 * When the permission has to be asked for, the grid is first built from whatever the static list
 * already holds. onRequestPermissionsResult refills the list and notifies the adapter once access
 * is granted.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData.DownlodedAdapter;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.CommonUtilities;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Grid of the videos in the folder named by CommonUtilities.Edit_Folder_name under Downloads, where
 * the player saves them. The data is the shared static list CommonUtilities.DOWNLOADED_VIDEOS.
 */
public class BlackDownloadActivity extends AppCompatActivity {

    DownlodedAdapter homeAdapter;
    RecyclerView recyclarView;
    LinearLayout ll_mainlinear;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_download_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;
        AllAdsKeyPlace.LoadInterstitialAds(BlackDownloadActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackDownloadActivity.this);

        // Runs before the adapter exists. That works because a permission prompt answers only
        // later, in onRequestPermissionsResult, after homeAdapter is set.
        getVideos();

        PrefMethods.toolbar(activity, "My Videos", false);
        ll_mainlinear = findViewById(R.id.ll_mainlinear);
        recyclarView = findViewById(R.id.recyclarView);
        recyclarView.setVisibility(View.VISIBLE);
        ll_mainlinear.setVisibility(View.VISIBLE);
        homeAdapter = new DownlodedAdapter(activity, CommonUtilities.DOWNLOADED_VIDEOS);
        GridLayoutManager manager = new GridLayoutManager(activity, 8);
        // two items per row, every seventh item takes the full row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 5 fill three rows of two (span 4 each). Position 6 takes all 8
                // spans, then 7 to 12 fill three rows and 13 spans the full row again.
                return position % 7 == 6 ? 8 : 4;
            }
        });
        recyclarView.setLayoutManager(manager);
        recyclarView.setAdapter(homeAdapter);
    }

    private void getVideos() {
        // Below API 23 storage access is granted at install time, so the folder is read directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchVideos();
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fetchVideos();

            } else {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 5 is the one matched in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 5:
                // Under code 5, a grant loads the videos and a denial repeats the request with
                // the same code.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchVideos();
                    // homeAdapter was created in onCreate before this result could arrive, so it
                    // is refreshed to show the refilled static list.
                    homeAdapter.notifyDataSetChanged();
                    return;
                }
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void fetchVideos() {
        // Cleared first so repeated calls do not stack duplicates; listAllVideos then refills it
        // from the folder.
        CommonUtilities.DOWNLOADED_VIDEOS.clear();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), CommonUtilities.Edit_Folder_name);
        CommonUtilities.listAllVideos(folder);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so closing this screen depends on BackPressWithAlternate.
        AllAdsKeyPlace.BackPressWithAlternate(BlackDownloadActivity.this);
    }




}
