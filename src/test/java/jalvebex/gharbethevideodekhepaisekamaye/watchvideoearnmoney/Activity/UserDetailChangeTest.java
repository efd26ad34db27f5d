/*
 * Checks the profile-edit screen: clicking the picture fires an ACTION_PICK intent, a bundled
 * drawable is fed back as the picked image, and saving writes name, number, email and photo to
 * preferences only once the email field is filled. Native graphics mode lets the stored bitmap be
 * compared pixel by pixel with the decoded resource.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserDetailChangeTest {

    @Test
    public void savesPictureAndFieldsButNotWithoutEmail() {
        // A prior name that the rejected save must leave in place.
        PrefMethods.editor("name", "Old");
        BlackUserDetailChangeActivity a = Robolectric.buildActivity(BlackUserDetailChangeActivity.class).setup().get();
        a.findViewById(R.id.profile_image).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An android.resource URI points at a bundled drawable, so the pick resolves without any
        // file on storage.
        Uri picked = Uri.parse("android.resource://" + a.getPackageName() + "/" + R.drawable.bhajp);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) a.findViewById(R.id.name)).setText("Ravi");
        ((EditText) a.findViewById(R.id.mobnum)).setText("9123456780");
        EditText email = a.findViewById(R.id.email);
        email.setText("");
        // With an empty email, the save sets an error on that field and writes nothing.
        a.findViewById(R.id.btnsave).performClick();
        assertEquals("Please Enter Email Id", email.getError().toString());
        assertEquals("Old", PrefMethods.getName());
        email.setText("ravi@example.com");
        a.findViewById(R.id.btnsave).performClick();
        assertEquals("Ravi", PrefMethods.getName());
        assertEquals("9123456780", PrefMethods.getNumber());
        assertEquals("ravi@example.com", PrefMethods.getEmail());
        Bitmap photo = PrefMethods.getPhoto(), want = BitmapFactory.decodeResource(a.getResources(), R.drawable.bhajp);
        assertTrue(photo.sameAs(want));
        // A successful save also closes the screen.
        assertTrue(a.isFinishing());
    }
}
