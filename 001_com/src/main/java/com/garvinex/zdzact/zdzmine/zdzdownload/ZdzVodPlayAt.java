/*
 * Plays one downloaded episode in a full-screen VideoView. initData reads the serialized entity
 * from the intent extra, shows its complete name as the title, wires the back button to finish,
 * and gives the entity's url to the view. The view is paused in onPause and stopped in onDestroy
 * before the base class tears the screen down.
 */
package com.garvinex.zdzact.zdzmine.zdzdownload;

import android.os.Bundle;

import app.module.databinding.ZdzActivityDownloadVideoPlayBinding;
import app.navigation.ApiClientFactory;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadVideoPlayViewModel;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;

/**
 * 离线播放: plays the downloaded episode of the extra "videoDownloadEntry" from its address.
 */
public class ZdzVodPlayAt extends BaseAt<ZdzActivityDownloadVideoPlayBinding, ZdzDownloadVideoPlayViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_activity_download_video_play;
    }

    @Override
    public int initVariableId() {
        // This value must match the binding id of the layout's viewModel variable. The detail
        // screen returns the same 10.
        return 10;
    }

    @Override
    public ZdzDownloadVideoPlayViewModel initViewModel() {
        return new ZdzDownloadVideoPlayViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }

    @Override
    public void initData() {
        super.initData();
        ZdzVideoDownloadEntity entity = (ZdzVideoDownloadEntity) getIntent().getSerializableExtra("videoDownloadEntry");
        binding.tvTitle.setText(entity.getComplete_name());
        binding.tvBack.setOnClickListener(v -> finish());
        // Playback starts in the prepared callback, so it begins once the file has loaded, with no
        // separate play step.
        binding.videoView.setOnPreparedListener(mp -> binding.videoView.start());
        binding.videoView.setVideoPath(entity.getUrl());
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        binding.videoView.stopPlayback();
        super.onDestroy();
    }
}
