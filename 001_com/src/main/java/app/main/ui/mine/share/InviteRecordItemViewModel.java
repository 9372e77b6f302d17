/*
 * Wraps one invite record as a list row. The constructor copies the avatar URL, nickname and
 * creation time into observable fields once, and nothing here updates them afterwards.
 */
package app.main.ui.mine.share;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import mvvm.base.ItemViewModel;

import com.garvinex.zdzact.zdzmine.zdzshare.ZdzExtensionRecordViewModel;
import com.garvinex.zdzbeans.ZdzInviteRecordResp;

public class InviteRecordItemViewModel extends ItemViewModel<ZdzExtensionRecordViewModel> {

    public ObservableField<String> avatarUrl = new ObservableField<>();

    public ObservableField<String> nickname = new ObservableField<>();

    public ObservableField<String> registerTime = new ObservableField<>();

    public InviteRecordItemViewModel(@NonNull ZdzExtensionRecordViewModel viewModel, ZdzInviteRecordResp.RecordBean data) {
        super(viewModel);

        avatarUrl.set(data.getPic());
        nickname.set(data.getNickname());
        // create_time is appended unchanged after the "注册时间：" prefix.
        registerTime.set("注册时间：" + data.getCreate_time());
    }

}
