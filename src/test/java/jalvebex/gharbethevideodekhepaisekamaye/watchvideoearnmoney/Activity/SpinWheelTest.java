/*
 * Drives the spin-wheel screen under Robolectric with ads off: each test seeds the spin and point
 * preferences, builds the activity, clicks, advances the main looper and checks dialogs,
 * preferences and labels. A spin takes 8 seconds to settle, and another spin while the 30-second
 * timer runs shows a wait dialog and leaves the spin count as it was.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    @Before
    public void setUp() {
        noAds();
    }

    /**
     * The spin count and a 100-point balance are written before setup, since the screen shows and
     * credits against them once created.
     */
    private static BlackSpinWheelActivity start(String spins) {
        PrefMethods.editor("spin", spins);
        PrefMethods.editor("point", "100");
        return Robolectric.buildActivity(BlackSpinWheelActivity.class).setup().get();
    }

    @Test
    public void spinCreditsSectorThenWaitDialogUntilTimerEnds() {
        BlackSpinWheelActivity a = start("2");
        a.imgSpinButton.performClick();
        assertFalse(a.imgSpinButton.isEnabled());
        idle(8000);
        assertTrue(a.imgSpinButton.isEnabled());
        // degree is the wheel's total turn and getSector takes the angle under the pointer; for
        // example, degree 1090 gives 1090 % 360 = 10 and angle 350, which falls in the "01"
        // sector.
        String sector = a.getSector(360 - a.degree % 360);
        int won = sector == null ? 1 : Integer.parseInt(sector); // 1..14: the "01" sector past 0
        assertEquals("You won " + won + " points!", text(dialog(), R.id.tvDescription));
        assertEquals(100 + won + "", PrefMethods.getPoints());
        assertEquals(won + "", PrefMethods.getPoints("spintemp"));
        // Both the spin and the spin-count preferences hold the spins left, here 2 minus 1.
        assertEquals("1", PrefMethods.getSpin());
        assertEquals("1", PrefMethods.getSpinCount());
        assertEquals("Spin Left: 1", a.tvSpin.getText().toString());
        // This second spin comes before the 30-second timer has run out, so a wait dialog answers
        // it and no spin is used.
        a.imgSpinButton.performClick();
        idle(8000);
        assertEquals("Please wait until 30 seconds to finish.", text(dialog(), R.id.tvDescription));
        assertEquals("1", PrefMethods.getSpin());
        // Once 30 seconds have passed, the next spin is accepted and takes the last spin.
        idle(22000);
        a.imgSpinButton.performClick();
        idle(8000);
        assertEquals("0", PrefMethods.getSpin());
    }

    @Test
    public void outOfSpinsWatchGivesThree() {
        // With zero spins, clicking spin opens a dialog whose watch button closes it and grants
        // three spins.
        BlackSpinWheelActivity a = start("0");
        a.imgSpinButton.performClick();
        Dialog d = dialog();
        d.findViewById(R.id.btnWatch).performClick();
        assertFalse(d.isShowing());
        assertEquals("3", PrefMethods.getSpin());
        assertEquals("3", PrefMethods.getSpinCount());
        assertEquals("Spin Left: 3", a.tvSpin.getText().toString());
    }

    @Test
    public void watchVideoAdGivesTwentyAndLocksThirtySeconds() {
        start("0");
        // The watch-video row is a static view: a click credits 20 points at once (100 to 120) and
        // disables the row for 30 seconds, after which its label is restored.
        BlackSpinWheelActivity.llWatchVideoAds.performClick();
        idle(0);
        assertEquals("120", PrefMethods.getPoints());
        assertFalse(BlackSpinWheelActivity.llWatchVideoAds.isEnabled());
        idle(30000);
        assertTrue(BlackSpinWheelActivity.llWatchVideoAds.isEnabled());
        assertEquals("Watch video for 20 points", BlackSpinWheelActivity.tvWatchVideoAd.getText().toString());
    }

    @Test
    public void getSectorBoundaries() {
        // Sectors are 30 degrees wide and start at 15: angles 15 to 44 give "02", 45 starts "03",
        // 344 is still "12", 345 through 360 wrap to "01", and angles below 15 give null.
        BlackSpinWheelActivity a = start("0");
        assertNull(a.getSector(14));
        assertEquals("02", a.getSector(15));
        assertEquals("02", a.getSector(44));
        assertEquals("03", a.getSector(45));
        assertEquals("12", a.getSector(344));
        assertEquals("01", a.getSector(345));
        assertEquals("01", a.getSector(360));
    }
}
