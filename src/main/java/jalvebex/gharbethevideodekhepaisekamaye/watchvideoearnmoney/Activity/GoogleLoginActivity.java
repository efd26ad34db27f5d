/*
 * Decides at launch whether sign-in is needed: a non-empty stored "email" skips the layout and
 * goes to BlackHomeActivity. Otherwise the button starts the system account picker, limited to
 * "com.google" accounts. onActivityResult stores the chosen account name under "email" and goes
 * home; a cancel or a result without a name only shows a toast.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Sign-in screen. With an email stored it goes straight on to BlackHomeActivity; else its button
 * opens Android's chooser of the device's Google accounts and stores the chosen one as "email".
 */
public class GoogleLoginActivity extends AppCompatActivity {

    /**
     * Tags the picker request so onActivityResult can ignore results of other requests.
     */
    private static final int REQUEST_ACCOUNT = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so an already signed-in user never sees this layout.
        if (!PrefMethods.getEmail().equals("")) {
            openHome();
            return;
        }
        setContentView(R.layout.google_login_activity);
        findViewById(R.id.btnGoogleSignIn).setOnClickListener(v -> startActivityForResult(
                AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                        false, null, null, null, null), REQUEST_ACCOUNT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ACCOUNT) {
            return;
        }
        String account = resultCode == RESULT_OK && data != null ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        if (account == null) {
            Toast.makeText(this, "Sign-in cancelled", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefMethods.editor("email", account);
        openHome();
    }

    private void openHome() {
        startActivity(new Intent(this, BlackHomeActivity.class));
        // finish removes this screen, so Back from home does not come back to sign-in.
        finish();
    }
}
