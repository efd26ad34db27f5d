/*
 * Tests the sign-in screen: the button opens an account chooser limited to com.google accounts,
 * and a cancelled result only shows a toast. A chosen account's name is stored as the email before
 * the home screen opens and sign-in finishes. A stored email skips the chooser and goes straight
 * to home.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoginActivityTest {

    /**
     * Checks that the next started activity is the home screen and that sign-in closed itself.
     */
    private static void assertHomeOpened(GoogleLoginActivity login) {
        assertEquals(BlackHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void cancelledChoiceStaysAndChosenAccountOpensHome() {
        GoogleLoginActivity login = Robolectric.buildActivity(GoogleLoginActivity.class).setup().get();
        login.findViewById(R.id.btnGoogleSignIn).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertArrayEquals(new String[]{"com.google"}, chooser.getStringArrayExtra("allowableAccountTypes"));
        // The same chooser intent is answered twice, first cancelled and then with an account
        // name, showing that a cancel leaves the screen usable.
        shadowOf(login).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("Sign-in cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "a@b.c"));
        assertEquals("a@b.c", PrefMethods.getEmail());
        assertHomeOpened(login);
    }

    @Test
    public void storedEmailGoesStraightHome() {
        // The email is written before the activity is built so its setup sees it.
        PrefMethods.editor("email", "a@b.c");
        assertHomeOpened(Robolectric.buildActivity(GoogleLoginActivity.class).setup().get());
    }
}
