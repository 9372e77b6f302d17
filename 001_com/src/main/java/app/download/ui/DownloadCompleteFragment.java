/*
 * Shows the completed downloads. It builds its view model from the application and a new API
 * client, then listens on the RxBus default bus for two event types and passes each subscription
 * to addDisposable. A DownloadCompleteEvent replaces the view model's data with the event's video
 * list. A DownloadStatusEvent with status 1 copies the event's flag into the view model's
 * edit-mode field.
 */
package app.download.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.binding.DownloadCompleteBinding;
import app.navigation.ApiClientFactory;
import mvvm.base.BaseFragment;
import com.garlabex.bus.RxBus;
import app.event.DownloadCompleteEvent;
import app.event.DownloadStatusEvent;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadCompleteViewModel;

public class DownloadCompleteFragment extends BaseFragment<DownloadCompleteBinding, ZdzDownloadCompleteViewModel> {

    /**
     * Puts resourceType into the argument Bundle, so the framework restores it when it recreates
     * the fragment.
     */
    public static DownloadCompleteFragment newInstance(int resourceType) {
        DownloadCompleteFragment fragment = new DownloadCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resourceType", resourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.zdz_fragment_download_complete;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both subscriptions go through addDisposable, which hands them to the base fragment
        // rather than keeping them in a local field.
        addDisposable(RxBus.getDefault().toObservable(DownloadCompleteEvent.class)
                .subscribe(event -> onVideoListChanged(event)));
        addDisposable(RxBus.getDefault().toObservable(DownloadStatusEvent.class)
                .subscribe(event -> onDownloadStatusChanged(event)));
    }

    @Override
    public ZdzDownloadCompleteViewModel initViewModel() {
        return new ZdzDownloadCompleteViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }

    private void onVideoListChanged(DownloadCompleteEvent event) throws Exception{
        viewModel.setData(event.videoList);
    }

    private void onDownloadStatusChanged(DownloadStatusEvent event)throws Exception {
        // Events with any other status are ignored here; DownloadVideoFragment handles status 0
        // for the select-all flag.
        if (event.status == 1) {
            viewModel.isEditMode.set(event.flag.get());
        }
    }
}
