/*
 * Shows a spinner of languages and a two-column grid of videos. onCreate fills the spinner with
 * the "All" placeholder, copies any languages already in Vlanguages, then loads page 1 for
 * position 0. Picking another position resets the list, adapter and scroll listener and starts
 * again at page 1, and the endless scroll listener asks for later pages up to totalPages. Replies
 * come back through onGetVideoList, which drops any whose page is not the current one, appends the
 * rest and refreshes the spinner names.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdapterData.LaguageAdpater;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.EndlessRecyclerOnScrollListener;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.MainAppController;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass.LanguageData;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah.ApiGetVideos;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah.OnGetVideo;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage.LangItem;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.video_list.VideoListModel;

/**
 * The video list: a language chooser over MainAppController's Vlanguages ("All" first) and a grid
 * of that language's videos, one page at a time, the next page added as the grid nears its end.
 */
public class BlackVideoMainActivity extends AppCompatActivity implements OnGetVideo {

    Spinner spLanguage;
    RecyclerView recyclarView;
    GridLayoutManager manager;
    /**
     * Starts as just "All" and is replaced wholesale by Vlanguages' names once that list is
     * longer, so spinner position i is used as index i into Vlanguages.
     */
    ArrayList<String> names = new ArrayList<>();
    ArrayAdapter<String> namesAdapter;
    ArrayList<LanguageData> videos = new ArrayList<>();
    LaguageAdpater adapter;
    /**
     * selected starts at -1 so no position matches until showLanguage runs; page and totalPages
     * are reset for each language.
     */
    int selected = -1, page, totalPages;
    String languageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_video_main_activity);
        PrefMethods.toolbar(this, getResources().getString(R.string.downloadvideo), true);
        spLanguage = findViewById(R.id.spLanguage);
        recyclarView = findViewById(R.id.recyclarView);

        names.add("All");
        namesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names);
        spLanguage.setAdapter(namesAdapter);
        refreshLanguages();
        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its first selection after layout, by which time
                // showLanguage(0) has set selected to 0, so this check stops a second load of the
                // same first page.
                if (position != selected) {
                    showLanguage(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        manager = new GridLayoutManager(this, 2);
        recyclarView.setLayoutManager(manager);
        showLanguage(0);
    }

    // The splash may still be fetching the languages when this screen opens.
    private void refreshLanguages() {
        ArrayList<LangItem> languages = MainAppController.getInstance().Vlanguages;
        // Replaces the names only when the shared list has grown past those shown; for example,
        // names ["All"] and 5 languages gives the 5 language names in place of the placeholder.
        if (languages.size() > names.size()) {
            names.clear();
            for (LangItem item : languages) {
                names.add(item.getName());
            }
            namesAdapter.notifyDataSetChanged();
        }
    }

    private void showLanguage(int position) {
        selected = position;
        ArrayList<LangItem> languages = MainAppController.getInstance().Vlanguages;
        // "All" has no id and asks for every language
        String id = position < languages.size() ? languages.get(position).getId() : null;
        languageId = id == null ? "" : id;

        videos.clear();
        // A new adapter is made for each language with the spinner's name at this position; it
        // shares the videos list cleared just above, so old rows are gone before new ones arrive.
        adapter = new LaguageAdpater(this, videos, names.get(position));
        recyclarView.setAdapter(adapter);
        // Removing the old listener leaves only one endless listener, with a fresh page count, to
        // call onLoadMore for the new language.
        recyclarView.clearOnScrollListeners();
        recyclarView.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                // Pages past the last one the server reported are ignored; with totalPages 3, a
                // request for page 4 does nothing.
                if (current_page <= totalPages) {
                    page = current_page;
                    load();
                }
            }
        });
        page = 1;
        // totalPages stays 1 until the first reply gives the real count, so no second page is
        // requested before then.
        totalPages = 1;
        load();
    }

    private void load() {
        // The reply comes back to onGetVideoList on this activity; page and languageId choose what
        // is fetched.
        ApiGetVideos.getInstance().setListener(this, 0, "", "", page, languageId);
    }

    @Override
    public void onGetVideoList(VideoListModel videoListModel) {
        // a reply for a page no longer asked for is dropped
        if (videoListModel == null || videoListModel.getPage() != page) {
            return;
        }
        totalPages = videoListModel.getTotalPages();
        // The insert range starts at the old size so only the new rows are bound; for example, 20
        // videos present and 20 arriving notifies positions 20 to 39.
        int start = videos.size();
        videos.addAll(videoListModel.getVideos());
        adapter.notifyItemRangeInserted(start, videoListModel.getVideos().size());
        // Each reply is a chance to pick up languages that arrived after onCreate.
        refreshLanguages();
    }
}
