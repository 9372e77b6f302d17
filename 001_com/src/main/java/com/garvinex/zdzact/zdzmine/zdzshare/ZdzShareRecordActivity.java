/*
 * Hosts the invite-record screen: it supplies the record layout, builds its view model from the
 * shared application and a new API client, and starts the first load from initData. onCreate sets
 * a light, transparent status bar after the base setup.
 */
package com.garvinex.zdzact.zdzmine.zdzshare;

import android.os.Bundle;

import app.core.databinding.ZdzActivityExtensionRecordBinding;
import app.navigation.ApiClientFactory;

import lib.mvvm.utils.StatusBarUtil;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;

public class ZdzShareRecordActivity extends BaseAt<ZdzActivityExtensionRecordBinding, ZdzExtensionRecordViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.loadRecords();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_activity_extension_record;
    }

    @Override
    public int initVariableId() {
        // Binding variable id for the view model; it is the same 10 the view model passes to its
        // row ItemBinding.
        return 10;
    }

    @Override
    public ZdzExtensionRecordViewModel initViewModel() {
        return new ZdzExtensionRecordViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }
}
