/*
 * Tests the profile screen: five stored preferences and a red photo encoded as base64 must appear
 * in their views. The wallet and edit-profile entries must open the history and edit screens.
 * Native graphics mode gives the decoded bitmap real pixels.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void showsStoredFieldsAndLinks() {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Each row holds a preference key, its stored value and its view id as a string, so one
        // table drives both the writes and the checks.
        String[][] fields = {{"name", "Asha", "" + R.id.user_name}, {"mobile", "9876543210", "" + R.id.MobileNo},
                {"email", "asha@example.com", "" + R.id.Emailid}, {"birthDate", "01/02/1990", "" + R.id.BirthDate},
                {"point", "321", "" + R.id.TotalBalance}};
        for (String[] f : fields) PrefMethods.editor(f[0], f[1]);
        PrefMethods.editor("photo", BlackUserDetailChangeActivity.encodeTobase64(red));
        BlackProfileActivity a = Robolectric.buildActivity(BlackProfileActivity.class).setup().get();
        for (String[] f : fields) {
            assertEquals(f[1], Screens.text(a, Integer.parseInt(f[2])));
        }
        ImageView img = a.findViewById(R.id.imgProfile);
        // Pixel (4, 4) sits in the middle of the 8 by 8 bitmap, so the decoded photo must still be
        // red.
        assertEquals(Color.RED, ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(4, 4));
        a.findViewById(R.id.walletAc).performClick();
        assertEquals(BlackViewHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.EditProfile).performClick();
        assertEquals(BlackUserDetailChangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
