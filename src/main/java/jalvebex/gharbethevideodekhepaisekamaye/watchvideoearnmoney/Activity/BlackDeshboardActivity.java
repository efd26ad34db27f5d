/*
 * Home screen of the reward app. It shows the user's points, number, name and photo read through
 * PrefMethods, a native banner ad, and a set of image tiles whose clicks open other screens
 * through AllAdsKeyPlace.ChangeActivity. It also shows a horizontal strip of payment entries. The
 * strip is filled once in onCreate from the bundled asset paid_user.json and shuffled, then moved
 * sideways by a main-thread Handler ticker. When the last item is fully visible, the adapter is
 * detached and reattached to jump back to the start, and onLoadMore grows the same list while it
 * scrolls. The header fields are refreshed on every resume, and onDestroy clears the Handler so no
 * tick outlives the screen.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData.MoneyAdapter;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.EndlessRecyclerOnScrollListener;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.ModelVideoVadhareApp;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.RecentPaymentDetails;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves all ten clickable views and tells them apart by view id.
 */
public class BlackDeshboardActivity extends AppCompatActivity implements View.OnClickListener {

    boolean FirstTime = true;
    private LinearLayout llGetCoin;
    private TextView txtUserName, number, tvPoints;
    private ImageView llDailyCheck, llLuckySpinner, ll_ScratchCard, ll_Invite, ll_NewOffers, ll_MyProfile, ll_SlotMachine, llVideoStatus;
    private Activity activity;
    CircleImageView dp;
    ImageView freeloan;
    /**
     * Main-thread Handler shared by the scroll ticker, the end-of-list reset and onDestroy. It is
     * created in onCreate, so it is null until then.
     */
    Handler handler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_deshboard_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        AllAdsKeyPlace.LoadInterstitialAds(BlackDeshboardActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackDeshboardActivity.this);
        // Called before any PrefMethods getter runs; those getters are first used in onResume and
        // onPostResume, which follow onCreate.
        PrefMethods.sharedPreferences("UserData");
        txtUserName = findViewById(R.id.txtUserName);
        number = findViewById(R.id.number);
        tvPoints = findViewById(R.id.tvPoints);
        dp = findViewById(R.id.dp);
        CommonAds commonAds = new CommonAds();
        commonAds.NativeBannerAdd120(BlackDeshboardActivity.this, findViewById(R.id.ad_view));
        llVideoStatus = findViewById(R.id.llVideoStatus);
        llLuckySpinner = findViewById(R.id.llLuckySpinner);
        llDailyCheck = findViewById(R.id.llDailyCheck);
        ll_ScratchCard = findViewById(R.id.ll_ScratchCard);
        llGetCoin = findViewById(R.id.llGetCoin);
        ll_Invite = findViewById(R.id.ll_Invite);
        ll_NewOffers = findViewById(R.id.ll_NewOffers);
        ll_MyProfile = findViewById(R.id.ll_MyProfile);
        ll_SlotMachine = findViewById(R.id.ll_SlotMachine);
        freeloan = findViewById(R.id.freeloan);
        // Each listener is this activity, so every tap goes through the network check at the top
        // of onClick.
        llVideoStatus.setOnClickListener(this);
        llGetCoin.setOnClickListener(this);
        llLuckySpinner.setOnClickListener(this);
        llDailyCheck.setOnClickListener(this);
        ll_ScratchCard.setOnClickListener(this);
        ll_Invite.setOnClickListener(this);
        ll_NewOffers.setOnClickListener(this);
        ll_MyProfile.setOnClickListener(this);
        ll_SlotMachine.setOnClickListener(this);
        freeloan.setOnClickListener(this);

        // The freeloan tile keeps its listener but is hidden; a GONE view takes no touches, so its
        // case in onClick cannot fire while it stays hidden.
        freeloan.setVisibility(View.GONE);

