package com.garvinex.zdzact.zdzvideodetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzBarrageBean;
import com.garvinex.zdzbeans.ZdzBarrageResp;
import com.garvinex.zdzbeans.ZdzUserInfo;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import core.app.ui.items.CommentItemViewModel;
import core.app.ui.items.ImageViewModel;
import core.mvvm.bus.event.MutableLiveData2;
import core.mvvm.data.AppRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZdzDetailViewModel extends BaseViewModel<AppRepository> {
  public MutableLiveData2<Integer> countEvent;

  public MutableLiveData2<List<ZdzBarrageBean>> barrageEvent;

  public MutableLiveData2<Void> refreshEvent;

  public ObservableArrayList<CommentItemViewModel> commentItems;

  /**
   * type 1 and 2 select among image items, 3 among comment items, 4 only forwards pos as a count;
   * other types do nothing. A pos outside the list clears every selection.
   */
  public void updateSelection(int type, int pos) {

    switch (type) {
      case 1:
      case 2:
        // Exactly one item ends up selected, because every other item is cleared in the same pass.
        for (int i = 0; i < items.size(); i++) {
          if (pos == i) {
            items.get(i).selected.set(true);
          } else {
            items.get(i).selected.set(false);
          }

        }
        break;
      case 3:
        for (int i = 0; i < commentItems.size(); i++) {
          if (pos == i) {
            //选中
            commentItems.get(i).selected.set(true);
          } else {
            //清除其他item的选中
            commentItems.get(i).selected.set(false);
          }
        }

        break;
      case 4:
        countEvent.setValue(pos);
        break;
    }

  }

  public void loadBarrages(int vodId, int mapId) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("vod_id", vodId);
    map.put("vod_map_id", mapId);
    // Requests barrages from time 0 up to a fixed end of 10000, regardless of the video's actual
    // length.
    map.put("start_time", 0);
    int endTime = 10000;
    map.put("end_time", endTime);
    ApiClient.getInstance().getBarrageList(map).subscribe(new SimpleDataSubscriber() {
      @NonNull
      @Override
      public Class<ZdzBarrageResp> getDataClass() {
        return ZdzBarrageResp.class;
      }

      @Override
      public void onFinish(boolean isOk, @Nullable Object data, @Nullable Throwable error) {

        handleBarrageResult(isOk, (ZdzBarrageResp) data, error);
      }

      public void handleBarrageResult(boolean isOk, @Nullable ZdzBarrageResp data,
          @Nullable Throwable error) {
        ArrayList<ZdzBarrageBean> list = new ArrayList<>();
        String notice1 = BaseApp.getInstance().getSysInitBean().getSys_conf().getDanmu_notice1();
        // data is dereferenced even when isOk is false, so this path relies on a non-null
        // response; an empty result still yields a list of just the two notices.
        if (data.getResult().size() > 0) {
          list.addAll(data.getResult());
        }

        String notice2 = BaseApp.getInstance().getSysInitBean().getSys_conf().getDanmu_notice2();

        // The configured notices always head the barrage list
        list.add(0, new ZdzBarrageBean(6, notice2, 1));
        // Inserting at index 0 twice puts notice1 ahead of notice2, so both notices lead the list
        // with notice1 first, whatever the server returned.
        list.add(0, new ZdzBarrageBean(5, notice1, 1));
        barrageEvent.setValue(list);
      }

    });
  }

  public ObservableArrayList<ImageViewModel> items;

  public ObservableField<ZdzUserInfo> userInfo;

  public ObservableField<Boolean> isFavorite, isLiked, isCollected;

  public ObservableField<Boolean> isLoading;
}
