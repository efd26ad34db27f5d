/*
 * Tests the scratch card screen in native graphics mode so the card has a real width and touches
 * on it can be replayed. A short stroke leaves the points alone. Scratching the whole card credits
 * the hidden 1 to 20 points and uses up one scratch. With no scratches left a message shows and a
 * watch gives two more. The watch-video button gives 15 points and then stays disabled for thirty
 * seconds. The card and several views are static fields of the activity, reached without the
 * instance.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchCardTest {

    @Before
    public void setUp() {
        noAds();
    }

    private static BlackScratchCardActivity start(String scratches) {
        // Scratches left and a 100-point balance are set before the activity is built so it reads
        // them during setup.
        PrefMethods.editor("scratch", scratches);
        PrefMethods.editor("point", "100");
        return Robolectric.buildActivity(BlackScratchCardActivity.class).setup().get();
    }

    /**
     * Sends one touch event at (x, y) straight to the static card view.
     */
    private static void touch(int action, float x, float y) {
        BlackScratchCardActivity.mScratchCard.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void scratchPastFifthCreditsOneToTwentyAndUsesAScratch() {
        BlackScratchCardActivity a = start("2");
        assertEquals(a.rand + " Pt", a.tvPoints.getText().toString());
        int w = BlackScratchCardActivity.mScratchCard.getWidth();
        assertTrue(w > 0);
        touch(MotionEvent.ACTION_DOWN, 0, 10);
        // A stroke a tenth of the way across is not enough to reveal the prize, so the points stay
        // at 100.
        touch(MotionEvent.ACTION_MOVE, w / 10f, 10);
        assertEquals("100", PrefMethods.getPoints());
        int rand = Integer.parseInt(a.rand);
        // Zigzags every 20 px down the card: rows at y 10, 50, 90 and so on end at the right edge,
        // and rows at 30, 70 and so on return to x 0, covering most of the card.
        for (int y = 10; y < w; y += 20) {
            touch(MotionEvent.ACTION_MOVE, y % 40 == 10 ? w : 0, y);
        }
        assertTrue(rand >= 1 && rand <= 20);
        assertEquals(100 + rand + "", PrefMethods.getPoints());
        assertEquals(rand + "", PrefMethods.getPoints("scratchcardTemp"));
        // The two scratches drop to one, and the count of used scratches becomes 1.
        assertEquals("1", PrefMethods.getScratch());
        assertEquals("1", PrefMethods.getScratchCount());
        assertEquals("Scratch Left: 1", a.tvScratch.getText().toString());
        Dialog d = dialog();
        assertEquals("You won " + rand + " points!", text(d, R.id.tvDescription));
        assertEquals(View.GONE, BlackScratchCardActivity.mScratchCard.getVisibility());
    }

    @Test
    public void noScratchLeftWatchGivesTwo() {
        start("0");
        assertEquals(View.VISIBLE, BlackScratchCardActivity.llMessage.getVisibility());
        assertEquals(View.GONE, BlackScratchCardActivity.mScratchCard.getVisibility());
        BlackScratchCardActivity.btnWatch.performClick();
        assertEquals("2", PrefMethods.getScratch());
        assertEquals(View.VISIBLE, BlackScratchCardActivity.mScratchCard.getVisibility());
    }

    @Test
    public void watchVideoGivesFifteenAndLocksThirtySeconds() {
        start("2");
        BlackScratchCardActivity.llWatchVideo.performClick();
        idle(0);
        // Once the click's posted work has run, 15 points have been added to the 100.
        assertEquals("115", PrefMethods.getPoints());
        assertFalse(BlackScratchCardActivity.llWatchVideo.isEnabled());
        // Thirty seconds later the button is enabled again.
        idle(30000);
        assertTrue(BlackScratchCardActivity.llWatchVideo.isEnabled());
    }
}
