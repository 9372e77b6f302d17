package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the plain pager fragments that load their data lazily. onCreateView inflates
 * getLayoutId into rootView, then runs initView, readArguments and initData; a subclass loads a
 * later page when it first becomes visible (setUserVisibleHint) and marks it in dataLoaded.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public boolean dataLoaded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        readArguments();
        initData();
        // a page that was made visible before its view existed is told again, now that it can load
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return rootView;
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void readArguments() {
    }

    public void initData() {
    }
}
