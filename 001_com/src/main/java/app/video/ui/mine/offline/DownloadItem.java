package app.video.ui.mine.offline;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.ads.FileSizeUtils;

import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.RxBus;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadVideoViewModel;
import com.garvinex.zdzbeans.ZdzDownloadInfoEntry;
import com.garvinex.zdzbeans.ZdzDownloadVideoStatusEvent;

import mvvm.base.ItemViewModel;

/**
 * One download in progress: the engine's task (downloadInfo) with the episode's cover and name.
 */
public class DownloadItem extends ItemViewModel<ZdzDownloadVideoViewModel> {
    public ObservableField<Boolean> isSelected = new ObservableField<>(false);
    public ObservableField<String> sizeText = new ObservableField<>("");
    public ObservableField<String> statusText = new ObservableField<>("");
    public ZdzDownloadInfoEntry downloadInfo;
    public String resource;
    public String coverUrl;
    public String name;
    public BindingCommand clickCommand = new BindingCommand(this::toggleSelected);

    public DownloadItem(@NonNull ZdzDownloadVideoViewModel viewModel, ZdzDownloadInfoEntry downloadInfo, String coverUrl, String name) {
        super(viewModel);
        this.coverUrl = coverUrl;
        this.name = name;
        updateInfo(downloadInfo);
    }

    /**
     * Takes the task's latest state from the engine; statuses 1 and 2 are still loading, 3 failed.
     * A task found done (4) while polling makes the list ask the engine again, so it moves to the
     * finished tab.
     */
    public void updateInfo(ZdzDownloadInfoEntry info) {
        downloadInfo = info;
        resource = info.getResource();
        sizeText.set(FileSizeUtils.formatSize(info.getDownload_size()));
        statusText.set(info.getDownload_status() == 1 || info.getDownload_status() == 2 ? "下载中" : info.getDownload_status() == 4 ? "下载完成" : "下载失败");
        if (info.getDownload_status() == 4) {
            RxBus.getDefault().post(new ZdzDownloadVideoStatusEvent());
        }
    }

    /**
     * Toggles only in edit mode (allSelected) and keeps the select-all label in step, as the
     * finished items do.
     */
    private void toggleSelected() {
        if (viewModel.allSelected.get()) {
            isSelected.set(!isSelected.get());
            if (isSelected.get()) {
                viewModel.selectedItems.add(this);
                if (viewModel.items.size() == viewModel.selectedItems.size()) {
                    viewModel.selectAllText.set("取消全选");
                }
            } else {
                viewModel.selectedItems.remove(this);
                viewModel.selectAllText.set("全选");
            }
        }
    }
}
