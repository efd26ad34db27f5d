/*
 * Seeds the four per-source earning keys with 11, 22, 33 and 44, then checks that the history
 * screen shows each in its own text view and that its withdraw button opens the withdraw screen.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class ViewHistoryTest {

    @Test
    public void showsEarningsPerSourceAndLinksToWithdraw() {
        String[] keys = {"spintemp", "scratchcardTemp", "videotemp", "Extratemp"};
        int[] ids = {R.id.luckyspinpoint, R.id.scratchpoint, R.id.videopointss, R.id.dailyattendancepoint};
        // A different value per key catches a value shown under the wrong source.
        for (int i = 0; i < 4; i++) PrefMethods.editor(keys[i], "" + (11 * (i + 1)));
        BlackViewHistoryActivity a = Robolectric.buildActivity(BlackViewHistoryActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            assertEquals("" + (11 * (i + 1)), Screens.text(a, ids[i]));
        }
        a.findViewById(R.id.withdraw).performClick();
        // Only the class name of the next started intent is compared.
        assertEquals(BlackWithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
