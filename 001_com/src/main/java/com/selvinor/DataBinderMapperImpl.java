/*
 * Turns a layout resource id and its inflated root view into the matching typed ViewDataBinding,
 * and answers the reverse lookups a DataBinderMapper must support. A layout id first goes through
 * layoutCodes to a dense index from 1 to 51. That index picks one of two switch methods, in blocks
 * of 50, and the chosen case checks the root view's tag before it constructs the binding.
 * LayoutIdMap turns the same tag strings back into layout ids, BrNameMap turns binding variable
 * ids into names, and collectDependencies hands back three more mappers from libraries. All four
 * tables are static and are filled in static initializers when the class loads, before any lookup
 * can run.
 */
package com.selvinor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import data.layout.binding.ActionbarBackBindingImpl;
import data.layout.binding.ActivityMainBindingImpl;
import data.layout.binding.SaiAcitivitySplashBindingImpl;
import data.layout.binding.SaiActivityAdSplashBindingImpl;
import data.layout.binding.SaiActivityCollectionBindingImpl;
import data.layout.binding.SaiActivityCollectionListBindingImpl;
import data.layout.binding.SaiActivityDownloadBindingImpl;
import data.layout.binding.SaiActivityDownloadCompleteSecondBindingImpl;
import data.layout.binding.SaiActivityDownloadVideoBindingImpl;
import data.layout.binding.SaiActivityDownloadVideoPlayBindingImpl;
import data.layout.binding.SaiActivityExtensionRecordBindingImpl;
import data.layout.binding.SaiActivityHistoryBindingImpl;
import data.layout.binding.SaiActivityLoginBindingImpl;
import data.layout.binding.SaiActivityRegisterBindingImpl;
import data.layout.binding.SaiActivitySearchVideoBindingImpl;
import data.layout.binding.SaiActivitySettingBindingImpl;
import data.layout.binding.SaiActivityVideoPlayDetailBindingImpl;
import data.layout.binding.SaiAtFeedbacklistBindingImpl;
import data.layout.binding.SaiAtInviteCodeBindingImpl;
import data.layout.binding.SaiAtUserinfoBindingImpl;
import data.layout.binding.SaiDialogSearchCacheClearBindingImpl;
import data.layout.binding.SaiDialogSearchHistoryClearBindingImpl;
import data.layout.binding.SaiFgClassifyBindingImpl;
import data.layout.binding.SaiFgDetailBindingImpl;
import data.layout.binding.SaiFgSearchContentListBindingImpl;
import data.layout.binding.SaiFragmentChannelLookBindingImpl;
import data.layout.binding.SaiFragmentDownloadCompleteBindingImpl;
import data.layout.binding.SaiFragmentMineBindingImpl;
import data.layout.binding.SaiFragmentRankNewBindingImpl;
import data.layout.binding.SaiItemDownloadCompleteSecondBindingImpl;
import data.layout.binding.SaiItemDownnloadCompleteVideoBindingImpl;
import data.layout.binding.SaiItemDownnloadingVideoBindingImpl;
import data.layout.binding.SaiItemExtensionRecordBindingImpl;
import data.layout.binding.SaiItemHomeSearchHotSearchBindingImpl;
import data.layout.binding.SaiItemLookChannnelFilterBindingImpl;
import data.layout.binding.SaiItemLookChannnelFilterCommonBindingImpl;
import data.layout.binding.SaiItemLookChannnelSearchResultBindingImpl;
import data.layout.binding.SaiItemMineCollectionBindingImpl;
import data.layout.binding.SaiItemMineHistoryBindingImpl;
import data.layout.binding.SaiItemPopLandTvSetNumBindingImpl;
import data.layout.binding.SaiItemPopTvSetNumBindingImpl;
import data.layout.binding.SaiItemPopTvSetNumDownloadBindingImpl;
import data.layout.binding.SaiItemSearchExtendListBindingImpl;
import data.layout.binding.SaiItemSearchResultComicBindingImpl;
import data.layout.binding.SaiItemSearchResultMovieBindingImpl;
import data.layout.binding.SaiItemSearchResultTvBindingImpl;
import data.layout.binding.SaiItemSearchResultVarietyBindingImpl;
import data.layout.binding.SaiItemVideoPlayTvSetNumBindingImpl;
import data.layout.binding.SaiItemVideoPlayVarietySetNumBindingImpl;
import data.layout.binding.SaiVwFooterBottomlineBindingImpl;
import data.layout.binding.SaiVwNoNetBindingImpl;

