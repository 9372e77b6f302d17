package com.garlabex.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.garlabex.bus.event.SingleLiveEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the view models. What the screen must do for it (show or hide the loading dialog, open
 * a screen, close) goes out as events in getUC(), which the activity or fragment observes; its
 * subscriptions are disposed when it is cleared.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel {
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addDisposable(Disposable disposable) {
        addSubscribe(disposable);
    }

    public void showDialog() {
        uc.showDialogEvent.call();
    }

    public void dismissDialog() {
        uc.dismissDialogEvent.call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getApplication(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        uc.startActivityEvent.setValue(intent);
    }

    /** Opens ContainerActivity showing the fragment of that class name. */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(getApplication(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        uc.startActivityEvent.setValue(intent);
    }

    public void finish() {
        uc.finishEvent.call();
    }

    public void onBackPressed() {
        uc.onBackPressedEvent.call();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * Keeps vm in owner's ViewModelStore, so that it is cleared with the screen; a null vm is
     * made there from owner's second type argument (its VM).
     */
    @SuppressWarnings("unchecked")
    public static <VM extends BaseViewModel> VM provide(ViewModelStoreOwner owner, VM vm, Application application) {
        if (vm != null) {
            return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return (T) vm;
                }
            }).get((Class<VM>) vm.getClass());
        }
        Type type = owner.getClass().getGenericSuperclass();
        Class<VM> vmClass = type instanceof ParameterizedType
                ? (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1] : (Class<VM>) BaseViewModel.class;
        return new ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(vmClass);
    }

    /** The events that the screen observes. */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Void> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Intent> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
    }
}
