package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.video_list.VideoListModel;

/**
 * Called with the parsed video list, which is null for non-2xx replies and failed requests.
 */
public interface OnGetVideo {
    void onGetVideoList(VideoListModel videoListModel);
}
