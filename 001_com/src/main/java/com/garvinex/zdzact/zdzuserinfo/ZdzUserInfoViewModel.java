/*
 * A view model with no members of its own; the Application goes to BaseViewModel, which is typed
 * by ServiceHolder.
 */
package com.garvinex.zdzact.zdzuserinfo;

import android.app.Application;

import androidx.annotation.NonNull;

import app.network.ServiceHolder;

import com.garlabex.base.BaseViewModel;

public class ZdzUserInfoViewModel extends BaseViewModel<ServiceHolder> {
    public ZdzUserInfoViewModel(@NonNull Application application) {
        super(application);
    }
}