import com.violetele.zdvod.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method overrides a DataBinderMapper hook. The two internalGetViewDataBinding methods
 * are helpers that the single-view getDataBinder calls once it knows the dense index, and they
 * depend on the index numbering in layoutCodes staying the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to internal 1-based binding indexes.
  public static final SparseIntArray layoutCodes = new SparseIntArray(51);

  static {
    // The puts hand out consecutive indexes starting at 1, and every index must match a case label
    // in one of the two switch methods below. Index 0 is never assigned because SparseIntArray.get
    // returns 0 for a key it lacks, and getDataBinder reads 0 as a layout this mapper does not
    // know.
    layoutCodes.put(R.layout.actionbar_back, 1);
    layoutCodes.put(R.layout.activity_main, 2);
    layoutCodes.put(R.layout.sai_acitivity_splash, 3);
    layoutCodes.put(R.layout.sai_activity_ad_splash, 4);
    layoutCodes.put(R.layout.sai_activity_collection, 5);
    layoutCodes.put(R.layout.sai_activity_collection_list, 6);
    layoutCodes.put(R.layout.sai_activity_download, 7);
    layoutCodes.put(R.layout.sai_activity_download_complete_second, 8);
    layoutCodes.put(R.layout.sai_activity_download_video, 9);
    layoutCodes.put(R.layout.sai_activity_download_video_play, 10);
    layoutCodes.put(R.layout.sai_activity_extension_record, 11);
    layoutCodes.put(R.layout.sai_activity_history, 12);
    layoutCodes.put(R.layout.sai_activity_login, 13);
    layoutCodes.put(R.layout.sai_activity_register, 14);
    layoutCodes.put(R.layout.sai_activity_search_video, 15);
    layoutCodes.put(R.layout.sai_activity_setting, 16);
    layoutCodes.put(R.layout.sai_activity_video_play_detail, 17);
    layoutCodes.put(R.layout.sai_at_feedbacklist, 18);
    layoutCodes.put(R.layout.sai_at_invite_code, 19);
    layoutCodes.put(R.layout.sai_at_userinfo, 20);
    layoutCodes.put(R.layout.sai_dialog_search_cache_clear, 21);
    layoutCodes.put(R.layout.sai_dialog_search_history_clear, 22);
    layoutCodes.put(R.layout.sai_fg_classify, 23);
    layoutCodes.put(R.layout.sai_fg_detail, 24);
    layoutCodes.put(R.layout.sai_fg_search_content_list, 25);
    layoutCodes.put(R.layout.sai_fragment_channel_look, 26);
    layoutCodes.put(R.layout.sai_fragment_download_complete, 27);
    layoutCodes.put(R.layout.sai_fragment_mine, 28);
    layoutCodes.put(R.layout.sai_fragment_rank_new, 29);
    layoutCodes.put(R.layout.sai_item_download_complete_second, 30);
    layoutCodes.put(R.layout.sai_item_downnload_complete_video, 31);
    layoutCodes.put(R.layout.sai_item_downnloading_video, 32);
    layoutCodes.put(R.layout.sai_item_extension_record, 33);
    layoutCodes.put(R.layout.sai_item_home_search_hot_search, 34);
    layoutCodes.put(R.layout.sai_item_look_channnel_filter, 35);
    layoutCodes.put(R.layout.sai_item_look_channnel_filter_common, 36);
    layoutCodes.put(R.layout.sai_item_look_channnel_search_result, 37);
    layoutCodes.put(R.layout.sai_item_mine_collection, 38);
    layoutCodes.put(R.layout.sai_item_mine_history, 39);
    layoutCodes.put(R.layout.sai_item_pop_land_tv_set_num, 40);
    layoutCodes.put(R.layout.sai_item_pop_tv_set_num, 41);
    layoutCodes.put(R.layout.sai_item_pop_tv_set_num_download, 42);
    layoutCodes.put(R.layout.sai_item_search_extend_list, 43);
    layoutCodes.put(R.layout.sai_item_search_result_comic, 44);
    layoutCodes.put(R.layout.sai_item_search_result_movie, 45);
    layoutCodes.put(R.layout.sai_item_search_result_tv, 46);
    layoutCodes.put(R.layout.sai_item_search_result_variety, 47);
    layoutCodes.put(R.layout.sai_item_video_play_tv_set_num, 48);
    layoutCodes.put(R.layout.sai_item_video_play_variety_set_num, 49);
    // Index 50 is the last one that internalGetViewDataBinding0 serves, since (50 - 1) / 50 is 0.
    layoutCodes.put(R.layout.sai_vw_footer_bottomline, 50);
    // Index 51 is alone in the second block: (51 - 1) / 50 is 1, so internalGetViewDataBinding1
    // serves it. A layout added after this one needs its case in that method, not the first.
    layoutCodes.put(R.layout.sai_vw_no_net, 51);
  }

  /**
   * Builds the binding for indexes 1 to 50. For each index, the view's tag must equal 'layout/' +
   * layout name + '_0' for that layout. On a match it constructs that layout's binding class from
   * the component and view. On a mismatch it throws, so a view from a different layout is never
   * given the wrong binding.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case either returns a new binding or throws, so no case falls through into the next
    // one.
    switch(internalId) {
      case  1:
        // equals is called on the string literal, so a tag that is not a String just fails the
        // match and never causes a cast error. getDataBinder has already thrown for a null tag
        // before this point.
        if ("layout/actionbar_back_0".equals(tag)) {
          return new ActionbarBackBindingImpl(component, view);
        }
        // The message carries the received tag. Passing a view tagged 'layout/activity_main_0'
        // with index 1, for example, gives 'The tag for actionbar_back is invalid. Received:
        // layout/activity_main_0'.
        throw new IllegalArgumentException("The tag for actionbar_back is invalid. Received: " + tag);
      case  2:
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      case  3:
        if ("layout/sai_acitivity_splash_0".equals(tag)) {
          return new SaiAcitivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_acitivity_splash is invalid. Received: " + tag);
      case  4:
        if ("layout/sai_activity_ad_splash_0".equals(tag)) {
          return new SaiActivityAdSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_ad_splash is invalid. Received: " + tag);
      case  5:
        if ("layout/sai_activity_collection_0".equals(tag)) {
          return new SaiActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_collection is invalid. Received: " + tag);
      case  6:
        if ("layout/sai_activity_collection_list_0".equals(tag)) {
          return new SaiActivityCollectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_collection_list is invalid. Received: " + tag);
      case  7:
        if ("layout/sai_activity_download_0".equals(tag)) {
          return new SaiActivityDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_download is invalid. Received: " + tag);
      case  8:
        if ("layout/sai_activity_download_complete_second_0".equals(tag)) {
          return new SaiActivityDownloadCompleteSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_download_complete_second is invalid. Received: " + tag);
      case  9:
        if ("layout/sai_activity_download_video_0".equals(tag)) {
          return new SaiActivityDownloadVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_download_video is invalid. Received: " + tag);
      case  10:
        if ("layout/sai_activity_download_video_play_0".equals(tag)) {
          return new SaiActivityDownloadVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_download_video_play is invalid. Received: " + tag);
      case  11:
        if ("layout/sai_activity_extension_record_0".equals(tag)) {
          return new SaiActivityExtensionRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_extension_record is invalid. Received: " + tag);
      case  12:
        if ("layout/sai_activity_history_0".equals(tag)) {
          return new SaiActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_history is invalid. Received: " + tag);
      case  13:
        if ("layout/sai_activity_login_0".equals(tag)) {
          return new SaiActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_login is invalid. Received: " + tag);
      case  14:
        if ("layout/sai_activity_register_0".equals(tag)) {
          return new SaiActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_register is invalid. Received: " + tag);
      case  15:
        if ("layout/sai_activity_search_video_0".equals(tag)) {
          return new SaiActivitySearchVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_search_video is invalid. Received: " + tag);
      case  16:
        if ("layout/sai_activity_setting_0".equals(tag)) {
          return new SaiActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_setting is invalid. Received: " + tag);
      case  17:
        if ("layout/sai_activity_video_play_detail_0".equals(tag)) {
          return new SaiActivityVideoPlayDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_activity_video_play_detail is invalid. Received: " + tag);
      case  18:
        if ("layout/sai_at_feedbacklist_0".equals(tag)) {
          return new SaiAtFeedbacklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_at_feedbacklist is invalid. Received: " + tag);
      case  19:
        if ("layout/sai_at_invite_code_0".equals(tag)) {
          return new SaiAtInviteCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_at_invite_code is invalid. Received: " + tag);
      case  20:
        if ("layout/sai_at_userinfo_0".equals(tag)) {
          return new SaiAtUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_at_userinfo is invalid. Received: " + tag);
      case  21:
        if ("layout/sai_dialog_search_cache_clear_0".equals(tag)) {
          return new SaiDialogSearchCacheClearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_dialog_search_cache_clear is invalid. Received: " + tag);
      case  22:
        if ("layout/sai_dialog_search_history_clear_0".equals(tag)) {
          return new SaiDialogSearchHistoryClearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_dialog_search_history_clear is invalid. Received: " + tag);
      case  23:
        if ("layout/sai_fg_classify_0".equals(tag)) {
          return new SaiFgClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_fg_classify is invalid. Received: " + tag);
      case  24:
        if ("layout/sai_fg_detail_0".equals(tag)) {
          return new SaiFgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_fg_detail is invalid. Received: " + tag);
      case  25:
        if ("layout/sai_fg_search_content_list_0".equals(tag)) {
          return new SaiFgSearchContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_fg_search_content_list is invalid. Received: " + tag);
      case  26:
        if ("layout/sai_fragment_channel_look_0".equals(tag)) {
          return new SaiFragmentChannelLookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_fragment_channel_look is invalid. Received: " + tag);
      case  27:
        if ("layout/sai_fragment_download_complete_0".equals(tag)) {
          return new SaiFragmentDownloadCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_fragment_download_complete is invalid. Received: " + tag);
      case  28:
        if ("layout/sai_fragment_mine_0".equals(tag)) {
          return new SaiFragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_fragment_mine is invalid. Received: " + tag);
      case  29:
        if ("layout/sai_fragment_rank_new_0".equals(tag)) {
          return new SaiFragmentRankNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_fragment_rank_new is invalid. Received: " + tag);
      case  30:
        if ("layout/sai_item_download_complete_second_0".equals(tag)) {
          return new SaiItemDownloadCompleteSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_download_complete_second is invalid. Received: " + tag);
      case  31:
        if ("layout/sai_item_downnload_complete_video_0".equals(tag)) {
          return new SaiItemDownnloadCompleteVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_downnload_complete_video is invalid. Received: " + tag);
      case  32:
        if ("layout/sai_item_downnloading_video_0".equals(tag)) {
          return new SaiItemDownnloadingVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_downnloading_video is invalid. Received: " + tag);
      case  33:
        if ("layout/sai_item_extension_record_0".equals(tag)) {
          return new SaiItemExtensionRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_extension_record is invalid. Received: " + tag);
      case  34:
        if ("layout/sai_item_home_search_hot_search_0".equals(tag)) {
          return new SaiItemHomeSearchHotSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_home_search_hot_search is invalid. Received: " + tag);
      case  35:
        if ("layout/sai_item_look_channnel_filter_0".equals(tag)) {
          return new SaiItemLookChannnelFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_look_channnel_filter is invalid. Received: " + tag);
      case  36:
        if ("layout/sai_item_look_channnel_filter_common_0".equals(tag)) {
          return new SaiItemLookChannnelFilterCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_look_channnel_filter_common is invalid. Received: " + tag);
      case  37:
        if ("layout/sai_item_look_channnel_search_result_0".equals(tag)) {
          return new SaiItemLookChannnelSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_look_channnel_search_result is invalid. Received: " + tag);
      case  38:
        if ("layout/sai_item_mine_collection_0".equals(tag)) {
          return new SaiItemMineCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_mine_collection is invalid. Received: " + tag);
      case  39:
        if ("layout/sai_item_mine_history_0".equals(tag)) {
          return new SaiItemMineHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_mine_history is invalid. Received: " + tag);
      case  40:
        if ("layout/sai_item_pop_land_tv_set_num_0".equals(tag)) {
          return new SaiItemPopLandTvSetNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_pop_land_tv_set_num is invalid. Received: " + tag);
      case  41:
        if ("layout/sai_item_pop_tv_set_num_0".equals(tag)) {
          return new SaiItemPopTvSetNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_pop_tv_set_num is invalid. Received: " + tag);
      case  42:
        if ("layout/sai_item_pop_tv_set_num_download_0".equals(tag)) {
          return new SaiItemPopTvSetNumDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_pop_tv_set_num_download is invalid. Received: " + tag);
      case  43:
        if ("layout/sai_item_search_extend_list_0".equals(tag)) {
          return new SaiItemSearchExtendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_search_extend_list is invalid. Received: " + tag);
      case  44:
        if ("layout/sai_item_search_result_comic_0".equals(tag)) {
          return new SaiItemSearchResultComicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_search_result_comic is invalid. Received: " + tag);
      case  45:
        if ("layout/sai_item_search_result_movie_0".equals(tag)) {
          return new SaiItemSearchResultMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_search_result_movie is invalid. Received: " + tag);
      case  46:
        if ("layout/sai_item_search_result_tv_0".equals(tag)) {
          return new SaiItemSearchResultTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_search_result_tv is invalid. Received: " + tag);
      case  47:
        if ("layout/sai_item_search_result_variety_0".equals(tag)) {
          return new SaiItemSearchResultVarietyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_search_result_variety is invalid. Received: " + tag);
      case  48:
        if ("layout/sai_item_video_play_tv_set_num_0".equals(tag)) {
          return new SaiItemVideoPlayTvSetNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_video_play_tv_set_num is invalid. Received: " + tag);
      case  49:
        if ("layout/sai_item_video_play_variety_set_num_0".equals(tag)) {
          return new SaiItemVideoPlayVarietySetNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_item_video_play_variety_set_num is invalid. Received: " + tag);
      case  50:
        if ("layout/sai_vw_footer_bottomline_0".equals(tag)) {
          return new SaiVwFooterBottomlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_vw_footer_bottomline is invalid. Received: " + tag);
    }
    // Reached only for an index with no case here, such as 0 or anything above 50. getDataBinder's
    // block arithmetic sends only 1 to 50 here, and each of those has a case.
    return null;
  }

  /**
   * Second block, covering indexes 51 to 100 by the division in getDataBinder. Only 51 has a case,
   * and it uses the same tag check and the same kind of exception as the first block.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // A one-case switch keeps this method in the same shape as the first block, so more indexes
    // can be added here as extra cases.
    switch(internalId) {
      case  51:
        if ("layout/sai_vw_no_net_0".equals(tag)) {
          return new SaiVwNoNetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sai_vw_no_net is invalid. Received: " + tag);
    }
    // Returns null for indexes 52 to 100. layoutCodes produces none of them.
    return null;
  }

  /**
   * Entry point for a binding over a single root view. The layout id is mapped to its dense index,
   * the root view must carry a tag, and the index goes to the helper for its block of 50. A layout
   * id that is not in layoutCodes gives null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id it does not hold. That 0 fails the test below
    // and leads to the final return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Any positive value here is one of the indexes 1 to 51 assigned in the static block.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so this method never asks
      // views of other layouts to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag can't be checked against its expected tag. The
        // method therefore fails with an exception rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 per lookup method.
      switch((localizedLayoutId - 1) / 50) {
        // Indexes 1 to 50. For example, index 17 gives (17 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Indexes 51 to 100. For example, index 51 gives (51 - 1) / 50 = 1. There is no case 2, so
        // an index of 101 or more would drop out of the switch to the return null below.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not in layoutCodes. Every known id either returns a binding or throws
    // inside the switch.
    return null;
  }

  /**
   * Lists further mappers of the libraries this module binds against, so lookups can also cover
   * their layouts and variables. A new list is built on each call, and its initial capacity of 3
   * matches the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper from the data binding base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This entry and the next come from the same binding collection adapter library: one for its
    // core package and one for its recyclerview package.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Converts a layout tag such as 'layout/sai_vw_no_net_0' into its layout resource id through
   * LayoutIdMap. It returns 0 for a null tag or for a tag that is not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return answers a null tag without a map lookup. The result is 0 either way, since
    // no null key is ever stored.
    if(tag == null) {
      return 0;
    }
    // The value is held as an Integer and tested before unboxing. Unboxing a missing entry
    // straight into an int would throw a NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through BrNameMap; for example, 10 gives 'viewModel'.
   * SparseArray.get returns null for an id with no entry, and that null is passed back unchanged,
   * so callers must handle it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNameMap.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Variant for a layout whose root is several views. It returns null for null or empty input, for
   * a layout id not in layoutCodes, and for a known layout whose first view has a tag. Its only
   * other outcome is the RuntimeException when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first, so views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same dense-index lookup as the single-view method, where 0 means the layout is not one
    // of the 51 listed.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No path through this method constructs a binding, so every call that does not throw ends
    // here with null.
    return null;
  }

  /**
   * Reverse table for getLayoutId, keyed by the same tag strings the switch cases compare against.
   * A key added or renamed on one side must also change on the other, or getLayoutId and
   * getDataBinder will disagree about which layout a tag belongs to.
   */
  public static class LayoutIdMap {

    /**
     * Sized for the 51 layouts that layoutCodes also lists.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(51);

    static {
      // Each key is the layout file name written as 'layout/' + name + '_0', the same string that
      // the switch case for that layout checks against the view tag.
      layoutIds.put("layout/actionbar_back_0", R.layout.actionbar_back);
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/sai_acitivity_splash_0", R.layout.sai_acitivity_splash);
      layoutIds.put("layout/sai_activity_ad_splash_0", R.layout.sai_activity_ad_splash);
      layoutIds.put("layout/sai_activity_collection_0", R.layout.sai_activity_collection);
      layoutIds.put("layout/sai_activity_collection_list_0", R.layout.sai_activity_collection_list);
      layoutIds.put("layout/sai_activity_download_0", R.layout.sai_activity_download);
      layoutIds.put("layout/sai_activity_download_complete_second_0", R.layout.sai_activity_download_complete_second);
      layoutIds.put("layout/sai_activity_download_video_0", R.layout.sai_activity_download_video);
      layoutIds.put("layout/sai_activity_download_video_play_0", R.layout.sai_activity_download_video_play);
      layoutIds.put("layout/sai_activity_extension_record_0", R.layout.sai_activity_extension_record);
      layoutIds.put("layout/sai_activity_history_0", R.layout.sai_activity_history);
      layoutIds.put("layout/sai_activity_login_0", R.layout.sai_activity_login);
      layoutIds.put("layout/sai_activity_register_0", R.layout.sai_activity_register);
      layoutIds.put("layout/sai_activity_search_video_0", R.layout.sai_activity_search_video);
      layoutIds.put("layout/sai_activity_setting_0", R.layout.sai_activity_setting);
      layoutIds.put("layout/sai_activity_video_play_detail_0", R.layout.sai_activity_video_play_detail);
      layoutIds.put("layout/sai_at_feedbacklist_0", R.layout.sai_at_feedbacklist);
      layoutIds.put("layout/sai_at_invite_code_0", R.layout.sai_at_invite_code);
      layoutIds.put("layout/sai_at_userinfo_0", R.layout.sai_at_userinfo);
      layoutIds.put("layout/sai_dialog_search_cache_clear_0", R.layout.sai_dialog_search_cache_clear);
      layoutIds.put("layout/sai_dialog_search_history_clear_0", R.layout.sai_dialog_search_history_clear);
      layoutIds.put("layout/sai_fg_classify_0", R.layout.sai_fg_classify);
      layoutIds.put("layout/sai_fg_detail_0", R.layout.sai_fg_detail);
      layoutIds.put("layout/sai_fg_search_content_list_0", R.layout.sai_fg_search_content_list);
      layoutIds.put("layout/sai_fragment_channel_look_0", R.layout.sai_fragment_channel_look);
      layoutIds.put("layout/sai_fragment_download_complete_0", R.layout.sai_fragment_download_complete);
      layoutIds.put("layout/sai_fragment_mine_0", R.layout.sai_fragment_mine);
      layoutIds.put("layout/sai_fragment_rank_new_0", R.layout.sai_fragment_rank_new);
      layoutIds.put("layout/sai_item_download_complete_second_0", R.layout.sai_item_download_complete_second);
      layoutIds.put("layout/sai_item_downnload_complete_video_0", R.layout.sai_item_downnload_complete_video);
      layoutIds.put("layout/sai_item_downnloading_video_0", R.layout.sai_item_downnloading_video);
      layoutIds.put("layout/sai_item_extension_record_0", R.layout.sai_item_extension_record);
      layoutIds.put("layout/sai_item_home_search_hot_search_0", R.layout.sai_item_home_search_hot_search);
      layoutIds.put("layout/sai_item_look_channnel_filter_0", R.layout.sai_item_look_channnel_filter);
      layoutIds.put("layout/sai_item_look_channnel_filter_common_0", R.layout.sai_item_look_channnel_filter_common);
      layoutIds.put("layout/sai_item_look_channnel_search_result_0", R.layout.sai_item_look_channnel_search_result);
      layoutIds.put("layout/sai_item_mine_collection_0", R.layout.sai_item_mine_collection);
      layoutIds.put("layout/sai_item_mine_history_0", R.layout.sai_item_mine_history);
      layoutIds.put("layout/sai_item_pop_land_tv_set_num_0", R.layout.sai_item_pop_land_tv_set_num);
      layoutIds.put("layout/sai_item_pop_tv_set_num_0", R.layout.sai_item_pop_tv_set_num);
      layoutIds.put("layout/sai_item_pop_tv_set_num_download_0", R.layout.sai_item_pop_tv_set_num_download);
      layoutIds.put("layout/sai_item_search_extend_list_0", R.layout.sai_item_search_extend_list);
      layoutIds.put("layout/sai_item_search_result_comic_0", R.layout.sai_item_search_result_comic);
      layoutIds.put("layout/sai_item_search_result_movie_0", R.layout.sai_item_search_result_movie);
      layoutIds.put("layout/sai_item_search_result_tv_0", R.layout.sai_item_search_result_tv);
      layoutIds.put("layout/sai_item_search_result_variety_0", R.layout.sai_item_search_result_variety);
      layoutIds.put("layout/sai_item_video_play_tv_set_num_0", R.layout.sai_item_video_play_tv_set_num);
      layoutIds.put("layout/sai_item_video_play_variety_set_num_0", R.layout.sai_item_video_play_variety_set_num);
      layoutIds.put("layout/sai_vw_footer_bottomline_0", R.layout.sai_vw_footer_bottomline);
      // Last entry. The map holds one key for each of the 51 layoutCodes entries, in the same
      // order.
      layoutIds.put("layout/sai_vw_no_net_0", R.layout.sai_vw_no_net);
    }
  }

  /**
   * Table behind convertBrIdToString, mapping each binding variable id to the variable's name.
   */
  public static class BrNameMap {

    /**
     * Holds 11 names for ids 0 through 10, with no gaps.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(11);

    static {
      // Id 0 is named '_all'. The ten named variables that follow take ids 1 to 10 in alphabetical
      // order of their names.
      brNames.put(0, "_all");
      brNames.put(1, "adapter");
      brNames.put(2, "currPosition");
      brNames.put(3, "fileName");
      brNames.put(4, "progress");
      brNames.put(5, "status");
      brNames.put(6, "toolbarViewModel");
      brNames.put(7, "tvAndComicAdapter");
      brNames.put(8, "typeAdapter");
      brNames.put(9, "varietyAdapter");
      // Highest id in the table. convertBrIdToString returns null for 11 and above, and for any
      // negative id.
      brNames.put(10, "viewModel");
    }
  }
}
