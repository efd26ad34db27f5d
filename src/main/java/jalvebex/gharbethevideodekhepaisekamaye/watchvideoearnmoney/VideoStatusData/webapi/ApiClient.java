/*
 * Builds one Retrofit on first use, with the base address read from a string resource through the
 * application instance and Gson for the bodies; later calls return the same instance.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.webapi;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.MainAppController;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the video API, at the address of the video_api_url setting.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // The instance is kept in a static field for the life of the process, so the address is
        // read only once.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MainAppController.getInstance().getString(R.string.video_api_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
