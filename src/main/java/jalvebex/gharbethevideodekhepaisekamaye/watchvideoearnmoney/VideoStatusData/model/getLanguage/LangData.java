/*
 * Gson target for the languages reply: each of the four JSON keys maps to its own list of
 * LangItem, and a key missing from the reply leaves that list null.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The video API's languages reply: one language list per kind of content.
 */
public class LangData {

    /**
     * The JSON keys differ from the field names, so these annotations alone bind them; changing a
     * key here changes what Gson reads.
     */
    @SerializedName("video_categories")
    private ArrayList<LangItem> videoCategories;
    @SerializedName("dp_categories")
    private ArrayList<LangItem> dpCategories;
    @SerializedName("joke_categories")
    private ArrayList<LangItem> jokeCategories;
    @SerializedName("text_categories")
    private ArrayList<LangItem> textCategories;

    public ArrayList<LangItem> getVideoCategories() {
        return videoCategories;
    }

    public ArrayList<LangItem> getDpCategories() {
        return dpCategories;
    }

    public ArrayList<LangItem> getJokeCategories() {
        return jokeCategories;
    }

    public ArrayList<LangItem> getTextCategories() {
        return textCategories;
    }
}
