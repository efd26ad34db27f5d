/*
 * Binds a list of LanguageData videos into a RecyclerView where every fifth position (indexes 4,
 * 9, 14, ...) is a native ad slot filled through CommonAds, and every other position is a video
 * tile. getItemViewType picks the slot kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Because the item count is the list size, an ad slot takes the place
 * of the list entry at that index. Tapping a tile builds a playlist of up to 20 entries from the
 * same list. It then starts BlackCreationVideoPlayActivity with that playlist, the clicked video's
 * URLs and categoryName.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackCreationVideoPlayActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.LanguageData;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class LaguageAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and read both when binding and when a tile is clicked, so later changes
     * made to this list by its owner show up in later playlists.
     */
    public ArrayList<LanguageData> languageDataArrayList;
    public Activity activity;
    /**
     * Forwarded unchanged to the player as the categoryname extra.
     */
    String categoryName;


    public LaguageAdpater(Activity activity, ArrayList<LanguageData> languageDataArrayList, String categoryName) {
        this.languageDataArrayList = languageDataArrayList;
        this.activity = activity;
        this.categoryName = categoryName;
    }

    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int AD_ITEM_VIEW_TYPE = 1;
    private LinearLayout adView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == MENU_ITEM_VIEW_TYPE) {
            // view type is eqaul to 0, inflate the normal menu list item layout
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_videoimg, parent, false);
            // return MyViewHolder(itemView) as usual
            return new LaguageAdpater.MyViewHolder(itemView);
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            // view type is eqaul to 1, inflate the ad_list_item
            View adView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_facebook_native_ad, parent, false);
            // return AdHolder(adView)
            return new AdHolder(adView);
        }
        // any other view type has no holder
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Derived again from the position with the same position % 5 rule that chose the holder
        // type, so the casts below match the holder that was created.
        int viewType = getItemViewType(position);

        if (viewType == MENU_ITEM_VIEW_TYPE) {
            final MyViewHolder myViewHolder = (LaguageAdpater.MyViewHolder) holder;
            final LanguageData video = languageDataArrayList.get(position);


            // Starts the loader animation in its own view; the thumbnail request below goes into
            // videoimg separately.
            Glide.with(activity).load(R.drawable.stylish_loader).into(myViewHolder.loadinggifview);

            Glide.with(activity).load(video.getThumburl())
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(1)))
                    .into(myViewHolder.videoimg);

            // The title comes from the video URL: take the segment after the last '/', turn
            // underscores into spaces and drop the extension. For example, .../my_song_name.mp4
            // gives my_song_name.mp4, then my song name.mp4, then my song name. A file name
            // without a dot makes substring(0, -1) throw.
            String fname = video.getVideourl().substring(video.getVideourl().lastIndexOf('/') + 1);
            String s = fname.replaceAll("_", " ");
            myViewHolder.videoname.setText(s.substring(0, s.lastIndexOf(".")));

            // Cycles through the six background colors by position: position 7 becomes 7 % 6 = 1
            // and gets c2. The compound assignment changes only the local position, which nothing
            // later reads.
            myViewHolder.videoname.setBackgroundColor(ContextCompat.getColor(activity, textbgcolor[position %= textbgcolor.length]));

            myViewHolder.ll_videoimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Animates the whole tile before the player is launched.
                    PrefMethods.bounceClick(myViewHolder.ll_main_lay);

                    // pass at most 20 videos, starting at the clicked one and wrapping around
                    ArrayList<LanguageData> localarray = new ArrayList<>();
                    // Read at click time, so it reflects the holder's current place in the list
                    // rather than the position it was bound at.
                    int pos = myViewHolder.getAdapterPosition();
                    // With fewer than 20 entries, the whole list is passed starting from index 0,
                    // not from the clicked entry.
                    if (languageDataArrayList.size() < 20) {
                        localarray.addAll(languageDataArrayList);
                    } else {

                        // Otherwise takes 20 consecutive entries starting at the clicked position
                        // and wrapping to 0 at the end. With 25 entries and pos 22 this gives 22,
                        // 23, 24, then 0 through 16. Entries at ad indexes are included because
                        // they are still in the list.
                        for (int i = 0; i < 20; i++) {
                            localarray.add(languageDataArrayList.get(pos));
                            pos++;
                            if (pos == languageDataArrayList.size())
                                pos = 0;
                        }
                    }


                    Intent intent = new Intent(activity, BlackCreationVideoPlayActivity.class);
                    // If the player activity is already in the task, the activities above it are
                    // closed rather than stacked again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("objclass", localarray);
                    // Fixed marker string sent with every launch from this adapter; the playlist
                    // travels in objclass and the clicked video separately in videourl and
                    // thumburl.
                    intent.putExtra("justcheck", "languagealltype");
                    intent.putExtra("categoryname", categoryName);
                    intent.putExtra("videourl", video.getVideourl());
                    intent.putExtra("thumburl", video.getThumburl());
                    activity.startActivity(intent);

                }
            });

        } else if (viewType == AD_ITEM_VIEW_TYPE) {

            // fill in the view holder for the facebook ad
            try {
                AdHolder adHolder = (AdHolder) holder;
                // Clears whatever ad view a recycled holder still holds before a new one is
                // requested.
                if (adHolder.llFacebookNative != null) {
                    adHolder.llFacebookNative.removeAllViews();
                }

                // Hides the placeholder text and shows the container that is handed to NativeAdd.
                adHolder.txtAdvertiseLibrary.setVisibility(View.GONE);
                adHolder.llFacebookNative.setVisibility(View.VISIBLE);
                new CommonAds().NativeAdd(activity, adHolder.llFacebookNative);

            } catch (Exception e) {
                // Any failure while binding the ad slot is printed, and the slot is left as it is.
                e.printStackTrace();
            }
        }

    }


    @Override
    public int getItemCount() {
        return languageDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions with remainder 4 when divided by 5 are ad slots, so one position in every five
        // is an ad.
        if (position % 5 == 4) {
            // then it is a Facebook Ad.
            return AD_ITEM_VIEW_TYPE;

        } else {

            return MENU_ITEM_VIEW_TYPE;
        }

    }

    /**
     * Holds the ad slot views: a placeholder text and the container the native ad is placed into.
     */
    public class AdHolder extends RecyclerView.ViewHolder {

        LinearLayout llFacebookNative;
        TextView txtAdvertiseLibrary;

        AdHolder(View view) {

            super(view);
            txtAdvertiseLibrary = view.findViewById(R.id.txtAdvertiseLibrary);
            llFacebookNative = view.findViewById(R.id.llFacebookNative);
        }
    }


    /**
     * Color resource IDs, turned into colors in onBindViewHolder with ContextCompat.getColor.
     */
    private final int[] textbgcolor = new int[]{R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};

    /**
     * Looks up the tile views and sizes the thumbnail area once, when the holder is created, from
     * the screen size.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        private final int mWidth;
        private final int mHeight;
        public ImageView videoimg, loadinggifview;

        public TextView videoname;

        public LinearLayout ll_videoimg,ll_main_lay;


        public MyViewHolder(View itemView) {
            super(itemView);

            ll_main_lay=itemView.findViewById(R.id.ll_main_lay);
            videoimg = itemView.findViewById(R.id.videoimg);
            ll_videoimg = itemView.findViewById(R.id.ll_videoimg);
            videoname = itemView.findViewById(R.id.videoname);
            loadinggifview = itemView.findViewById(R.id.loadinggifview);


            int mScreenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int mScreenHeight = itemView.getResources().getDisplayMetrics().heightPixels;

            int totalPadding = itemView.getResources().getDimensionPixelSize(R.dimen.layoutpadding) * 2;
            // Half the usable width: with a 1080-pixel-wide screen and 16-pixel padding, (1080 -
            // 32) / 2 = 524.
            mWidth = (mScreenWidth - totalPadding) / 2;

            // Half the usable height less 130 pixels: a 1920-pixel-tall screen with the same
            // padding gives 944 - 130 = 814.
            mHeight = ((mScreenHeight - totalPadding) / 2) - 130;
            // Moves the height one third of the way toward the width: 814 - (814 - 524) / 3 = 814
            // - 96 = 718 with integer division. If mHeight is smaller than mWidth, the result is
            // taller than mHeight.
            int mThumbnailHeight = mHeight - ((mHeight - mWidth) / 3);

            // Only ll_videoimg is resized; the rest of the tile keeps the size from its layout.
            ViewGroup.LayoutParams mThumbnailParams = ll_videoimg.getLayoutParams();
            mThumbnailParams.height = mThumbnailHeight;
            mThumbnailParams.width = mWidth;
            ll_videoimg.setLayoutParams(mThumbnailParams);


        }


    }


}
