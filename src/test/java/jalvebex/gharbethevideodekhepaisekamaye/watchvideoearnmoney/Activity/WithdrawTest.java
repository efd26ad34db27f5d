/*
 * Tests the withdraw screen with ads off: choose sets the point balance and taps a payout option,
 * returning the dialog that opens. Below the option's cost the dialog only reports too few coins;
 * at or above it a payment form appears, which needs a contact number and, after a 3-second delay,
 * shows a success dialog and deducts the cost.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private BlackWithdrawActivity a;

    @Before
    public void setUp() {
        noAds();
        a = Robolectric.buildActivity(BlackWithdrawActivity.class).setup().get();
    }

    private Dialog choose(String points, int option) {
        // The balance is written before the click, since the option checks it when tapped.
        PrefMethods.editor("point", points);
        a.findViewById(option).performClick();
        return dialog();
    }

    @Test
    public void notEnoughCoinsBelowTheAmountPaymentFromTheAmount() {
        // 14999 against 15000 shows the LL_100 option needs exactly 15000 points.
        Dialog d = choose("14999", R.id.LL_100);
        assertEquals("You have not enough coins", text(d, R.id.reward_text));
        assertNull(d.findViewById(R.id.contact_number));
        d.findViewById(R.id.dialog_btn).performClick();
        assertNotNull(choose("15000", R.id.LL_100).findViewById(R.id.contact_number));
    }

    @Test
    public void paymentNeedsContactThenSucceedsAndDeducts() {
        Dialog d = choose("20000", R.id.LL_150);
        assertEquals("150 ₹", text(d, R.id.amount));
        // An empty contact number gives a toast and leaves the dialog open.
        d.findViewById(R.id.get_payment).performClick();
        assertEquals("Please enter the contact number", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.contact_number)).setText("9876543210");
        d.findViewById(R.id.get_payment).performClick();
        // The balance is untouched until the delay has passed.
        assertEquals("20000", PrefMethods.getPoints());
        idle(3000);
        assertEquals("Congratulations", text(dialog(), R.id.dialog_title));
        assertEquals("You are going to receive 150₹ in 2 business days", text(dialog(), R.id.reward_text));
        // 20000 minus 18000 leaves 2000, so the LL_150 option costs 18000 points.
        assertEquals("2000", PrefMethods.getPoints());
    }
}
