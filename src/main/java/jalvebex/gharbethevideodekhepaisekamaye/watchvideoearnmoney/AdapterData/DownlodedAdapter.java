/*
 * Binds a list of file paths to tiles, each showing a frame that Glide loads from the file and a
 * name made from the file name. A tap opens BlackCreationVideoPlayActivity with the whole path
 * list and the tapped path, marked "Downloded". The adapter keeps the caller's list, so each bind
 * reads whatever that list holds at that moment.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackCreationVideoPlayActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Tiles of the downloaded video files: a frame of the file and its name; a tap plays the file.
 */
public class DownlodedAdapter extends RecyclerView.Adapter<DownlodedAdapter.MyViewHolder> {

    /**
     * Absolute file paths; this same list object is passed on to the player.
     */
    ArrayList<String> paths;
    Activity activity;

    public DownlodedAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_videoimg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Made final so the click listener captures it and each tile opens its own file.
        final String path = paths.get(position);
        Glide.with(activity).load(new File(path)).into(holder.videoimg);
        // "My_Clip.mp4" is shown as "My Clip"
        String name = new File(path).getName();
        // Only the text after the last dot is cut, so "a.b.mp4" becomes "a.b"; a name with no dot
        // is kept whole before underscores turn into spaces.
        holder.videoname.setText((name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name).replaceAll("_", " "));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BlackCreationVideoPlayActivity.class);
                // CLEAR_TOP closes any screens above an existing player in the task instead of
                // stacking another player on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("objclass", paths);
                intent.putExtra("justcheck", "Downloded");
                intent.putExtra("categoryname", "Downloded");
                intent.putExtra("videourl", path);
                // The file path also serves as the thumbnail source.
                intent.putExtra("thumburl", path);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at the time it is asked.
        return paths.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView videoimg;
        TextView videoname;

        public MyViewHolder(View itemView) {
            super(itemView);
            videoimg = itemView.findViewById(R.id.videoimg);
            videoname = itemView.findViewById(R.id.videoname);
        }
    }
}
