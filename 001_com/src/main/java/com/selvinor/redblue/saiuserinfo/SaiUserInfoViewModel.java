/*
 * View model for the user-info screen that only passes the Application to BaseViewModel, typed
 * with DefaultModel.
 */
package com.selvinor.redblue.saiuserinfo;

import android.app.Application;

import androidx.annotation.NonNull;

import common.mvvm.model.DefaultModel;

import com.garlabex.base.BaseViewModel;

public class SaiUserInfoViewModel extends BaseViewModel<DefaultModel> {
    public SaiUserInfoViewModel(@NonNull Application application) {
        super(application);
    }
}
