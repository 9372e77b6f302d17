package app.main.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.violetele.zdvod.R;

import app.main.databinding.ZdzFgDetailBinding;

/**
 * The detail screen's info pane under the player: the video's lines, its actions and its episode
 * lists, bound to the screen's view model.
 */
public class DetailInfoFragment extends Fragment {
    public final ZdzDetailViewModel viewModel;
    public ZdzFgDetailBinding binding;

    /** The form the framework restores the pane with; the recreated screen adds its own pane. */
    public DetailInfoFragment() {
        this(null);
    }

    public DetailInfoFragment(ZdzDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.zdz_fg_detail, container, false);
        binding.setVariable(10, viewModel);
        binding.setLifecycleOwner(this);
        binding.rvEpisode.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.rvPlaySet.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        return binding.getRoot();
    }

    /** Shows the view model's current values again (a new video or episode). */
    public void refresh() {
        if (binding != null) {
            binding.invalidateAll();
        }
    }
}
