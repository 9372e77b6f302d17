/*
 * Shows the collection list for one resource type. newInstance stores the type in the arguments,
 * and initData reads it back, gives it to the view model and starts loading. initViewObservable
 * subscribes to DownloadStatusEvent on the bus, so that matching events switch the view model's
 * edit mode on or off. The subscription is registered through addDisposable, and events are
 * observed on the main thread before they touch view-model state.
 */
package app.collection.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import mvvm.base.BaseFragment;
import com.garlabex.bus.RxBus;
import app.event.DownloadStatusEvent;
import app.vod.databinding.CollectionBinding;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzmine.zdzcollection.ZdzCollectionViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CollectionFragment extends BaseFragment<CollectionBinding, ZdzCollectionViewModel> {

    public int resourceType = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.zdz_activity_collection;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments must already be set, as newInstance does; if the key is absent the type falls
        // back to 0.
        resourceType = getArguments().getInt("resourceType", 0);
        viewModel.typePid = resourceType;
        viewModel.loadCollections(resourceType);
    }

    public static CollectionFragment newInstance(int resourceType) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        args.putInt("resourceType", resourceType);
        fragment.setArguments(args);
        return fragment;
    }

    private void onSelectionChanged(DownloadStatusEvent it) throws Exception {
        // The event's status is compared with this fragment's type, so only the fragment for that
        // type reacts. Edit mode turns on only when the list has items and the event flag is true;
        // an empty list with the flag true still sets it to false.
        if (it.status == resourceType) {
            if (viewModel.items.size() > 0 && it.flag.get()) {
                viewModel.editMode.set(true);
            } else {
                viewModel.editMode.set(false);
            }
        }
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        addDisposable(RxBus.getDefault().toObservable(DownloadStatusEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSelectionChanged));
    }

    @Override
    public ZdzCollectionViewModel initViewModel() {
        return new ZdzCollectionViewModel(BaseApp.getInstance());
    }
}
