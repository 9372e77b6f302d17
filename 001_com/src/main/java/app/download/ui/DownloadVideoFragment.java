/*
 * Lists downloads and keeps the completed list in step. initData sets up the RecyclerView and,
 * when BaseApp.port is positive, asks the view model for download info; every status event repeats
 * that fetch. A delete event re-reads all entities from DownloadManager, keeps those marked
 * complete and posts them as a DownloadCompleteEvent, which DownloadCompleteFragment turns into
 * its list. A DownloadStatusEvent with status 0 drives the view model's select-all flag. onDestroy
 * stops the view model's timer before the base teardown.
 */
package app.download.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.binding.DownloadBinding;
import app.navigation.ApiClientFactory;
import app.core.data.download.DownloadManager;
import app.ads.AppLog;
import mvvm.base.BaseFragment;
import com.garlabex.bus.RxBus;
import app.event.DownloadCompleteEvent;
import app.event.DownloadStatusEvent;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadVideoViewModel;
import com.garvinex.zdzbeans.ZdzDownloadDeleteEvent;
import com.garvinex.zdzbeans.ZdzDownloadVideoStatusEvent;

import java.util.ArrayList;
import java.util.List;

public class DownloadVideoFragment extends BaseFragment<DownloadBinding, ZdzDownloadVideoViewModel> {

    public static DownloadVideoFragment newInstance(int resourceType) {
        DownloadVideoFragment fragment = new DownloadVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resourceType", resourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.zdz_activity_download_video;
    }

    @Override
    public void initData() {
        super.initData();
        // A private pool keeps up to 10 recycled holders of view type 0. Change animations are
        // switched off so that rows updated by repeated refreshes redraw in place without a
        // cross-fade.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 10);
        binding.videoList.setRecycledViewPool(pool);
        binding.videoList.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) binding.videoList.getItemAnimator()).setSupportsChangeAnimations(false);
        DownloadVideoAdapter downloadAdapter = new DownloadVideoAdapter();
        binding.videoList.setAdapter(downloadAdapter);
        // With a port of zero or less, nothing is fetched at start; the list is only filled once a
        // ZdzDownloadVideoStatusEvent triggers a fetch.
        if (BaseApp.port > 0) {
            viewModel.fetchDownloadInfo(true);
        }
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initViewObservable() {
        super.initViewObservable();
        addDisposable(RxBus.getDefault().toObservable(ZdzDownloadVideoStatusEvent.class)
                .subscribe(event -> onVideoStatusChanged(event)));
        addDisposable(RxBus.getDefault().toObservable(ZdzDownloadDeleteEvent.class)
                .subscribe(event -> onVideoDeleted(event)));
        addDisposable(RxBus.getDefault().toObservable(DownloadStatusEvent.class)
                .subscribe(event -> onDownloadStatusChanged(event)));

    }

    @Override
    public ZdzDownloadVideoViewModel initViewModel() {
        return new ZdzDownloadVideoViewModel(BaseApp.getInstance(), ApiClientFactory.createClient(), this);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy runs, and the field is cleared so the view
        // model no longer refers to it.
        viewModel.rxTimer.cancel();
        viewModel.rxTimer =  null;
        super.onDestroy();
    }

    private void onVideoStatusChanged(ZdzDownloadVideoStatusEvent event) throws Exception {
        viewModel.fetchDownloadInfo(true);
    }

    private void onVideoDeleted(ZdzDownloadDeleteEvent event) throws Exception {
        // The shared entities list is refreshed from DownloadManager first, and only entries whose
        // getComplete() equals 1 are copied. For example, entities with complete values 1, 0, 1
        // yield a two-item list.
        viewModel.entities = DownloadManager.getInstance().getAll();
        List completedList = new ArrayList<>();
        for (int i = 0; i < viewModel.entities.size(); i++) {
            if (viewModel.entities.get(i).getComplete() == 1) {
                completedList.add(viewModel.entities.get(i));
            }
        }
        AppLog.debug("========>>> 下载完成视频数 " + completedList.size());
        RxBus.getDefault().post(new DownloadCompleteEvent(completedList));
    }

    private void onDownloadStatusChanged(DownloadStatusEvent event) throws Exception {
        if (event.status == 0) {
            // Select-all becomes true only if the list has at least one item and the event flag is
            // set. An empty list forces false even when the flag is true.
            if (viewModel.items.size() > 0 && event.flag.get()) {
                viewModel.allSelected.set(true);
            } else {
                viewModel.allSelected.set(false);
            }
        }
    }
}
