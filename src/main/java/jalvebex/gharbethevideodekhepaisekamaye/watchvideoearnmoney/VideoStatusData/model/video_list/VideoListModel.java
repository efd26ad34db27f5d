package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.video_list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.LanguageData;

/**
 * One page of the video API's video list, with the page number and the number of pages.
 */
public class VideoListModel {

    private int page;
    @SerializedName("total_pages")
    private int totalPages;
    private ArrayList<LanguageData> videos;

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<LanguageData> getVideos() {
        return videos;
    }
}
