/*
 * Declares the two GET requests that Retrofit turns into calls against the video API: a paged,
 * filterable video list and the language list. Both requests send api_key and package_name as
 * query parameters.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.webapi;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage.LangData;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.video_list.VideoListModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video API's requests, relative to the video_api_url setting.
 */
public interface ApiInterface {

    /**
     * Every argument becomes a query parameter of the same name, with category and page sent as
     * decimal integers. Retrofit leaves a null search, type or language_id out of the URL.
     */
    @GET("videos")
    Call<VideoListModel> getVideos(@Query("api_key") String apiKey, @Query("package_name") String packageName,
                                   @Query("category") int category, @Query("page") int page, @Query("search") String search,
                                   @Query("type") String type, @Query("language_id") String language_id);

    @GET("languages")
    Call<LangData> getLanguages(@Query("api_key") String apiKey, @Query("package_name") String packageName);
}
