/*
 * Holds display state for one downloaded video as two observable fields. The first is a checked
 * flag that starts as false. The second is a thumbnail drawable that starts unset. Both are
 * created in the constructor after the base view model has received the application and the
 * service holder.
 */
package com.garvinex.zdzact.zdzdownlaod;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.network.ServiceHolder;

import com.garlabex.base.BaseViewModel;

public class ZdzDownloadVideoPlayViewModel extends BaseViewModel<ServiceHolder>
{
    public ObservableField<Boolean> isChecked;
    public ObservableField<Drawable> thumbnail;

    public ZdzDownloadVideoPlayViewModel(@NonNull Application application, ServiceHolder responseService)
    {
        super(application, responseService);
        isChecked = new ObservableField<>(false);
        thumbnail = new ObservableField<>();
    }

    public void setPlaybackState(int resId, int oldPlaybackState, int newPlaybackState)
    {


    }

}
