/*
 * Holds the toolbar state of the favourites screen. Each of five categories has an edit-button
 * label, a tab-selected flag, an edit-mode flag, a one-shot event and a command. A command flips
 * its category's edit mode, swaps the label between "编辑" and "取消", and then fires the event, which
 * the activity observes in order to notify that category's page. The drama tab starts selected,
 * and every edit mode starts off.
 */
package com.selvinor.redblue.saimine.saicollection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.main.data.CollectionRepository;

import com.selvinor.redblue.toolbar.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class SaiCollectionListViewModel extends ToolbarViewModel<CollectionRepository> {

    // 电视剧编辑
    public ObservableField<String> dramaEditLabel = new ObservableField<>("编辑");
    // 电影编辑
    public ObservableField<String> movieEditLabel = new ObservableField<>("编辑");
    // 综艺编辑
    public ObservableField<String> varietyEditLabel = new ObservableField<>("编辑");
    // 动漫编辑
    public ObservableField<String> animeEditLabel = new ObservableField<>("编辑");
    // 漫画编辑
    public ObservableField<String> comicEditLabel = new ObservableField<>("编辑");
    // 电视剧页卡
    public ObservableField<Boolean> dramaTabSelected = new ObservableField<>(true);
    // 电影页卡
    public ObservableField<Boolean> movieTabSelected = new ObservableField<>(false);
    // 综艺页卡
    public ObservableField<Boolean> varietyTabSelected = new ObservableField<>(false);
    // 动漫页卡
    public ObservableField<Boolean> animeTabSelected = new ObservableField<>(false);
    // 漫画页卡
    public ObservableField<Boolean> comicTabSelected = new ObservableField<>(false);
    // 电视剧编辑模式
    public ObservableBoolean dramaEditMode = new ObservableBoolean(false);
    // 电影编辑模式
    public ObservableBoolean movieEditMode = new ObservableBoolean(false);
    // 综艺编辑模式
    public ObservableBoolean varietyEditMode = new ObservableBoolean(false);
    // 动漫编辑模式
    public ObservableBoolean animeEditMode = new ObservableBoolean(false);
    // 漫画编辑模式
    public ObservableBoolean comicEditMode = new ObservableBoolean(false);
    /**
     * These carry no payload; they only signal that the matching edit mode has just been toggled.
     */
    public SingleLiveEvent<Void> dramaEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> movieEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> varietyEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> animeEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> comicEditEvent = new SingleLiveEvent<>();
    /**
     * Raw BindingCommand fields bound to the edit buttons, each running one toggle method.
     */
    public BindingCommand dramaEditCommand = new BindingCommand(this::toggleDramaEdit);
    public BindingCommand movieEditCommand = new BindingCommand(this::toggleMovieEdit);
    public BindingCommand varietyEditCommand = new BindingCommand(this::toggleVarietyEdit);
    public BindingCommand animeEditCommand = new BindingCommand(this::toggleAnimeEdit);
    public BindingCommand comicEditCommand = new BindingCommand(this::toggleComicEdit);


    public SaiCollectionListViewModel(@NonNull Application application, CollectionRepository model) {
        super(application, model);
        // Sets the inherited toolbar title to "我的收藏" (My favourites).
        titleText.set("我的收藏");
    }

    /**
     * When off, the label becomes "取消" and the mode turns true; when on, the label becomes "编辑"
     * and the mode turns false. The event fires only after both fields change, so an observer
     * reading dramaEditMode sees the new value.
     */
    private void toggleDramaEdit() {
        if (dramaEditMode.get()) {
            dramaEditLabel.set("编辑");
            dramaEditMode.set(false);
        } else {
            dramaEditLabel.set("取消");
            dramaEditMode.set(true);
        }
        dramaEditEvent.call();
    }

    /**
     * Same pattern as the drama toggle; the activity posts this one as category 1.
     */
    private void toggleMovieEdit() {
        if (movieEditMode.get()) {
            movieEditLabel.set("编辑");
            movieEditMode.set(false);
        } else {
            movieEditLabel.set("取消");
            movieEditMode.set(true);
        }
        movieEditEvent.call();
    }

    private void toggleVarietyEdit() {
        if (varietyEditMode.get()) {
            varietyEditLabel.set("编辑");
            varietyEditMode.set(false);
        } else {
            varietyEditLabel.set("取消");
            varietyEditMode.set(true);
        }
        varietyEditEvent.call();
    }

    private void toggleAnimeEdit() {
        if (animeEditMode.get()) {
            animeEditLabel.set("编辑");
            animeEditMode.set(false);
        } else {
            animeEditLabel.set("取消");
            animeEditMode.set(true);
        }
        animeEditEvent.call();
    }

    /**
     * Same pattern again; the activity posts the comic toggle with category number 5.
     */
    private void toggleComicEdit() {
        if (comicEditMode.get()) {
            comicEditLabel.set("编辑");
            comicEditMode.set(false);
        } else {
            comicEditLabel.set("取消");
            comicEditMode.set(true);
        }
        comicEditEvent.call();
    }
}
