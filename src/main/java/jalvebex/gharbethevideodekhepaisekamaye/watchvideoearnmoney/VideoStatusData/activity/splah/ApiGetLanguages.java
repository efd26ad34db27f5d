/*
 * Fetches the video API's language list through Retrofit and passes the parsed reply to a
 * listener. One lazily made instance holds that listener; setListener stores it and then starts
 * the request, so each reply goes to whichever listener is set when it arrives, even if an earlier
 * call started it. Failures are only printed, and the listener is not told.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage.LangData;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.webapi.ApiClient;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.webapi.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the video API's languages and hands the reply to the listener last set.
 */
public class ApiGetLanguages {

    static ApiGetLanguages instance;
    public OnGetLanguage callback;

    public static ApiGetLanguages getInstance() {
        if (instance == null) {
            instance = new ApiGetLanguages();
        }
        return instance;
    }

    public void setListener(OnGetLanguage callback) {
        this.callback = callback;
        start();
    }

    public void start() {
        ApiClient.getClient().create(ApiInterface.class).getLanguages("YOUR_API_KEY", "YOUR_APP_PACKAGE").enqueue(new Callback<LangData>() {
            public void onResponse(Call<LangData> call, Response<LangData> response) {
                // If start runs before any listener is set, the null callback throws inside this
                // try and the error is only printed.
                try {
                    // body() is null for non-2xx replies
                    callback.onGetLanguages(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(Call<LangData> call, Throwable th) {
                th.printStackTrace();
            }
        });
    }
}
