/*
 * Runs a fragment's setup in a fixed order, so binding and viewModel are both set before initData
 * and initViewObservable run. Every observer uses the view lifecycle owner, so observers stop when
 * the view is destroyed and a recreated view gets fresh ones rather than duplicates. onDestroyView
 * unbinds the binding.
 */
package mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseAt;

import io.reactivex.disposables.Disposable;

/**
 * Base of the data-binding fragments: initParam in onCreate; the layout of initContentView bound
 * to the view model of initViewModel; the view model's UI events observed; then initData and
 * initViewObservable.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public V binding;
    public VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState),
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, after the binding exists, so it can be set on the binding right away. The
        // Application is passed for view models built with that constructor.
        viewModel = BaseViewModel.provide(this, initViewModel(), requireActivity().getApplication());
        binding.setVariable(initVariableId(), viewModel);
        // Lets LiveData used in the layout update the views and stop updating along with the view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(getViewLifecycleOwner(), v -> {
            // Loading dialogs are shown and hidden only when the host is a BaseAt; under any other
            // host these events do nothing.
            if (getActivity() instanceof BaseAt) {
                ((BaseAt<?, ?>) getActivity()).showLoaddingDialog();
            }
        });
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), v -> {
            if (getActivity() instanceof BaseAt) {
                ((BaseAt<?, ?>) getActivity()).dismissDialog();
            }
        });
        uc.startActivityEvent.observe(getViewLifecycleOwner(), this::startActivity);
        uc.finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        uc.onBackPressedEvent.observe(getViewLifecycleOwner(), v -> requireActivity().onBackPressed());
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Unbinding stops the binding's listeners on view-model fields once the view is gone.
            binding.unbind();
        }
    }

    /** The layout id of the fragment. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    /** The binding's variable id of the view model. */
    public abstract int initVariableId();

    /** The view model; null makes one of the VM type with its (Application) constructor. */
    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void addDisposable(Disposable disposable) {
        // Needs viewModel, so it works only after onViewCreated has run; called earlier it throws
        // NullPointerException.
        viewModel.addDisposable(disposable);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }
}
