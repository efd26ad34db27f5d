/*
 * Shows a list of payout records, one row each with name, amount, mobile number and an avatar
 * image read from the app's assets, and opens a detail dialog when an avatar is tapped. A null
 * entry in the list stands for a loading row. For a null entry, getItemViewType returns 0,
 * onCreateViewHolder inflates the progress layout and onBindViewHolder binds nothing. Non-null
 * entries get type 1 and the row layout. The list is kept by reference, so entries the caller adds
 * or sets to null appear once the adapter is notified.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.ModelVideoVadhareApp;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.MainViewHolder> {

    private Context mContext;

    private ArrayList<ModelVideoVadhareApp> modelVideoLists;

    public MoneyAdapter(Context context, ArrayList<ModelVideoVadhareApp> videoLists) {
        this.mContext = context;
        this.modelVideoLists = videoLists;
    }


    /**
     * Row holder for type 1. It sizes the round avatar to a square of a quarter of the screen
     * width less four paddings: with a 1080-pixel screen and 8-pixel inline_padding, (1080 - 32) /
     * 4 = 262 pixels per side.
     */
    public class ItemViewHeader extends MainViewHolder {

        private final int mWidth;

        public TextView title,tvAmount,tvMobileNo;
        public CircleImageView thumbnail;
        public ItemViewHeader(View itemView) {
            super(itemView);

            tvMobileNo=itemView.findViewById(R.id.tvMobileNo);
            tvAmount=itemView.findViewById(R.id.tvAmount);
            title = itemView.findViewById(R.id.title);
            thumbnail = itemView.findViewById(R.id.thumbnail);


            int mScreenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int totalPadding = itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 4;
            mWidth = (mScreenWidth - totalPadding) / 4;
            ViewGroup.LayoutParams thumbnailParams = thumbnail.getLayoutParams();
            thumbnailParams.height = thumbnailParams.width = mWidth;
            thumbnail.setLayoutParams(thumbnailParams);

            itemView.setTag(itemView);


        }

    }


    /**
     * Common base so that onCreateViewHolder can return either the progress holder or the row
     * holder under one adapter type.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class ProgressViewHolder extends MainViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder mainViewHolder, int i) {

        try {
            // Checks the holder's type rather than the list entry, so a progress holder never
            // reaches the cast below.
            if (mainViewHolder.getItemViewType() == 1) {

                final ModelVideoVadhareApp modelVideoVadhareApp = modelVideoLists.get(i);

                final ItemViewHeader itemViewHeader = (ItemViewHeader) mainViewHolder;

                itemViewHeader.title.setText(modelVideoVadhareApp.getName());
                // Amount and mobile number are joined into strings, so a null value shows as the
                // text null instead of throwing.
                itemViewHeader.tvAmount.setText("RS. " + modelVideoVadhareApp.getAmount());
                itemViewHeader.tvMobileNo.setText(""+modelVideoVadhareApp.getMobile_number());

                String userImage = modelVideoVadhareApp.getUser_image();
                Uri assetUri = Uri.parse("file:///android_asset/userimage/" + userImage + ".webp");
                Glide.with(mContext).load( assetUri).into(itemViewHeader.thumbnail);



                // The listener captures this row's entry, so the dialog shows the entry bound
                // here; a rebind replaces the listener.
                itemViewHeader.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        onItemClickDialog(modelVideoVadhareApp.getName(), modelVideoVadhareApp.getMobile_number(), modelVideoVadhareApp.getAmount(), modelVideoVadhareApp.getUser_image(), modelVideoVadhareApp.getTransaction_id());
                    }
                });


            }
        }catch (Exception e){
            // Any binding failure, such as a failed cast or lookup, is printed, and the row keeps
            // whatever it showed before.
            e.printStackTrace();
        }



    }

    /**
     * Builds a new Dialog on every call and loads the same asset image into both the thumbnail and
     * the imgBlur view; the Exit button only dismisses it. Null arguments print as null through
     * the string concatenations.
     */
    public void onItemClickDialog(String titlename, String phn, String amountMy, String userImage, String t_id) {

        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.dilog_paisha);
            // A transparent window background means only the layout's own drawing shows around its
            // content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            ImageView thumbnail = dialog.findViewById(R.id.thumbnail);
            ImageView imgBlur=dialog.findViewById(R.id.imgBlur);

            Uri assetUri = Uri.parse("file:///android_asset/userimage/" + userImage + ".webp");
            Glide.with(mContext).load( assetUri).into(thumbnail);
            Glide.with(mContext).load( assetUri).into(imgBlur);

            TextView tvGetTransactionID=dialog.findViewById(R.id.tvGetTransactionID);
            TextView title = dialog.findViewById(R.id.title);
            TextView tvGetAmount = dialog.findViewById(R.id.tvGetAmount);
            TextView titlePhone = dialog.findViewById(R.id.titlePhone);

            Button btnExit=dialog.findViewById(R.id.btnExit);
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });

            title.setText("" + titlename);

            titlePhone.setText("Mobile      :  " + phn);

            tvGetAmount.setText("Amount  :  "+amountMy);
            tvGetTransactionID.setText("Transaction ID  :  "+ t_id);

            dialog.show();
        }catch (Exception e){
            // Failures while building the dialog are printed, and since show is the last step, no
            // dialog appears in that case.
            e.printStackTrace();
        }


    }



    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 (a null entry) gets the progress layout and type 1 the row layout. Any other type
        // returns null, which getItemViewType below never produces.
        if (viewType == 0) {
            return new ProgressViewHolder(LayoutInflater.from(mContext).inflate(R.layout.display_vadharo, parent, false));
        } else if (viewType != 1) {
            return null;
        }
        return new ItemViewHeader(LayoutInflater.from(mContext).inflate(R.layout.mahiti_recnt_paisha, parent, false));
    }


    @Override
    public int getItemViewType(int i) {
        // Null entries mark loading rows; the entry at i is read again on every type query.
        return modelVideoLists.get(i) != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return modelVideoLists.size();
    }


    private LinearLayout adView;

}
