/*
 * Checks the two 30-second countdowns that MainAppController builds, which write "Time Left: NN"
 * into static text views of the spin-wheel and scratch-card screens; each screen is set up first
 * so that its view exists.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.CountDownTimer;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackScratchCardActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackSpinWheelActivity;

@RunWith(RobolectricTestRunner.class)
public class MainAppControllerTest {

    private static void check(CountDownTimer timer, TextView view) {
        // Steps add up on the looper clock to 0, 1, 21 and 30 seconds, giving 30, 29, 09 and 00:
        // one-digit values are zero-padded, and the last tick shows 00.
        timer.start();
        String[] expected = {"Time Left: 30", "Time Left: 29", "Time Left: 09", "Time Left: 00"};
        long[] steps = {0, 1000, 20000, 9000};
        for (int i = 0; i < steps.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(steps[i]));
            assertEquals(expected[i], view.getText().toString());
        }
    }

    @Test
    public void timersCountDownInTwoDigitsToZero() {
        Robolectric.buildActivity(BlackSpinWheelActivity.class).setup();
        Robolectric.buildActivity(BlackScratchCardActivity.class).setup();
        check(MainAppController.timerSpin(), BlackSpinWheelActivity.tvTime);
        check(MainAppController.timerScratch(), BlackScratchCardActivity.tvTimeScratch);
    }
}
