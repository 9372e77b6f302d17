/*
 * Backs a favourites list for one content category. loadCollections fetches the server's list for
 * typePid and wraps each returned bean in a CollectionItemViewModel, and three flags choose
 * whether the layout shows loading, empty or error. deleteSelected removes the picked rows, and
 * deleteVideos sends their ids in one request; on success it also deletes the matching local
 * history rows. Both requests read the typePid field, so it must be set before the first load.
 */
package com.garvinex.zdzact.zdzmine.zdzcollection;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.network.ServiceHolder;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.main.network.local.HistoryRepository;
import app.collection.ui.CollectionItemViewModel;
import app.core.util.ResultCode;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzCollectResp;
import com.garvinex.zdzbeans.ZdzVideoCollectionBean;
import com.violetele.zdvod.R;
import com.garlabex.base.BaseViewModel;

import com.garlabex.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ZdzCollectionViewModel extends BaseViewModel<ServiceHolder> {

    /**
     * Category id sent as type_pid by both the list and the delete request; it is 0 until the
     * owner sets it.
     */
    public int typePid = 0;

    public ObservableBoolean errorVisible = new ObservableBoolean(false);
    /**
     * Starts true so the first frame shows loading; every branch of the load callbacks later sets
     * it false.
     */
    public ObservableBoolean loadingVisible = new ObservableBoolean(true);
    public ObservableBoolean emptyVisible = new ObservableBoolean(false);
    // 编辑状态
    public ObservableField<Boolean> editMode = new ObservableField<>(false);
    // 全选按钮label
    public ObservableField<String> selectAllLabel = new ObservableField<>("全选");
    /**
     * Buffer of vod ids that each deleteSelected call refills; deleteVideos gets a copy, so a
     * later clear cannot reach a request still pending.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Items currently marked for deletion; emptied after every delete.
     */
    public ObservableArrayList<CollectionItemViewModel> selectedItems = new ObservableArrayList<>();
    public ObservableArrayList<CollectionItemViewModel> items = new ObservableArrayList<>();

    /**
     * Every row uses the same layout, bound under variable id 10.
     */
    public ItemBinding<CollectionItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.set(10, R.layout.sai_item_mine_collection);
    });


    /**
     * Data binding routes taps from the layout to these private methods.
     */
    public BindingCommand<Object> deleteCommand = new BindingCommand<>(this::deleteSelected);
    public BindingCommand<Object> selectAllCommand = new BindingCommand<>(this::toggleSelectAll);
    public BindingCommand<Object> reloadCommand = new BindingCommand<>(this::reload);

    public ZdzCollectionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Selected items are removed from the list right away, before the server answers, and the
     * selection is emptied. Edit mode switches off once nothing is left to edit.
     */
    private void deleteSelected() {
        // Cleared first so ids from an earlier delete are not sent again.
        selectedIds.clear();
        // Iterates selectedItems, not items, so removing from items inside the loop does not
        // disturb the iteration.
        for (CollectionItemViewModel item: selectedItems) {
            items.remove(item);
            selectedIds.add(item.getVodIdString());
        }
        selectedItems.clear();
        // The selection is now empty, so the button goes back to its select-all text;
        // toggleSelectAll reads this label to pick its branch.
        selectAllLabel.set("全选");
        deleteVideos(new ArrayList<>(selectedIds));
        if (items.size() == 0) {
            editMode.set(false);
        }
    }

    /**
     * The label doubles as state. While it reads "全选", a tap marks every item, puts all of them in
     * selectedItems and flips the label; otherwise it unmarks every item and empties the
     * selection. With an empty list the first branch still flips the label.
     */
    private void toggleSelectAll() {
        if (Objects.equals(selectAllLabel.get(), "全选")) {
            // Cleared before refilling so items already picked by hand are not added twice.
            selectedItems.clear();
            for (CollectionItemViewModel item: items) {
                item.selected.set(true);
                selectedItems.add(item);
            }
            selectAllLabel.set("取消全选");
        } else {
            for (CollectionItemViewModel item: items) {
                item.selected.set(false);
                selectedItems.clear();
            }
            selectAllLabel.set("全选");
        }

    }

    private void reload() {
        loadCollections(typePid);
    }

    /**
     * Opens the detail screen for one video, passing its id under the key "id".
     */
    public void openDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        startActivity(ZdzDetailActivity.class, bundle);
    }

    /**
     * A non-empty result hides all three state views and an empty one shows only the empty view. A
     * failed result code or a transport error shows only the error view.
     */
    public void loadCollections(int typePid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type_pid", this.typePid);
        ApiClient.getInstance().getCollections(params)
                .subscribe(new SimpleDataSubscriber<ZdzCollectResp>() {
                    @NonNull
                    @Override
                    public Class<ZdzCollectResp> getDataClass() {
                        return ZdzCollectResp.class;
                    }

                    @Override
                    public void onData(ZdzCollectResp collectListBean) {
                        super.onData(collectListBean);
                        // Closes any progress dialog before the flags change, whatever the result
                        // code.
                        dismissDialog();
                        if (ResultCode.SUCCESS.isSuccess(collectListBean.getCode())) {
                            if (collectListBean.getResult().size() > 0) {
                                emptyVisible.set(false);
                                errorVisible.set(false);
                                loadingVisible.set(false);
                                // Cleared before refilling so a reload does not append duplicates.
                                items.clear();
                                for (ZdzVideoCollectionBean bean : collectListBean.getResult()) {
                                    // Each row is built from its bean and a reference to this view
                                    // model.
                                    CollectionItemViewModel videoCollectItemViewModel = new CollectionItemViewModel(ZdzCollectionViewModel.this, bean);
                                    items.add(videoCollectItemViewModel);
                                }
                            } else {
                                emptyVisible.set(true);
                                errorVisible.set(false);
                                loadingVisible.set(false);
                            }
                        } else {
                            emptyVisible.set(false);
                            errorVisible.set(true);
                            loadingVisible.set(false);
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable e) {
                        super.onError(e);
                        emptyVisible.set(false);
                        errorVisible.set(true);
                        loadingVisible.set(false);
                    }
                });
    }

    /**
     * Joins the ids with commas and sends them in one request with the current typePid, e.g.
     * ["12","34","7"] becomes "12,34,7". Local history rows are deleted only when the reply
     * carries a success code.
     */
    public void deleteVideos(final List<String> vodIds) {
        String v = "";
        for (int j = 0; j < vodIds.size(); j++) {
            // The last id gets no trailing comma.
            if (j == vodIds.size() - 1) {
                v += vodIds.get(j);
            } else {
                v += vodIds.get(j) + ",";
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", v);
        params.put("type_pid", typePid);
        ApiClient.getInstance().deleteCollections(params)
                .subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {
                    @NonNull
                    @Override
                    public Class<ZdzBaseBean> getDataClass() {
                        return ZdzBaseBean.class;
                    }

                    @Override
                    public void onData(ZdzBaseBean saiBaseBean) {
                        super.onData(saiBaseBean);
                        if (ResultCode.SUCCESS.isSuccess(saiBaseBean.getCode())) {
                            for(String vodId: vodIds) {
                                // Each id is parsed back to an int to look up history, so ids must
                                // be numeric strings here; every history row found for that id is
                                // deleted.
                                HistoryRepository.getInstance().queryById(Integer.parseInt(vodId)).forEach(HistoryRepository.getInstance()::deleteHistory);
                            }
                        }
                    }
                });

    }
}
