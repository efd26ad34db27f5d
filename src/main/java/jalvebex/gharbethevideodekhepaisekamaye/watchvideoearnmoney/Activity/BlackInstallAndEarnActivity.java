/*
 * Lists app-install offers fetched from a remote JSON endpoint and lets the user open or install
 * each offered app. onCreate sends a Volley GET for the "apps" object and flattens its child
 * values into a JSONArray. DecodeAppSettingData turns that array into InstalAppModel entries on a
 * worker thread, then on the main thread publishes them to the shared
 * CommonUtilities.appModelArrayList and binds a PayPaymentAdapter. onResume binds the adapter from
 * that shared list as soon as it holds entries, so offers from an earlier visit can show before
 * the network reply arrives. The adapter asks the package manager, row by row, whether to launch
 * the installed app or start the install-reward flow.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Iterator;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.CommonUtilities;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.InstalAppModel;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlackInstallAndEarnActivity extends AppCompatActivity {

    RecyclerView recyclarView;
    /**
     * Filled by DecodeAppSettingData on a worker thread; it becomes the shared CommonUtilities
     * list only when onPostExecute accepts it.
     */
    ArrayList<InstalAppModel> appModels;
    private RequestQueue mVolleyQueue;
    /**
     * Holds the values of the response object in key order; the keys themselves are dropped, so
     * each entry's App_Id comes only from its own fields.
     */
    JSONArray jsonAppData;
    PayPaymentAdapter payPaymentAdapter;

    JSONObject responseAppData;

    /**
     * Tag set on the request so it can be matched by RequestQueue.cancelAll with the same tag.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    JsonObjectRequest jsonObjRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_install_and_earn_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, getResources().getString(R.string.installandearn), true);

        recyclarView = findViewById(R.id.recyclarView);
        // The offers are the children of "apps" in the Realtime Database, read through its REST API.
        appModels = new ArrayList<>();
        mVolleyQueue = Volley.newRequestQueue(this);
        // A null body makes JsonObjectRequest send a GET; the URL is the database_url string
        // resource with "apps.json" appended directly, so that resource is expected to end with a
        // path separator.
        jsonObjRequest = new JsonObjectRequest(getString(R.string.database_url) + "apps.json", null, response -> {
            responseAppData = response;
            jsonAppData = new JSONArray();
            // Each child of the response becomes one array element, e.g. {"a":{...},"b":{...}}
            // gives two elements; a child that is not an object is still added and is later
            // rejected by getJSONObject.
            for (Iterator<String> keys = responseAppData.keys(); keys.hasNext(); ) {
                jsonAppData.put(responseAppData.opt(keys.next()));
            }
            // The listener runs on the main thread, so parsing is handed to an AsyncTask whose
            // onPostExecute comes back to the main thread to touch the RecyclerView.
            new DecodeAppSettingData(jsonAppData, "apps").execute();
        }, error -> Log.e("TAG", "" + error));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The shared list outlives this screen, so a revisit shows the earlier offers at once;
        // while it is empty, nothing is bound until the fetch completes.
        if (CommonUtilities.appModelArrayList.size() != 0) {
            Log.e("TAG", "" + CommonUtilities.appModelArrayList.size());
            recyclarView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            payPaymentAdapter = new PayPaymentAdapter(this, CommonUtilities.appModelArrayList);
            recyclarView.setAdapter(payPaymentAdapter);
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception becomes false here.
     */
    private boolean appInstalledOrNot(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Converts the flattened JSONArray into InstalAppModel objects off the main thread, then
     * decides on the main thread whether they replace the shared list.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {

        JSONArray jsonArr, jsonArrayabc;
        String type;

        public DecodeAppSettingData(JSONArray jsonArr, String type) {
            this.jsonArr = jsonArr;
            this.type = type;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Object... params) {
            // Appends to the outer appModels list that onCreate created empty; the result string
            // is always null and onPostExecute does not use it.
            try {

                for (int i = 0; i < jsonArr.length(); i++) {
                    try {
                        // If any of the six fields is missing, getString throws, so the whole
                        // entry is dropped rather than stored as a partial model.
                        JSONObject jsonObject = jsonArr.getJSONObject(i);

                        InstalAppModel installAppModel = new InstalAppModel();

                        installAppModel.setApp_Id(jsonObject.getString("App_Id"));
                        installAppModel.setApp_PackageName(jsonObject.getString("App_PackageName"));
                        installAppModel.setApp_Logo(jsonObject.getString("App_Logo"));
                        installAppModel.setApp_Name(jsonObject.getString("App_Name"));
                        installAppModel.setInstall_Amount(jsonObject.getString("Install_Amount"));
                        installAppModel.setApp_Desc(jsonObject.getString("App_Desc"));

                        appModels.add(installAppModel);
                    } catch (Exception e) {
                        // Skip an entry that cannot be read and go on with the next one
                        e.printStackTrace();
                        System.gc();
                    }

                }

            } finally {
                // Runs whether or not the loop completes, so this log does not show that every
                // entry was read.
                Log.e("Insert ", "Success");
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            // Replaces the shared list only when the new one is non-empty and its size differs,
            // e.g. cached 5 and fetched 5 keeps the cached list even if its contents changed, and
            // fetched 0 never clears it.
            if (appModels.size() != CommonUtilities.appModelArrayList.size() && appModels.size() != 0) {
                // Shares the reference rather than copying, so the shared list and appModels are
                // the same object from here on.
                CommonUtilities.appModelArrayList = appModels;
                recyclarView.setLayoutManager(new LinearLayoutManager(BlackInstallAndEarnActivity.this, LinearLayoutManager.VERTICAL, false));
                payPaymentAdapter = new PayPaymentAdapter(BlackInstallAndEarnActivity.this, CommonUtilities.appModelArrayList);
                recyclarView.setAdapter(payPaymentAdapter);
            }

        }
    }


    /**
     * Binds each InstalAppModel to an appdownloadlayout row; the list passed in is held by
     * reference.
     */
    public class PayPaymentAdapter extends RecyclerView.Adapter<PayPaymentAdapter.MyViewHolder> {

        ArrayList<InstalAppModel> list;
        Activity activity;

        public PayPaymentAdapter(Activity context, ArrayList<InstalAppModel> list) {
            this.activity = context;
            this.list = list;
        }

        @Override
        public PayPaymentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.appdownloadlayout, parent, false);
            return new PayPaymentAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PayPaymentAdapter.MyViewHolder holder, final int position) {
            try {
                // Loads the App_Logo URL as a bitmap, showing the launcher icon while loading and
                // if the load fails.
                Glide.with(activity)
                        .asBitmap()
                        .load(list.get(position).getApp_Logo())
                        .apply(new RequestOptions())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(holder.ImgIcon);

                holder.txtAppName.setText(list.get(position).getApp_Name());
                holder.txtAppDesc.setText(list.get(position).getApp_Desc());
                // With an Install_Amount of "50" the row reads "Install & Open app to get 50 pt".
                holder.InstalAmount.setText("Install & Open app to get " + list.get(position).getInstall_Amount() + " pt");

                // The label is chosen at bind time, so it changes only when the row is bound
                // again, e.g. after onResume sets a new adapter.
                if (appInstalledOrNot(list.get(position).getApp_PackageName())) {
                    holder.txtViewCount.setText("Open Now");
                } else {
                    holder.txtViewCount.setText("Install Now");
                }

                holder.LLInstal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The install check runs again on tap, so a package installed after
                        // binding is launched instead of being sent to the install flow.
                        if (appInstalledOrNot(list.get(position).getApp_PackageName())) {
                            Intent i = getPackageManager().getLaunchIntentForPackage(list.get(position).getApp_PackageName());
                            startActivity(i);
                        } else {
                            // UpdateViews receives the install amount and package name, and is
                            // started before getApp is called with the same package.
                            new CommonUtilities.UpdateViews(list.get(position).getInstall_Amount(), list.get(position).getApp_PackageName(), activity).execute();
                            CommonUtilities.getApp(activity, list.get(position).getApp_PackageName());
                        }
                    }
                });

            } catch (Exception e) {
                // An exception part-way through binding is printed and leaves the row partly
                // filled.
                e.printStackTrace();
            }


        }

        /**
         * Uses the outer activity's PackageManager and gives the same answer as the activity's own
         * appInstalledOrNot.
         */
        public boolean appInstalledOrNot(String packageName) {
            PackageManager pm = getPackageManager();
            boolean app_installed = false;
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (Exception e) {
                e.printStackTrace();
                app_installed = false;
            }
            return app_installed;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's view lookups once per inflated row so binding does not search the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txtAppName, InstalAmount, txtAppDesc, txtViewCount;
            public ImageView ImgIcon;
            public LinearLayout LLInstal;


            public MyViewHolder(View itemView) {
                super(itemView);
                LLInstal = itemView.findViewById(R.id.LLInstal);
                ImgIcon = itemView.findViewById(R.id.ImgIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                InstalAmount = itemView.findViewById(R.id.InstalAmount);
                txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
                txtViewCount = itemView.findViewById(R.id.txtViewCount);
            }
        }


    }

}
