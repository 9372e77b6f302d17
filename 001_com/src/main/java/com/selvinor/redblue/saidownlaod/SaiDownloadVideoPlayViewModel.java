/*
 * Data-binding holder for an icon and a visibility flag that starts hidden; nothing here sets
 * either after construction.
 */
package com.selvinor.redblue.saidownlaod;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.core.data.Repository;

import com.garlabex.base.BaseViewModel;

public class SaiDownloadVideoPlayViewModel extends BaseViewModel<Repository> {
    public ObservableField<Drawable> iconDrawable = new ObservableField<>();
    public ObservableField<Boolean> visible = new ObservableField<>(false);

    public SaiDownloadVideoPlayViewModel(@NonNull Application application, Repository model) {
        super(application, model);

    }

    /**
     * Empty body: progress reported here is ignored and changes no field.
     */
    public void updateProgress(int currentPosition, int duration, int secondProgress) {

    }
}
