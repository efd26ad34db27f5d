package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData;

import android.app.Activity;

import java.util.ArrayList;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.LanguageData;

/**
 * The player's related videos for "categoryalltype": the same tiles as LaguageAdpater.
 */
public class CategoryDataAdapter extends LaguageAdpater {

    public CategoryDataAdapter(Activity activity, ArrayList<LanguageData> languageDataArrayList, String name) {
        super(activity, languageDataArrayList, name);
    }
}
