package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import android.content.Context;

/**
 * The app's SQLite database. It holds no table: nothing reads one.
 */
public class OurAppDatabaseAdapter {
    private final Context mContext;

    public OurAppDatabaseAdapter(Context context) {
        mContext = context;
    }

    /** Creates the database file if it isn't there. */
    public void createDatabase() {
        mContext.openOrCreateDatabase("app_data.db", Context.MODE_PRIVATE, null).close();
    }
}
