package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.video_list.VideoListModel;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.webapi.ApiClient;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.webapi.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single shared instance: the listener and request parameters sit in fields, and each request
 * keeps the listener it was started with.
 */
public class ApiGetVideos {

    static ApiGetVideos instance;
    public OnGetVideo callback;
    private int category;
    private String language_id;
    private int page;
    private String search;
    private String type;

    public static ApiGetVideos getInstance() {
        if (instance == null) {
            instance = new ApiGetVideos();
        }
        return instance;
    }

    /**
     * Starts a new request on every call.
     */
    public void setListener(OnGetVideo callback, int category, String type, String search, int page, String language_id) {
        this.callback = callback;
        this.category=category;
        this.type=type;
        this.search=search;
        this.page=page;
        this.language_id=language_id;
        start();
    }


    public void start() {
        final OnGetVideo callback = this.callback;
        ApiClient.getClient().create(ApiInterface.class).getVideos("YOUR_API_KEY","YOUR_APP_PACKAGE",category, page, search, type, language_id).enqueue(new Callback<VideoListModel>() {
            public void onResponse(Call<VideoListModel> call, Response<VideoListModel> response) {
                try {
                    // The listener that started this request gets the reply; body() is null for
                    // non-2xx replies.
                    callback.onGetVideoList(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are logged, and the listener gets null as for a non-2xx reply.
            public void onFailure(Call<VideoListModel> call, Throwable th) {
                th.printStackTrace();
                callback.onGetVideoList(null);
            }
        });
    }

}
