/*
 * Holds the state for a screen listing invite records: it fetches them through ApiClient, wraps
 * each returned bean in an InviteRecordItemViewModel in an observable list, and sets two flags the
 * view can read. loadRecords shows a dialog, then the subscriber callbacks either append rows or
 * switch the flags, and the dialog is dismissed on finish or on error. refreshCommand clears the
 * list before reloading, while a direct loadRecords call keeps any rows already present.
 */
package com.garvinex.zdzact.zdzmine.zdzshare;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;
import app.main.ui.mine.share.InviteRecordItemViewModel;

import com.garlabex.binding.command.BindingCommand;

import com.garvinex.zdzact.toolbar.ToolbarViewModel;
import com.garvinex.zdzbeans.ZdzInviteRecordResp;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

public class ZdzExtensionRecordViewModel extends ToolbarViewModel<ServiceHolder> {

    /**
     * Observable list bound to the view; it grows only through addRecords and is emptied only by
     * refresh.
     */
    public ObservableArrayList<InviteRecordItemViewModel> records;

    public ItemBinding<InviteRecordItemViewModel> itemBinding;

    /**
     * errorFlag becomes true only in onError; loadingFlag becomes true only when a response
     * arrives with a null or empty result.
     */
    public ObservableField<Boolean> errorFlag;
    public ObservableField<Boolean> loadingFlag;

    public BindingCommand refreshCommand;

    public ZdzExtensionRecordViewModel(@NonNull Application application, ServiceHolder model) {
        super(application, model);
        errorFlag = new ObservableField<>(false);
        loadingFlag = new ObservableField<>(false);
        records = new ObservableArrayList<>();
        itemBinding = ItemBinding.of(10, 0x7f0c01fb);
        // Each invocation of the bound command runs refresh, so rows are cleared before the new
        // request starts.
        refreshCommand = new BindingCommand<>(() -> refresh());
        titleText.set("推广记录");
    }


    private void refresh() {
        // Clearing first keeps a reload from appending a second copy of rows already shown.
        records.clear();
        loadRecords();
    }

    //添加推广记录
    public void addRecords(List<ZdzInviteRecordResp.RecordBean> resultBeans) {
        // Rows are appended in response order, one item per bean; handleData only calls this with
        // a non-empty list.
        for (int i = 0; i < resultBeans.size(); i++) {
            records.add(new InviteRecordItemViewModel(this, resultBeans.get(i)));
        }
    }

    //加载推广记录
    public void loadRecords() {
        // The dialog shown here is dismissed in handleFinish or in onError.
        showDialog();
        ApiClient.getInstance().getInviteRecord()
                .subscribe(new SimpleDataSubscriber() {
                    @Override
                    public Class<ZdzInviteRecordResp> getDataClass() {
                        // The casts in onFinish and onData assume results are of the class
                        // returned here.
                        return ZdzInviteRecordResp.class;
                    }

                    @Override
                    public void onFinish(boolean ok, Object result, Throwable error) {
                        handleFinish(ok, (ZdzInviteRecordResp) result, error);
                    }

                    @Override
                    public void onData(Object data) {
                        handleData((ZdzInviteRecordResp) data);
                    }

                    public void handleFinish(boolean ok, ZdzInviteRecordResp resp, Throwable error) {
                        // Passes the typed response on to the base class before dismissing the
                        // dialog.
                        super.onFinish(ok, resp, error);
                        ZdzExtensionRecordViewModel.this.dismissDialog();
                    }

                    public void handleData(ZdzInviteRecordResp resp) {
                        super.onData(resp);
                        // A response with at least one record clears both flags and appends its
                        // rows.
                        if (resp.getResult() != null && resp.getResult().size() > 0) {
                            loadingFlag.set(false);
                            errorFlag.set(false);
                            addRecords(resp.getResult());
                        } else {
                            //没有记录时 loadingFlag 置为 true
                            loadingFlag.set(true);
                            errorFlag.set(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure leaves existing rows in place and only dismisses the dialog and
                        // switches the flags to the error state.
                        super.onError(e);
                        ZdzExtensionRecordViewModel.this.dismissDialog();
                        loadingFlag.set(false);
                        errorFlag.set(true);
                    }
                });
    }
}
