/*
 * Tests the extra-coin card screen around its two-hour wait, using a start time written to
 * get_extra_time before the activity is built. Just past the wait, three distinct card taps credit
 * the sum of their values and reset the time. Just inside the wait, a Sorry dialog appears, taps
 * credit nothing, and the countdown text stops changing once the screen is destroyed.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class GetExtraCoinTest {

    private ActivityController<BlackGetExtraCoinActivity> c;
    private BlackGetExtraCoinActivity a;

    @Before
    public void setUp() {
        noAds();
    }

    /** Opens the screen with the last reward saved that many seconds ago. */
    private void start(long secondsAgo) {
        // Points start at 100 so the credited sum shows as the difference.
        PrefMethods.editor("point", "100");
        // Back-dates the last reward: for example, 120*60+30 is 7230 seconds ago, which is 30
        // seconds past two hours.
        PrefMethods.putLong("get_extra_time", new Date().getTime() - secondsAgo * 1000);
        c = Robolectric.buildActivity(BlackGetExtraCoinActivity.class).setup();
        a = c.get();
    }

    private void tap(int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    // a second tap on an open card is no pick
    @Test
    public void justPastTwoHoursThreeFlipsCreditTheirSum() {
        start(120 * 60 + 30);
        assertNull(dialog());
        // img_rotate is tapped twice but counts once, so the three picks are img_rotate,
        // img_rotate4 and img_rotate5. img_rotate3 comes after the third pick and stays blank.
        tap(R.id.img_rotate, R.id.img_rotate, R.id.img_rotate4, R.id.img_rotate5, R.id.img_rotate3);
        int sum = 0;
        for (int id : new int[]{R.id.txt_rotate, R.id.txt_rotate4, R.id.txt_rotate5}) {
            // Each flipped card shows its value followed by " coins", so "7 coins" parses to 7.
            sum += Integer.parseInt(text(a, id).replace(" coins", ""));
        }
        assertEquals("", text(a, R.id.txt_rotate3));
        assertEquals("You have earned " + sum + " Coins", text(dialog(), R.id.reward_text));
        assertEquals(100 + sum + "", PrefMethods.getPoints());
        assertEquals(sum + "", PrefMethods.getPoints("Extratemp"));
        // The saved reward time has been reset to now, to within a minute.
        assertTrue(new Date().getTime() - PrefMethods.getLong("get_extra_time", 0) < 60000);
    }

    @Test
    public void justInsideTwoHoursCooldownAndNoCoins() {
        start(120 * 60 - 30);
        Dialog d = dialog();
        assertEquals("Sorry", text(d, R.id.dialog_title));
        d.findViewById(R.id.dialog_btn).performClick();
        tap(R.id.img_rotate, R.id.img_rotate1, R.id.img_rotate2);
        assertEquals("100", PrefMethods.getPoints());
        // The taps open no new dialog, so the latest dialog is still the Sorry one.
        assertSame(d, dialog());
        String left = text(d, R.id.reward_text);
        c.pause().stop().destroy();
        idle(5000);
        // Five more seconds of looper time after destroy leave the remaining-time text unchanged,
        // so the countdown stopped with the screen.
        assertEquals(left, text(d, R.id.reward_text));
    }
}
