/*
 * Callback contract for receiving language data; its one method takes the result as LangData.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage.LangData;

public interface OnGetLanguage {
    void onGetLanguages(LangData langData);
}
