/*
 * Shows a ranked list of videos and reacts to a tap by opening that video's detail screen and
 * publishing its title. The list and a SingleLiveEvent come in through the constructor.
 * onViewCreated builds a RankAdapter, fills it from the list and routes item clicks to openItem.
 * RankAdapter styles each row from its adapter position, so the first three rows get their own
 * rank colors.
 */
package app.search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppLog;
import app.ads.ImageLoader;

import com.garlabex.bus.event.SingleLiveEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import java.util.ArrayList;
import java.util.List;

public class HotRankFragment extends Fragment {

    /**
     * Rows shown by RankAdapter, in the same order; openItem uses the clicked position as an index
     * into this list.
     */
    public List<ZdzVideosEntity> videos;
    /**
     * Receives the title of the tapped video after its detail screen has been started.
     */
    public SingleLiveEvent<String> selectedTitle;

    /**
     * Used by the system when it recreates the fragment; it starts with an empty list.
     */
    public HotRankFragment() {
        this.videos = new ArrayList<>();
    }

    /**
     * The list and callback are not stored in arguments. A fragment recreated by the system
     * cannot be rebuilt with them.
     */
    public HotRankFragment(List<ZdzVideosEntity> videos, SingleLiveEvent<String> selectedTitle) {
        this.videos = videos;
        this.selectedTitle = selectedTitle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zdz_fg_hotsearch_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.zdzmRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RankAdapter adapter = new RankAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((_adapter, view1, position)->{

            openItem(_adapter, view1, position);

        });
        // The adapter is filled from videos in order, so a click position is also an index into
        // videos.
        adapter.replaceData(videos);
    }

    private void openItem(BaseQuickAdapter adapter, View view, int position) {
        AppLog.debug("==========>>>>>");
        // The detail screen is opened by vod_id first, and only then is the title set, so
        // observers of selectedTitle see it after the start request.
        ZdzDetailActivity.invoke(getContext(), videos.get(position).getVod_id());
        selectedTitle.setValue(videos.get(position).getTitle());
    }

    public class RankAdapter extends BaseQuickAdapter<ZdzVideosEntity, BaseViewHolder> {

        public RankAdapter() {
            super(R.layout.zdz_it_search_hotrank);
        }

        @Override
        public void convert(BaseViewHolder helper, ZdzVideosEntity item) {
            // Rank color and number come from the adapter position, not from the item. Position 0
            // gets _F31587, 1 gets _F55441, 2 gets _FFB259, and every later row gets common_h3.
            TextView rankTextView = helper.getView(R.id.tvPos);
            int position = helper.getAdapterPosition();
            if (position == 0) {
                rankTextView.setTextColor(getResources().getColor(R.color._F31587));
            } else if (position == 1) {
                rankTextView.setTextColor(getResources().getColor(R.color._F55441));
            } else if (position == 2) {
                rankTextView.setTextColor(getResources().getColor(R.color._FFB259));
            } else {
                rankTextView.setTextColor(getResources().getColor(R.color.common_h3));
            }
            // The shown rank is one-based, so the row at position 0 reads 1.
            rankTextView.setText(String.valueOf(position + 1));
            ImageLoader.INSTANCE.load((ImageView) helper.getView(R.id.ivImg), item.getPic());
            helper.setText(R.id.tvTitle, item.getTitle());
            // The update time is shown after a fixed label prefix.
            helper.setText(R.id.tvTime, "更新时间：" + item.getUpdate_time());
            // type_pid values 1 to 4 pick the movie, tv, variety and comic icons in that order.
            // Any other value, such as 0 or 5, falls back to the movie icon.
            if (item.getType_pid() == 1) {
                helper.setImageResource(R.id.ivType, R.drawable.icon_video_movie);
            } else if (item.getType_pid() == 2) {
                helper.setImageResource(R.id.ivType, R.drawable.icon_video_tv);
            } else if (item.getType_pid() == 3) {
                helper.setImageResource(R.id.ivType, R.drawable.icon_video_variety);
            } else if (item.getType_pid() == 4) {
                helper.setImageResource(R.id.ivType, R.drawable.icon_video_comic);
            } else {
                helper.setImageResource(R.id.ivType, R.drawable.icon_video_movie);
            }


        }
    }
}
