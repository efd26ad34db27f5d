/*
 * Checks the dashboard screen in native graphics mode so real bitmaps can be drawn and compared.
 * Stored user fields and a red photo encoded to base64 must show on screen. The recent-payment
 * list must hold every transaction from the bundled paid_user.json, in a different order, and a
 * payment row opens a details dialog. The payment ticker's handler message must be gone once the
 * activity is destroyed. The tiles test clicks nine tiles online, expecting one screen each in
 * order, and then offline, expecting a toast and no started activity.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.ModelVideoVadhareApp;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeshboardTest {

    @Before
    public void setUp() {
        // Runs the shared Screens setup before each test.
        noAds();
    }

    @Test
    public void showsUserAndShuffledPaymentsWithDetails() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The photo is stored as the same base64 text the edit-profile screen produces, so the
        // dashboard has to decode it back into a bitmap.
        PrefMethods.editor("photo", BlackUserDetailChangeActivity.encodeTobase64(red));
        PrefMethods.editor("name", "Asha");
        PrefMethods.editor("mobile", "9876543210");
        PrefMethods.editor("email", "asha@example.com");
        PrefMethods.editor("point", "321");
        BlackDeshboardActivity a = Robolectric.buildActivity(BlackDeshboardActivity.class).setup().get();
        assertEquals("Asha", text(a, R.id.txtUserName));
        assertEquals("9876543210", text(a, R.id.number));
        assertEquals("321", text(a, R.id.tvPoints));
        ImageView dp = a.findViewById(R.id.dp);
        // The picture arrives some time after setup, so the loop sleeps 20 ms and drains the
        // looper up to 100 times until a BitmapDrawable is set.
        for (int i = 0; i < 100 && !(dp.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(Color.RED, ((BitmapDrawable) dp.getDrawable()).getBitmap().getPixel(1, 1));

        // The expected transaction ids come straight from the asset file under src/main/assets, in
        // file order.
        JSONArray paid = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/paid_user.json")))).getJSONArray("payed_user");
        List<String> inFile = new ArrayList<>(), shown = new ArrayList<>();
        for (int i = 0; i < paid.length(); i++) inFile.add(paid.getJSONObject(i).getString("transaction_id"));
        for (ModelVideoVadhareApp m : a.mArrayListModelVideo) shown.add(m.getTransaction_id());
        assertEquals(paid.length(), a.rvRecentPayment.getAdapter().getItemCount());
        // The shown order must differ from the file order while every id in the file still
        // appears.
        assertNotEquals(inFile, shown);
        assertTrue(shown.containsAll(inFile));

        ModelVideoVadhareApp first = a.mArrayListModelVideo.get(0);
        // Clicking the first row's thumbnail opens a dialog whose texts must match that row's
        // name, amount and transaction id, with the labels and spacing exactly as written below.
        a.rvRecentPayment.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        Dialog d = dialog();
        assertEquals(first.getName(), text(d, R.id.title));
        assertEquals("Amount  :  " + first.getAmount(), text(d, R.id.tvGetAmount));
        assertEquals("Transaction ID  :  " + first.getTransaction_id(), text(d, R.id.tvGetTransactionID));
    }

    @Test
    public void paymentTickerEndsWithTheScreen() {
        ActivityController<BlackDeshboardActivity> c = Robolectric.buildActivity(BlackDeshboardActivity.class).setup();
        // While the screen lives, the ticker keeps a what=0 message queued on its handler, and
        // destroy must remove it so nothing runs afterwards.
        assertTrue(c.get().handler.hasMessages(0));
        c.pause().stop().destroy();
        assertFalse(c.get().handler.hasMessages(0));
    }

    @Test
    public void tilesOpenTheirScreensOnlyOnline() {
        BlackDeshboardActivity a = Robolectric.buildActivity(BlackDeshboardActivity.class).setup().get();
        int[] tiles = {R.id.llDailyCheck, R.id.llVideoStatus, R.id.llGetCoin, R.id.llLuckySpinner, R.id.ll_ScratchCard,
                R.id.ll_Invite, R.id.ll_NewOffers, R.id.ll_MyProfile, R.id.ll_SlotMachine};
        Class<?>[] screens = {BlackDailyCheckInActivity.class, BlackVideoSplashActivity.class, BlackViewHistoryActivity.class,
                BlackSpinWheelActivity.class, BlackScratchCardActivity.class, BlackShareAppCoinActivity.class,
                BlackGetExtraCoinActivity.class, BlackProfileActivity.class, BlackSlotMachineActivity.class};
        // tiles and screens are parallel arrays: the i-th tile must start the i-th class.
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int tile : tiles) {
            a.findViewById(tile).performClick();
            assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        }
        // The first loop took every started intent off the queue, so null here shows that no tile
        // started anything while offline.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
