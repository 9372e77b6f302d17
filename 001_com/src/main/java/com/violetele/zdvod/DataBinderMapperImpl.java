/*
 * Maps each registered layout id to a constructor for its binding class. getDataBinder looks up
 * the id and calls that constructor with the component and the root view, so a layout missing from
 * the table gives null. The table is filled once, in the static block when the class loads, and is
 * only read after that. convertBrIdToString turns variable ids back into names for the binding
 * library.
 */
package com.violetele.zdvod;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

/**
 * The app's binding mapper (what a data-binding build generates): each layout id with the
 * binding class that binds it. A layout is registered with one line in the static block, e.g.
 * BINDINGS.put(R.layout.<name>, <Name>Binding::new).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id; a SparseArray keeps the int keys unboxed. A second put for the
     * same id replaces the first, so the last put for an id wins.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS =
            new SparseArray<>();

    static {
        // Each entry is a constructor reference of the form (component, view) -> new
        // Binding(component, view), so every binding class here needs a public constructor taking
        // exactly those two arguments.
        BINDINGS.put(R.layout.zdz_acitivity_splash, lib.app.databinding.SplashBinding::new);
        BINDINGS.put(R.layout.zdz_activity_ad_splash, lib.app.databinding.SplashAdBinding::new);
        BINDINGS.put(R.layout.zdz_activity_search_video, app.main.databinding.SearchActivityBinding::new);
        BINDINGS.put(R.layout.zdz_dialog_search_history_clear, app.binding.SearchBindingImpl::new);
        BINDINGS.put(R.layout.zdz_fg_search_content_list, app.binding.SearchContentBinding::new);
        BINDINGS.put(R.layout.zdz_item_home_search_hot_search, app.binding.RelativeBinding::new);
        BINDINGS.put(R.layout.zdz_item_search_extend_list, app.binding.SearchHistoryItemBinding::new);
        BINDINGS.put(R.layout.zdz_item_search_result, app.binding.VideoItemBinding::new);
        BINDINGS.put(R.layout.zdz_activity_download, app.module.databinding.ZdzActivityDownloadBinding::new);
        BINDINGS.put(R.layout.zdz_activity_download_video, app.binding.DownloadBindingImpl::new);
        BINDINGS.put(R.layout.zdz_fragment_download_complete, app.binding.DownloadCompleteBinding::new);
        BINDINGS.put(R.layout.zdz_activity_download_complete_second, app.module.databinding.ZdzActivityDownloadCompleteSecondBinding::new);
        BINDINGS.put(R.layout.zdz_activity_download_video_play, app.module.databinding.ZdzActivityDownloadVideoPlayBinding::new);
        BINDINGS.put(R.layout.zdz_item_downnloading_video, app.binding.DownloadItemBinding::new);
        // The sai_ layouts share this table with the zdz_ ones; the prefix plays no part in the
        // lookup.
        BINDINGS.put(R.layout.sai_item_downnload_complete_video, app.binding.DownloadCompleteItemBinding::new);
        BINDINGS.put(R.layout.sai_item_download_complete_second, app.binding.CompleteItemBinding::new);
        BINDINGS.put(R.layout.zdz_activity_history, app.core.binding.ActivityHistoryBinding::new);
        BINDINGS.put(R.layout.zdz_item_mine_history, app.binding.CoverItemBindingImpl::new);
        BINDINGS.put(R.layout.zdz_activity_collection_list, common.app.databinding.ZdzActivityCollectionListBinding::new);
        BINDINGS.put(R.layout.zdz_fragment_rank_new, app.binding.RankBinding::new);
        BINDINGS.put(R.layout.zdz_fg_classify, app.binding.ClassifyBinding::new);
        BINDINGS.put(R.layout.zdz_item_look_channnel_filter_row, app.binding.ChannelFilterRowBinding::new);
        BINDINGS.put(R.layout.zdz_at_invite_code, app.binding.InviteCodeBinding::new);
        BINDINGS.put(R.layout.zdz_at_userinfo, app.binding.ZdzAtUserinfoBinding::new);
        BINDINGS.put(R.layout.zdz_activity_extension_record, app.core.databinding.ZdzActivityExtensionRecordBinding::new);
        BINDINGS.put(R.layout.zdz_item_extension_record, app.binding.ExtensionRecordItemBinding::new);
        // Two different classes share the simple name SettingBinding: the settings screen uses the
        // one in lib.app.binding, and the clear-history dialog on the next line uses the one in
        // app.binding.
        BINDINGS.put(R.layout.zdz_activity_setting, lib.app.binding.SettingBinding::new);
        BINDINGS.put(R.layout.zdz_dialog_clear_history, app.binding.SettingBinding::new);
        BINDINGS.put(R.layout.activity_main, app.core.binding.MainBinding::new);
        BINDINGS.put(R.layout.zdz_activity_collection, app.vod.databinding.CollectionBinding::new);
        BINDINGS.put(R.layout.sai_item_mine_collection, app.binding.CollectionItemBinding::new);
        BINDINGS.put(R.layout.zdz_at_feedbacklist, shared.app.databinding.FeedbackListBinding::new);
        BINDINGS.put(R.layout.sai_activity_login, app.binding.LoginBindingImpl::new);
        BINDINGS.put(R.layout.zdz_activity_register, app.binding.RegisterFragmentBinding::new);
        BINDINGS.put(R.layout.sai_activity_video_play_detail, app.main.databinding.ZdzActivityVideoPlayDetailBinding::new);
        BINDINGS.put(R.layout.zdz_fg_detail, app.main.databinding.ZdzFgDetailBinding::new);
        // The set-number items for series and for variety shows bind with different classes: this
        // one with ImageItemBindingImpl, the next with CommentItemBinding.
        BINDINGS.put(R.layout.zdz_item_video_play_tv_set_num, app.binding.ImageItemBindingImpl::new);
        BINDINGS.put(R.layout.zdz_item_video_play_variety_set_num, app.binding.CommentItemBinding::new);
        BINDINGS.put(R.layout.zdz_fragment_channel_look, app.binding.LookCategoryBindingImpl::new);
        BINDINGS.put(R.layout.zdz_item_look_channnel_filter_common, app.binding.ChannelTypeItemBinding::new);
        BINDINGS.put(R.layout.zdz_item_look_channnel_filter, app.binding.ChannelFilterItemBindingImpl::new);
        BINDINGS.put(R.layout.zdz_item_look_channnel_search_result, app.binding.LookVideoItemBinding::new);
        // A new layout can go anywhere in this block, because order does not matter in a
        // SparseArray.
        BINDINGS.put(R.layout.zdz_fragment_mine, app.binding.MineBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // get returns null for an id that was never put, and that null goes back to the library
        // instead of an exception being thrown.
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        return binding == null ? null : binding.apply(bindingComponent, view);
    }

    /** The code has no BR class: its bindings name their variables by number (10, 1). */
    @Override
    public String convertBrIdToString(int id) {
        // Id 0 is the library's catch-all id and maps to "_all". Any other id becomes its own
        // digits, for example 10 gives "10", so the names this returns are numbers, not field
        // names.
        return id == 0 ? "_all" : String.valueOf(id);
    }
}
