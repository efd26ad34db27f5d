/*
 * Plays a video from a URL given in the starting intent and, once it has played for twenty
 * seconds, raises the point counters stored through PrefMethods. It also fills a grid of related
 * items below the player. The intent extras "videourl", "thumburl", "categoryname", "justcheck"
 * and "objclass" drive onCreate. The URL feeds the player and names the local file, while
 * "justcheck" or the category name picks which adapter shows the "objclass" list. A download
 * button copies the video on a background thread into a folder under public Downloads and posts
 * progress back through runOnUiThread, and the share buttons attach that same file through a
 * FileProvider. The countPlaying runnable is posted in onCreate and removed in onDestroy.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData.CategoryDataAdapter;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData.DownlodedAdapter;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData.LaguageAdpater;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.CommonUtilities;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackCreationVideoPlayActivity extends AppCompatActivity {

    LinearLayout llDownload, ll_videoplay, ll_downloadprogress;
    /**
     * filename is the last path segment of the unescaped video URL and names the local copy in the
     * download folder.
     */
    String filename, videofilename;
    String thumburl, categorynm, justcheck;
    public static final String text = "Earn Money Online  (1 Video - RS.10) :- India's Number #01 Pay App  which gives you the highest amount of money, just watching video And get Rupee (1 Video - Rs.10). Download the app now from below link...\n" +
            "https://play.google.com/store/apps/details?id=" + "com.example.sampleapp";
    Activity activity;
    DownlodedAdapter downloadAdapter;
    String videourl;
    VideoView videoView;
    TextView tvTimeCount;
    ProgressBar pbCount, progressbar;
    TextView tvpercentage;
    RelativeLayout relativedownloadprogress;
    FloatingActionMenu fabMenu;
    FloatingActionButton fabWhatsapp, fabFacebook, fabInstagram, fabMore;

    CategoryDataAdapter allCategoryDataAdapter;
    LaguageAdpater allLaguageDataAdpater;
    RecyclerView recyclarViewrelatedvideo;
    TextView textViewrelated;
    /**
     * Local copy of the video, set once in onCreate; the download button, download() and both
     * shareVideo methods all read it.
     */
    File file;
    /**
     * Only incremented, by countPlaying, and compared with 20 there; it also drives pbCount, whose
     * maximum is set to 20 in onPrepared.
     */
    int seconds;
    /**
     * Bound to the main looper, so countPlaying runs on the UI thread and may touch the player,
     * progress bar and text views directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    // Counts the seconds the video plays, up to 20, then credits the video's 10 points once.
    final Runnable countPlaying = new Runnable() {
        @Override
        public void run() {
            // A tick is counted only while the player reports playing, so paused time just
            // reschedules the check without adding a second.
            if (videoView.isPlaying()) {
                seconds++;
                pbCount.setProgress(seconds);
                tvTimeCount.setText(seconds + " / 20");
                // On the 20th counted second the method returns without posting itself again. Each
                // counter is a numeric string that is parsed, raised by 10 and written back, for
                // example "40" becomes "50"; a non-numeric value would make parseInt throw here.
                if (seconds == 20) {
                    PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 10));
                    PrefMethods.editor("tempPoint", String.valueOf(Integer.parseInt(PrefMethods.getTempPoint()) + 10));
                    PrefMethods.editor("videotemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("videotemp")) + 10));
                    Toast.makeText(activity, "10 points added", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reached on every tick before the 20th counted second, including ticks while not
            // playing, which keeps a one-second poll running.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 16 full screen is set with a window flag; on later versions the status bar is
        // hidden through the decor view's system UI visibility instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.black_creation_video_play_activity);
        activity = BlackCreationVideoPlayActivity.this;

        AllAdsKeyPlace.LoadInterstitialAds(BlackCreationVideoPlayActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate1(BlackCreationVideoPlayActivity.this);

        // Called before any other PrefMethods use in this activity, including the point updates
        // made later by countPlaying.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(BlackCreationVideoPlayActivity.this, getResources().getString(R.string.downloadvideo), true);
        CommonAds commonAds = new CommonAds();
        LinearLayout BannerAdsContainer = findViewById(R.id.BannerAdsContainer);
        commonAds.NativeBannerAdd120(BlackCreationVideoPlayActivity.this, BannerAdsContainer);

        Intent intent = getIntent();
        categorynm = intent.getStringExtra("categoryname");
        // File names are taken from the unescaped url
        String videoUrlExtra = intent.getStringExtra("videourl");
        // Only spaces are escaped, as %20, for the player and the download connection; other
        // characters pass through unchanged. If the extra is absent, replaceAll on null throws
        // here.
        videourl = videoUrlExtra.replaceAll(" ", "%20");
        thumburl = intent.getStringExtra("thumburl");
        thumburl = thumburl.replaceAll(" ", "%20");
        justcheck = intent.getStringExtra("justcheck");
        System.out.println("url....." + videourl);
        videofilename = videoUrlExtra.substring(videoUrlExtra.lastIndexOf('/') + 1);

        ll_videoplay = findViewById(R.id.ll_videoplay);
        fabMenu = findViewById(R.id.fabMenu);

        fabWhatsapp = findViewById(R.id.fabWhatsapp);
        fabFacebook = findViewById(R.id.fabFacebook);
        fabInstagram = findViewById(R.id.fabInstagram);
        fabMore = findViewById(R.id.fabMore);
        llDownload = findViewById(R.id.llDownload);

        recyclarViewrelatedvideo = findViewById(R.id.recyclarViewrelatedvideo);

        String videoname = (videoUrlExtra.substring(videoUrlExtra.lastIndexOf('/') + 1));
        String videoGetName = videoname.substring(0, videoname.lastIndexOf(".")).replaceAll("_", " ");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Eight-column grid in which every seventh item (positions 6, 13, 20, and so on) spans the
        // full width and all others take half. Items therefore fill three rows of two, then one
        // wide row, and repeat.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position % 7 == 6) ? 8 : 4;
            }
        });
        recyclarViewrelatedvideo.setLayoutManager(gridLayoutManager);
        recyclarViewrelatedvideo.setNestedScrollingEnabled(false);
        textViewrelated = findViewById(R.id.textViewrelated);
        // Related items are bound only when a network is available; offline, the grid is left
        // without an adapter.
        if (PrefMethods.isNetworkConnected(getApplicationContext())) {

            // The "objclass" list is shuffled in place with a Random seeded from nanoTime, so its
            // order changes on each opening. The "Downloded" category is checked separately below,
            // so when more than one condition matches, the last setAdapter call wins.
            if (justcheck.equals("categoryalltype")) {
                ArrayList categoryVideoModels = (ArrayList) intent.getSerializableExtra("objclass");
                Collections.shuffle(categoryVideoModels, new Random(System.nanoTime()));
                allCategoryDataAdapter = new CategoryDataAdapter(activity, categoryVideoModels, categorynm);
                recyclarViewrelatedvideo.setAdapter(allCategoryDataAdapter);

            }
            if (justcheck.equals("languagealltype")) {
                ArrayList languagedataModels = (ArrayList) intent.getSerializableExtra("objclass");
                Collections.shuffle(languagedataModels, new Random(System.nanoTime()));
                allLaguageDataAdpater = new LaguageAdpater(activity, languagedataModels, categorynm);
                recyclarViewrelatedvideo.setAdapter(allLaguageDataAdpater);

            }

            // The downloaded list is shown in the order it was passed, without shuffling.
            if (categorynm.equals("Downloded")) {
                ArrayList downlodedDataArrayList = (ArrayList) intent.getSerializableExtra("objclass");
                downloadAdapter = new DownlodedAdapter(activity, downlodedDataArrayList);
                recyclarViewrelatedvideo.setAdapter(downloadAdapter);
            }
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The player area is five sixths of the screen height, and the division happens first. For
        // example, 2000 px gives 2000/6 = 333, then 333*5 = 1665 px rather than 1666.
        int height = displayMetrics.heightPixels / 6 * 5;
        int width = displayMetrics.widthPixels;

        ViewGroup.LayoutParams result = ll_videoplay.getLayoutParams();
        result.height = height;
        result.width = width;

        ll_videoplay.setLayoutParams(result);

        videoView = findViewById(R.id.video_view);
        if (videoView.isPlaying())
            videoView.pause();
        tvTimeCount = findViewById(R.id.tvTimeCount);
        pbCount = findViewById(R.id.pbCount);
        videoView.reset();
        videoView.setScaleType(ScaleType.FIT_XY);
        Log.e("TAG ", videourl);
        videoView.setVideoURI(Uri.parse(videourl));
        videoView.setRepeatMode(2); // repeat all
        videoView.setMeasureBasedOnAspectRatioEnabled(true);
        // Playback starts only once the source is prepared. The count bar is set up here with a
        // maximum of 20, so each second counted by countPlaying is one step. Any exception in this
        // block is caught and ignored.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                try {
                    videoView.start();
                    videoView.setScaleType(ScaleType.FIT_XY);
                    Drawable draw = getResources().getDrawable(R.drawable.download_progress);
                    pbCount = findViewById(R.id.pbCount);
                    pbCount.setProgress(0);   // Main Progress
                    pbCount.setSecondaryProgress(100); // Secondary Progress
                    pbCount.setMax(20); // Maximum Progress
                    pbCount.setProgressDrawable(draw);
                } catch (Exception d) {

                }
            }
        });

        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                videoView.reset();
            }
        });
        // The first tick comes one second after creation; ticks that arrive before preparation
        // find the player not playing and only reschedule.
        handler.postDelayed(countPlaying, 1000);

        relativedownloadprogress = findViewById(R.id.relative_downloadprogress);
        progressbar = findViewById(R.id.progressbar);
        tvpercentage = findViewById(R.id.tvpercentage);
        ll_downloadprogress = findViewById(R.id.ll_downloadprogress);

        filename = videoUrlExtra.substring(videoUrlExtra.lastIndexOf("/") + 1);

        // The folder under public Downloads is created if it does not exist yet; the result of
        // mkdirs is not looked at.
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), CommonUtilities.Edit_Folder_name);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Both the download target and the attachment in the share intents point at this path.
        file = new File(folder + "/" + filename);

        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any existing file at this path, including one saved in an earlier session, stops
                // a new download.
                if (file.exists()) {
                    Toast.makeText(activity, "Already saved in Downloads/" + CommonUtilities.Edit_Folder_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until downloadDone enables it again, so a second tap
                // cannot start another thread writing the same file. The network work runs off the
                // main thread, as Android requires.
                llDownload.setEnabled(false);
                ll_downloadprogress.setVisibility(View.VISIBLE);
                new Thread(() -> download()).start();
            }
        });

        fabMenu.setVisibility(View.VISIBLE);

        fabMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabMore);
                shareVideo();
            }
        });

        fabWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabWhatsapp);
                // Sharing goes to that one package only if it is installed; otherwise nothing
                // happens after the bounce call.
                if (isPackageExisted("com.whatsapp")) {
                    shareVideo("com.whatsapp");
                }

            }
        });

        fabFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(fabFacebook);
                if (isPackageExisted("com.facebook.katana")) {
                    shareVideo("com.facebook.katana");
                }
            }
        });

        fabInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(fabInstagram);
                if (isPackageExisted("com.instagram.android")) {
                    shareVideo("com.instagram.android");
                }
            }
        });


    }

    /**
     * Copies videourl into file on the calling (background) thread, showing the progress, then
     * says whether it is saved.
     */
    private void download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(videourl).openConnection();
            // getContentLength returns -1 when the server does not send a length, and in that case
            // the percentage below stays at 0 until the download finishes.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n, done = 0;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Multiplying as a long avoids int overflow on large files. For example,
                    // 3,000,000 of 6,000,000 bytes gives 300,000,000 / 6,000,000 = 50.
                    final int percent = length > 0 ? (int) (done * 100L / length) : 0;
                    // Each chunk posts a UI update, because views may only be changed on the main
                    // thread.
                    runOnUiThread(() -> {
                        progressbar.setProgress(percent);
                        tvpercentage.setText(percent + "%");
                    });
                }
            }
            // Reached only after try-with-resources has closed both streams, so the file is fully
            // written when the success message shows.
            downloadDone("Saved in Downloads/" + CommonUtilities.Edit_Folder_name);
        } catch (Exception e) {
            e.printStackTrace();
            // The partial file is removed so that the exists check in the click handler does not
            // treat it as already saved.
            file.delete();
            downloadDone("Download failed");
        }
    }

    /**
     * Called from the download thread on both success and failure. It hides the progress row and
     * enables the button again on the UI thread.
     */
    private void downloadDone(String message) {
        runOnUiThread(() -> {
            ll_downloadprogress.setVisibility(View.GONE);
            llDownload.setEnabled(true);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * This opens the chooser with the store link as text and the saved copy of the video (file)
     * as a stream.
     */
    public void shareVideo() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard type lets targets that accept either the text or the video stream appear in
        // the chooser.
        sharingIntent.setType("*/*");
        String shareMessage = "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        // getUriForFile throws IllegalArgumentException when the file is not under a path
        // configured for this authority.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BlackCreationVideoPlayActivity.this,
                "jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.provider",
                file));
        startActivity(Intent.createChooser(sharingIntent, "Share Image!"));
    }

    /**
     * Builds the same intent as shareVideo() but restricted to one package, so the chooser offers
     * only that app's targets.
     */
    public void shareVideo(String packageName) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("*/*");
        sharingIntent.setPackage(packageName);
        String shareMessage = "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BlackCreationVideoPlayActivity.this,
                "jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.provider",
                file));
        startActivity(Intent.createChooser(sharingIntent, "Share Image!"));
    }

    /**
     * Checks by lookup: NameNotFoundException means the package is not installed, and any package
     * that is found returns true.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Playback is paused first. super.onBackPressed is not called here, so leaving the screen
        // depends on BackPressWithAlternate.
        videoView.pause();
        AllAdsKeyPlace.BackPressWithAlternate(BlackCreationVideoPlayActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending countPlaying tick, so the runnable stops running against the
        // destroyed activity's views.
        handler.removeCallbacks(countPlaying);
    }
}
