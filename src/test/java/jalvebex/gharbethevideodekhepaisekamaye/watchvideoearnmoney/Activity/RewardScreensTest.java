/*
 * Tests three reward screens through the message dialog each one shows. Daily check-in credits 10
 * points once per day. The slot machine pays by how many reel images match, and a watch gives
 * three more spins. The invite screen shows the stored referral code and shares it together with
 * the store link. slotRule checks the prize rule directly.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class RewardScreensTest {

    /**
     * Reads the description text of the most recent dialog, where each screen reports its outcome.
     */
    private static String said() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString();
    }

    @Test
    public void checkInCreditsOncePerDay() {
        BlackDailyCheckInActivity a = Robolectric.buildActivity(BlackDailyCheckInActivity.class).setup().get();
        a.btnCheckIn.performClick();
        assertEquals("You won 10 points!", said());
        a.btnCheckIn.performClick();
        // A second tap on the same day reports the time left, just under 24 hours.
        assertTrue(said().startsWith("Come back after 23:59:"));
        assertEquals("10", PrefMethods.getPoints());
        assertEquals("10", PrefMethods.getTempPoint());
        // a day after the last check-in it credits again
        PrefMethods.putLong("daily_check_time", PrefMethods.getLong("daily_check_time", 0) - 86400000);
        a.btnCheckIn.performClick();
        assertEquals("20", PrefMethods.getPoints());
    }

    @Test
    public void slotSpinCreditsItsReelsAndWatchGivesThree() {
        // One spin is stored, so the first tap spins and the second finds none left.
        PrefMethods.editor("slotSpin", "1");
        BlackSlotMachineActivity a = Robolectric.buildActivity(BlackSlotMachineActivity.class).setup().get();
        a.btnSpin.performClick();
        Set<Integer> shown = new HashSet<>();
        for (ImageView reel : new ImageView[]{a.imgReel1, a.imgReel2, a.imgReel3}) {
            // Counts the distinct reel drawables, so a count of one means all three reels match.
            shown.add(shadowOf(reel.getDrawable()).getCreatedFromResId());
        }
        // Maps the number of distinct images to the prize: 1 gives 50, 2 gives 10 and 3 gives 0.
        // Index 0 cannot occur with three reels.
        String won = new String[]{"", "50", "10", "0"}[shown.size()];
        assertEquals("You won " + won + " points!", said());
        assertEquals(won, PrefMethods.getPoints());
        assertEquals(won, PrefMethods.getTempPoint());
        assertEquals("Spin Left: 0", a.tvSlotSpin.getText().toString());
        a.btnSpin.performClick();
        Dialog out = ShadowDialog.getLatestDialog();
        // With no spins left, the tap opens the watch dialog, and watching adds 3 spins but no
        // points.
        out.findViewById(R.id.btnWatch).performClick();
        assertFalse(out.isShowing());
        assertEquals("Spin Left: 3", a.tvSlotSpin.getText().toString());
        assertEquals(won, PrefMethods.getPoints());
    }

    @Test
    public void slotRule() {
        // Three equal values pay 50, any two equal values pay 10 whichever pair it is, and three
        // different values pay 0.
        assertEquals(50, BlackSlotMachineActivity.slotPrize(4, 4, 4));
        assertEquals(10, BlackSlotMachineActivity.slotPrize(4, 4, 1));
        assertEquals(10, BlackSlotMachineActivity.slotPrize(1, 4, 4));
        assertEquals(10, BlackSlotMachineActivity.slotPrize(4, 1, 4));
        assertEquals(0, BlackSlotMachineActivity.slotPrize(0, 1, 2));
    }

    @Test
    public void inviteShowsAndSharesTheCode() {
        PrefMethods.editor("refCode", "AB12CD");
        BlackShareAppCoinActivity a = Robolectric.buildActivity(BlackShareAppCoinActivity.class).setup().get();
        assertEquals("AB12CD", a.tvRefCode.getText().toString());
        a.btnInvite.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(a.getString(R.string.share_using), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text is passed as the assertion message so a failure shows it.
        assertTrue(text, text.contains("AB12CD") && text.contains("details?id=" + a.getPackageName()));
    }
}
