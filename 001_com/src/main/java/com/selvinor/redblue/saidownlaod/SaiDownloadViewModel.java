/*
 * Holds the state of a downloads screen that has two separate edit modes, each with its own label,
 * flag, event and command. Running a command flips its mode, swaps the label between its two fixed
 * texts, and then fires the matching event. Observers that read the flag or label in response
 * therefore see the new values. The two modes share no state.
 */
package com.selvinor.redblue.saidownlaod;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.lib.data.AppRepository;

import com.selvinor.redblue.toolbar.ToolbarViewModel;

public class SaiDownloadViewModel extends ToolbarViewModel<AppRepository> {
    public ObservableField<String> editLabel = new ObservableField<>("编辑");
    public ObservableField<String> secondEditLabel = new ObservableField<>("编辑");
    public ObservableField<Boolean> trueFlag = new ObservableField<>(true);
    public ObservableField<Boolean> falseFlag = new ObservableField<>(false);
    public ObservableBoolean editing = new ObservableBoolean(false);
    public ObservableBoolean secondEditing = new ObservableBoolean(false);

    public SaiDownloadViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        title.set("我的下载");
    }

    public b.s.c.e.a<Void> editEvent = new b.s.c.e.a<>();
    public b.s.c.e.a<Void> secondEditEvent = new b.s.c.e.a<>();

    public b.s.b.a.b_2 editCommand = new b.s.b.a.b_2<>(this::toggleEdit);
    public b.s.b.a.b_2 secondEditCommand = new b.s.b.a.b_2<>(this::toggleSecondEdit);

    /**
     * The branch is chosen from the current flag, so calling this twice returns the label and flag
     * to where they started. editEvent fires last, after both values have been updated.
     */
    private void toggleEdit() {
        if (editing.get()) {
            editLabel.set("编辑");
            editing.set(false);
        } else {
            editLabel.set("取消");
            editing.set(true);
        }
        editEvent.call();
    }

    /**
     * This works like toggleEdit but only touches the second label, flag and event, so either mode
     * can be on while the other is off.
     */
    private void toggleSecondEdit() {
        if (secondEditing.get()) {
            secondEditLabel.set("编辑");
            secondEditing.set(false);
        } else {
            secondEditLabel.set("取消");
            secondEditing.set(true);
        }
        secondEditEvent.call();
    }
}
