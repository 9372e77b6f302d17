/*
 * Backs a collection screen with five independent edit toggles, each a command, flag, label and
 * one-shot event sharing the same numeral. A bound click runs the command's private toggle, which
 * flips the flag, rewrites the label, then fires the matching event. The five groups share no
 * state. The constructor must finish before any command runs, since it creates the flags and
 * labels the toggles read.
 */
package com.garvinex.zdzact.zdzmine.zdzcollection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import app.network.ServiceHolder;

import com.garvinex.zdzact.toolbar.ToolbarViewModel;

public class ZdzCollectionListViewModel extends ToolbarViewModel<ServiceHolder> {
    public BindingCommand commandOne;
    public ObservableBoolean editingOne;
    public ObservableField<String> labelOne;
    /**
     * The event carries no payload, so an observer has to read editingOne to learn which mode was
     * entered.
     */
    public SingleLiveEvent<Void> callbackOne  = new SingleLiveEvent<>() ;

    public BindingCommand commandTwo;
    public ObservableBoolean editingTwo;
    public ObservableField<String> labelTwo;
    public SingleLiveEvent<Void> callbackTwo  = new SingleLiveEvent<>() ;

    public BindingCommand commandThree;
    public ObservableBoolean editingThree;
    public ObservableField<String> labelThree;
    public SingleLiveEvent<Void> callbackThree  = new SingleLiveEvent<>() ;

    public BindingCommand commandFour;
    public ObservableBoolean editingFour;
    public ObservableField<String> labelFour;
    public SingleLiveEvent<Void> callbackFour  = new SingleLiveEvent<>() ;

    public BindingCommand commandFive;
    public ObservableBoolean editingFive;
    public ObservableField<String> labelFive;
    public SingleLiveEvent<Void> callbackFive  = new SingleLiveEvent<>() ;

    /**
     * Only the default flag starts checked; the other four start unchecked.
     */
    public ObservableField<Boolean> isSecondChecked = new ObservableField<>(false);
    public ObservableField<Boolean> isThirdChecked = new ObservableField<>(false);
    public ObservableField<Boolean> isFourthChecked = new ObservableField<>(false);
    public ObservableField<Boolean> isFifthChecked = new ObservableField<>(false);
    public ObservableField<Boolean> isDefaultChecked = new ObservableField<>(true);

    public ZdzCollectionListViewModel(@NonNull Application application, ServiceHolder model) {
        super(application, model);

        titleText.set("我的收藏");


        // The commands are built before the flags and labels below, which works because each
        // lambda reads them only when invoked later.
        commandOne = new BindingCommand<>(() -> {
            p();
        });

        commandTwo = new BindingCommand<>(() -> {
            r();
        });

        commandThree = new BindingCommand<>(() -> {
            t();
        });

        commandFour = new BindingCommand<>(() -> {
            v();
        });

        commandFive = new BindingCommand<>(() -> {
            x();
        });

        // Every group starts out of edit mode with the edit label, the same state the toggle's
        // true branch restores.
        editingOne = new ObservableBoolean(false);
        labelOne = new ObservableField<String>("编辑");

        editingTwo = new ObservableBoolean(false);
        labelTwo = new ObservableField<String>("编辑");

        editingThree = new ObservableBoolean(false);
        labelThree = new ObservableField<String>("编辑");;

        editingFour = new ObservableBoolean(false);
        labelFour = new ObservableField<String>("编辑");;

        editingFive = new ObservableBoolean(false);
        labelFive = new ObservableField<String>("编辑");;
    }

    // Each of these toggles its edit mode, swaps the label between edit and cancel, and fires its event.
    private void p() {
        // Example: from false with the edit label, the first call takes the else branch to true
        // and cancel, and the second returns to false and edit.
        if(editingOne.get()){
            editingOne.set(false);
            labelOne.set("编辑");
        }else {
            editingOne.set(true);
            labelOne.set("取消");
        }
        // Reached from both branches, so observers hear every tap, whether entering or leaving
        // edit mode.
        callbackOne.call();
    }
    private void r() {
        if(editingTwo.get()){
            editingTwo.set(false);
            labelTwo.set("编辑");
        }else {
            editingTwo.set(true);
            labelTwo.set("取消");
        }
        callbackTwo.call();
    }
    private void t() {
        if(editingThree.get()){
            editingThree.set(false);
            labelThree.set("编辑");
        }else {
            editingThree.set(true);
            labelThree.set("取消");
        }
        callbackThree.call();
    }
    private void v() {
        if(editingFour.get()){
            editingFour.set(false);
            labelFour.set("编辑");
        }else {
            editingFour.set(true);
            labelFour.set("取消");
        }
        callbackFour.call();
    }
    private void x() {
        if(editingFive.get()){
            editingFive.set(false);
            labelFive.set("编辑");
        }else {
            editingFive.set(true);
            labelFive.set("取消");
        }
        // State is updated before the event fires, so an observer reading editingFive sees the new
        // value.
        callbackFive.call();
    }

}
