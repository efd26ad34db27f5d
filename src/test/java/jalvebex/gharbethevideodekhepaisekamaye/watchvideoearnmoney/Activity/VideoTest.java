/*
 * Exercises the video-status screens against a MockWebServer on localhost port 8093: the splash
 * fetches languages, the list pages videos by language, a tile opens the player, which credits
 * points and can download and share the file, and the downloads screen lists saved files. The
 * dispatcher answers /api/languages with two categories, /api/videos with 20 generated entries per
 * page, and every other path with the body "video". Because Retrofit callbacks are routed to the
 * main looper, tests poll with waitFor, which alternates real sleeps for the network thread with
 * idling that looper.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData.LaguageAdpater;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.CommonUtilities;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.MainAppController;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.LanguageData;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.BlackVideoMainActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah.ApiGetVideos;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.video_list.VideoListModel;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage.LangItem;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.webapi.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Started in start and shut down in stop for each test; the generated media URLs point at the
     * same fixed port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // the splash stores this setting before any screen shows an interstitial
        new AppPrefs(RuntimeEnvironment.getApplication()).setInterstitialConumter("3");
        // Retrofit answers on the main thread only where java.vm.name is "Dalvik": do so here too
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        // ApiClient.getClient() builds the client first, and newBuilder keeps its base URL and
        // converters while swapping the callback executor for a post onto the main looper's
        // handler, so answers arrive only when the test idles that looper.
        retrofit.setAccessible(true);
        retrofit.set(null, ApiClient.getClient().newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // videos collects the comma-separated JSON objects of one page.
                String path = request.getRequestUrl().encodedPath(), videos = "";
                if (path.equals("/api/languages")) {
                    return new MockResponse().setBody("{\"video_categories\":[{\"id\":\"1\",\"name\":\"Hindi\"},{\"id\":\"2\",\"name\":\"English\"}],"
                            + "\"dp_categories\":[],\"joke_categories\":[],\"text_categories\":[]}");
                }
                // Any other path, such as a media download, gets the body "video", which the
                // download test reads back from the saved file.
                if (!path.equals("/api/videos")) {
                    return new MockResponse().setBody("video");
                }
                // 20 videos a page, named after the language and the page
                String page = request.getRequestUrl().queryParameter("page"), language = request.getRequestUrl().queryParameter("language_id");
                // An empty language_id gives names such as l_p1_0 and id 1 gives l1_p1_0, so a
                // test can tell which request filled a list.
                String name = "http://localhost:8093/media/l" + language + "_p" + page + "_";
                for (int i = 0; i < 20; i++) {
                    videos += (i > 0 ? "," : "") + "{\"videourl\":\"" + name + i + ".mp4\",\"thumburl\":\"" + name + i + ".png\"}";
                }
                // Every videos response reports two pages in all.
                return new MockResponse().setBody("{\"page\":" + page + ",\"total_pages\":2,\"videos\":[" + videos + "]}");
            }
        });
        server.start(InetAddress.getByName("localhost"), 8093);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 100 times, sleeping 50 ms of real time for the network thread and then
        // advancing the looper 50 ms so posted callbacks run; after about 5 seconds the final
        // assert fails the test if the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String url(RecyclerView grid, int position) {
        // Reads the adapter's backing list directly and returns an empty string past its end, so
        // waitFor can poll before a page arrives without an index error.
        ArrayList<LanguageData> videos = ((LaguageAdpater) grid.getAdapter()).languageDataArrayList;
        return position < videos.size() ? videos.get(position).getVideourl() : "";
    }

    private static VideoView video(Activity player) {
        // The VideoView is the first child of the video_view container, not the container itself.
        return (VideoView) ((ViewGroup) player.findViewById(R.id.video_view)).getChildAt(0);
    }

    private static Activity splash() {
        return Robolectric.buildActivity(BlackVideoSplashActivity.class).setup().get();
    }

    // the video list as the splash opens it
    private static Activity list() throws Exception {
        // Waits for the three language entries (All plus the two served), then builds the list
        // from the exact intent the splash started.
        Activity splash = splash();
        waitFor(() -> MainAppController.getInstance().Vlanguages.size() == 3);
        return Robolectric.buildActivity(BlackVideoMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    // the player as the list's first tile opens it
    private static Activity player() throws Exception {
        // Waits for the first tile to be bound, clicks its image and builds the player from the
        // intent that click started.
        Activity list = list();
        waitFor(() -> grid(list, R.id.recyclarView).findViewHolderForAdapterPosition(0) != null);
        grid(list, R.id.recyclarView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_videoimg).performClick();
        return Robolectric.buildActivity(BlackCreationVideoPlayActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void splashFetchesLanguagesWaitsAndWarnsOffline() throws Exception {
        Activity first = splash();
        // The splash starts the list at once, before the languages have arrived.
        assertEquals(BlackVideoMainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LangItem> languages = MainAppController.getInstance().Vlanguages;
        waitFor(() -> languages.size() == 3);
        // An "All" entry comes first, ahead of the served categories.
        assertEquals("All", languages.get(0).getName());
        assertEquals("Hindi", languages.get(1).getName());
        assertEquals("1", languages.get(1).getId());
        // within 300 minutes: the wait dialog counts down, and nothing is fetched that would restart the wait
        ActivityController<BlackVideoSplashActivity> again = Robolectric.buildActivity(BlackVideoSplashActivity.class).setup();
        // A second splash within the wait starts nothing and shows a "Sorry" dialog whose
        // countdown, 2 seconds in, reads 4:59:5 and a last digit.
        assertNull(shadowOf(again.get()).getNextStartedActivity());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(wait, R.id.dialog_title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(wait, R.id.reward_text).startsWith("4:59:5"));
        // its button closes the screen, and the countdown with it: the list does not open later
        wait.findViewById(R.id.dialog_btn).performClick();
        // Destroying the screen and then skipping the whole 300 minutes checks that the countdown
        // opens nothing afterwards.
        again.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(300));
        assertNull(shadowOf(again.get()).getNextStartedActivity());
        // Zeroing video_extra_time ends the wait, so the next splash goes on to its network check.
        PrefMethods.putLong("video_extra_time", 0);
        // With no active network, the third splash shows the check-internet message and does not
        // fetch.
        shadowOf((ConnectivityManager) first.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = splash();
        assertEquals(first.getString(R.string.check_internet), text(ShadowDialog.getLatestDialog(), android.R.id.message));
        assertNull(shadowOf(offline).getNextStartedActivity());
        // Only the first splash sent a request; the waiting and the offline splash sent none.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void listShowsALanguageAndLoadsTheNextPage() throws Exception {
        Activity list = list();
        RecyclerView videos = grid(list, R.id.recyclarView);
        // The first page loads with no language chosen, hence the l_ prefix.
        waitFor(() -> url(videos, 0).endsWith("/l_p1_0.mp4"));
        ((Spinner) list.findViewById(R.id.spLanguage)).setSelection(1);
        waitFor(() -> url(videos, 0).endsWith("/l1_p1_0.mp4"));
        // The new language replaces the list rather than adding to it.
        assertEquals(20, videos.getAdapter().getItemCount());
        // Scrolling to the last of the 20 tiles loads page 2, appended so that position 39 holds
        // its twentieth video.
        videos.scrollToPosition(19);
        waitFor(() -> url(videos, 39).endsWith("/l1_p2_19.mp4"));
    }

    @Test
    public void tileOpensPlayerAndTwentySecondsCreditOnce() throws Exception {
        Activity player = player();
        // The player gets the first tile's URL as the videourl extra.
        assertEquals("http://localhost:8093/media/l_p1_0.mp4", player.getIntent().getStringExtra("videourl"));
        assertEquals(20, grid(player, R.id.recyclarViewrelatedvideo).getAdapter().getItemCount());
        // Calling the prepared listener by hand starts playback handling, since no media is
        // decoded here.
        shadowOf(video(player)).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals("0", PrefMethods.getPoints());
        // After 19 seconds nothing is credited; by 40 seconds each of the three keys holds 10, so
        // the 20-second reward was paid once and not twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        for (String key : new String[]{"point", "tempPoint", "videotemp"}) {
            assertEquals("10", PrefMethods.getPoints(key));
        }
    }

    @Test
    public void downloadedVideoIsListedPlayedAndShared() throws Exception {
        Activity player = player();
        player.findViewById(R.id.llDownload).performClick();
        // The download runs off the main thread and fetches the dispatcher's "video" body; its
        // toast marks that it is done.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saved in Downloads/" + CommonUtilities.Edit_Folder_name, ShadowToast.getTextOfLatestToast());
        // The saved file is named after the last path segment of the video URL.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), CommonUtilities.Edit_Folder_name + "/l_p1_0.mp4");
        assertEquals("video", new String(Files.readAllBytes(file.toPath())));
        // The grant comes first, so the downloads screen reads the folder instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity myVideos = Robolectric.buildActivity(BlackDownloadActivity.class).setup().get();
        waitFor(() -> grid(myVideos, R.id.recyclarView).findViewHolderForAdapterPosition(0) != null);
        View tile = grid(myVideos, R.id.recyclarView).findViewHolderForAdapterPosition(0).itemView;
        // Tile titles swap underscores for spaces and drop the extension: l_p1_0.mp4 shows as "l
        // p1 0".
        assertEquals("l p1 0", ((TextView) tile.findViewById(R.id.videoname)).getText().toString());
        tile.performClick();
        Activity local = Robolectric.buildActivity(BlackCreationVideoPlayActivity.class, shadowOf(myVideos).getNextStartedActivity()).setup().get();
        // Opened from the downloads screen, the player gets the plain file path rather than a URL.
        assertEquals(file.getPath(), shadowOf(video(local)).getVideoURIString());
        shadowOf(video(local)).getOnPreparedListener().onPrepared(null);
        assertTrue(video(local).isPlaying());
        // An installed package named com.whatsapp gives the WhatsApp share button a target app.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        // Both share buttons start a chooser whose wrapped intent carries a content URI from the
        // ".provider" FileProvider authority for the downloaded file.
        for (int fab : new int[]{R.id.fabMore, R.id.fabWhatsapp}) {
            local.findViewById(fab).performClick();
            Intent chooser = shadowOf(local).getNextStartedActivity();
            Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(FileProvider.getUriForFile(local, local.getPackageName() + ".provider", file), stream);
        }
    }

    // each request answers the listener that made it, a failed one with null
    @Test
    public void videoRequestsAnswerTheirOwnListener() throws Exception {
        ArrayList<VideoListModel> hindi = new ArrayList<>(), english = new ArrayList<>(), offline = new ArrayList<>();
        // The last argument is the language id, so the Hindi listener must see l1 URLs and the
        // English one l2, although both calls go through one shared instance.
        ApiGetVideos.getInstance().setListener(hindi::add, 0, "", "", 1, "1");
        ApiGetVideos.getInstance().setListener(english::add, 0, "", "", 1, "2");
        waitFor(() -> hindi.size() == 1 && english.size() == 1);
        assertTrue(hindi.get(0).getVideos().get(0).getVideourl().endsWith("/l1_p1_0.mp4"));
        assertTrue(english.get(0).getVideos().get(0).getVideourl().endsWith("/l2_p1_0.mp4"));
        // With the server shut, the next request fails, and its listener receives null.
        server.shutdown();
        ApiGetVideos.getInstance().setListener(offline::add, 0, "", "", 1, "1");
        waitFor(() -> offline.size() == 1);
        assertNull(offline.get(0));
    }

    @Test
    public void myVideosListsAfterAGrant() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), CommonUtilities.Edit_Folder_name);
        folder.mkdirs();
        // A one-byte file is enough, since only the listing is checked.
        Files.write(new File(folder, "My_Clip.mp4").toPath(), new byte[]{1});
        Activity myVideos = Robolectric.buildActivity(BlackDownloadActivity.class).setup().get();
        // Lacking the grant, the screen asks for a permission on creation; answering with its
        // request code and PERMISSION_GRANTED makes it list the folder.
        ShadowActivity.PermissionsRequest asked = shadowOf(myVideos).getLastRequestedPermission();
        myVideos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> grid(myVideos, R.id.recyclarView).findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, grid(myVideos, R.id.recyclarView).getAdapter().getItemCount());
    }
}