        rvRecentPayment = findViewById(R.id.rvRecentPayment);
        // Horizontal and not reversed, so the ticker's positive x step moves the strip toward
        // later items.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvRecentPayment.setLayoutManager(linearLayoutManager);
        // Must run after rvRecentPayment and its layout manager are set, because it attaches the
        // adapter to this RecyclerView.
        getPaidUser();
        // RecyclerView keeps this listener apart from the one added later with
        // addOnScrollListener, so both receive every scroll event.
        rvRecentPayment.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Appends a shuffled copy of the shown list to itself, so each call doubles its
                // size. For example, 20 entries become 40, then 80.
                ArrayList<ModelVideoVadhareApp> currentPageList = new ArrayList<>();
                currentPageList.addAll(mArrayListModelVideo);
                Collections.shuffle(currentPageList); // Shuffle the list
                mArrayListModelVideo.addAll(currentPageList);
                // The start index is the old size because the copy has exactly the old size. With
                // 20 entries, positions 20 to 39 are reported as inserted.
                payment_adapter.notifyItemRangeInserted(currentPageList.size(), currentPageList.size());
            }
        });

        handler = new Handler(Looper.getMainLooper());

        // Ticker that reschedules itself after every step. It runs until the handler's callbacks
        // are removed, at the end of the list or when the screen is destroyed.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Reads pixelsToMove and duration on every tick, so changing those public fields
                // takes effect on the next step. With the defaults it moves 10 px every 10 ms,
                // about 1000 px per second.
                rvRecentPayment.smoothScrollBy(pixelsToMove, 0);
                handler.postDelayed(this, duration);
            }
        };

        rvRecentPayment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Evaluated on every scroll event, including the ticker's own steps. For a list of
                // 40 items it becomes true once position 39 is fully on screen.
                boolean endHasBeenReached = linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1;
                if (endHasBeenReached) {
                    // Cancel pending ticks, and a reset already queued by an earlier callback, so
                    // nothing scrolls while the list is reset and only one ticker resumes. At the
                    // end there is a 1 s wait, then the reset, then another 1 s before scrolling
                    // resumes: about 2 s in all.
                    handler.removeCallbacksAndMessages(null);

                    // restart from the beginning after a short pause
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(null); // remove adapter to make recycler go back to the start
                            recyclerView.setAdapter(payment_adapter); // reattach the adapter

                            // continue scrolling
                            handler.postDelayed(r, 1000);
                        }
                    }, 1000);
                }
            }
        });

        handler.postDelayed(r, 1000); // start auto-scrolling after a second

        if (FirstTime) {
            FirstTime = false;
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Integer.parseInt(PrefMethods.getTempPoint());
        tvPoints.setText(PrefMethods.getPoints());
        number.setText(PrefMethods.getNumber());
        txtUserName.setText(PrefMethods.getName());
        if (PrefMethods.getPhoto() != null) {
            Glide.with(activity).load(PrefMethods.getPhoto()).apply(new RequestOptions().centerCrop()).into(dp);
        }
    }

    @Override
    public void onClick(View v) {
        // With no connection, only a toast appears: no click sound, no bounce and no navigation.
        // Otherwise the click sound plays, the tapped view bounces, and connectivity is checked
        // again before the target screen opens with the argument "false".
        if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
            PrefMethods.musicPlayer(R.raw.click);
            // Ids without a case here get only the click sound. llGetCoin opens
            // BlackViewHistoryActivity, ll_Invite opens BlackShareAppCoinActivity and ll_NewOffers
            // opens BlackGetExtraCoinActivity.
            switch (v.getId()) {
                case R.id.freeloan:
                    PrefMethods.bounceClick(freeloan);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackInstallAndEarnActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llDailyCheck:
                    PrefMethods.bounceClick(llDailyCheck);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackDailyCheckInActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llVideoStatus:
                    PrefMethods.bounceClick(llVideoStatus);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackVideoSplashActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llGetCoin:
                    PrefMethods.bounceClick(llGetCoin);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackViewHistoryActivity.class, "false");
                    } else {
                        if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                            AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackViewHistoryActivity.class, "false");
                        } else {
                            Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                case R.id.llLuckySpinner:
                    PrefMethods.bounceClick(llLuckySpinner);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackSpinWheelActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_ScratchCard:
                    PrefMethods.bounceClick(ll_ScratchCard);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackScratchCardActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.ll_Invite:
                    PrefMethods.bounceClick(ll_Invite);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackShareAppCoinActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.ll_NewOffers:
                    PrefMethods.bounceClick(ll_NewOffers);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackGetExtraCoinActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_MyProfile:
                    PrefMethods.bounceClick(ll_MyProfile);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackProfileActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_SlotMachine:
                    PrefMethods.bounceClick(ll_SlotMachine);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackSlotMachineActivity.class, "false");
                    } else {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ticker and any pending reset. Without this they would keep reposting on the
        // main looper and touch the views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        tvPoints.setText(PrefMethods.getPoints());
        number.setText(PrefMethods.getNumber());
        txtUserName.setText(PrefMethods.getName());
        if (PrefMethods.getPhoto() != null) {
            Glide.with(activity).load(PrefMethods.getPhoto()).apply(new RequestOptions().centerCrop()).into(dp);
        }

    }

    /*recent payment*/
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView rvRecentPayment;
    MoneyAdapter payment_adapter;
    /**
     * Delay between ticker steps; together with pixelsToMove it sets the strip speed.
     */
    public long duration = 10; //in ms
    public int pixelsToMove = 10;
    public ArrayList<RecentPaymentDetails> listRecentPayment = new ArrayList<RecentPaymentDetails>();
    /**
     * Backing list of the strip. It is filled and shuffled by getPaidUser, passed to MoneyAdapter
     * and doubled by onLoadMore. It is never cleared, so the reset at the end keeps its grown
     * size.
     */
    public ArrayList<ModelVideoVadhareApp> mArrayListModelVideo = new ArrayList<>();


    /**
     * Expects a top-level object holding the array "payed_user", each entry carrying the string
     * fields name, mobile_number, amount, user_image and transaction_id. A missing key or bad JSON
     * raises JSONException, which is printed. The shuffle, adapter setup and VISIBLE step are then
     * skipped, and entries read before the failure stay in the list.
     */
    private void getPaidUser() {
        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());
            JSONArray jsonArray = obj.getJSONArray("payed_user");


            for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++) {
                ModelVideoVadhareApp model = new ModelVideoVadhareApp();
                JSONObject jsonObject = jsonArray.getJSONObject(jsonIndex);
                model.setName(jsonObject.getString("name"));
                model.setMobile_number(jsonObject.getString("mobile_number"));
                model.setAmount(jsonObject.getString("amount"));
                model.setUser_image(jsonObject.getString("user_image"));
                model.setTransaction_id(jsonObject.getString("transaction_id"));

                mArrayListModelVideo.add(model);


            }


            // Shuffled on each creation, so the strip starts in a different order every time the
            // screen opens.
            Collections.shuffle(mArrayListModelVideo);
            payment_adapter = new MoneyAdapter(this, mArrayListModelVideo);
            rvRecentPayment.setAdapter(payment_adapter);
            // Reached only after a full parse, so the strip is made visible only when the adapter
            // is attached.
            rvRecentPayment.setVisibility(View.VISIBLE);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens paid_user.json from the app assets, reads it into a buffer sized by available(), and
     * decodes it as UTF-8. On IOException it prints the trace and returns null.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("paid_user.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


}
