/*
 * Hosts the "mine" page. It shows the avatar and toasts that its view model publishes and shows or
 * hides a red dot for ZdzMineRedDot events from RxBus. It rechecks login on every resume. When the
 * page becomes visible again, it also reloads the feedback count and invite code. At setup it ends
 * the whole process if the content view is not visible.
 */
package ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import mvvm.base.BaseFragment;
import com.garlabex.bus.RxBus;
import com.garlabex.utils.ToastUtils;
import app.binding.MineBinding;
import app.ads.AccountManager;
import app.ads.ImageLoader;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzmine.ZdzMineViewModel;
import com.garvinex.zdzbeans.ZdzMineRedDot;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MineFragment extends BaseFragment<MineBinding, ZdzMineViewModel> {


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.zdz_fragment_mine;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();
        // The observers are tied to the view lifecycle and are removed when the view is destroyed.
        viewModel.avatarUrl.observe(getViewLifecycleOwner(), this::showAvatar);
        viewModel. toastEvent.observe(getViewLifecycleOwner(), this::showToast);
        // Runs after the observers are registered. If contentView is visible it only sets a flag;
        // if not, the process is killed here.
        exitIfHidden();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The bus subscription delivers on the main thread and is passed to the view model's
        // addDisposable, not kept by the fragment.
        Disposable loginedDisposable = RxBus.getDefault().toObservable(ZdzMineRedDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateRedDot);
        viewModel.addDisposable(loginedDisposable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment is shown. Hiding it triggers nothing.
        if (!hidden) {
            viewModel.checkLoginState();
            viewModel.fetchFeedbackCount();
            viewModel.fetchInviteCode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.checkLoginState();
    }

    private void showAvatar(String url) {
        ImageLoader.INSTANCE.load(binding.avatar,url);
    }

    private void showToast(String text) {
        ToastUtils.showShort(text);
    }


    private void updateRedDot(ZdzMineRedDot t) throws Exception {
        binding.redDot.setVisibility(t.isShow()?View.VISIBLE:View.GONE);
    }

    @Override
    public ZdzMineViewModel initViewModel() {
        return new ZdzMineViewModel(BaseApp.getInstance());
    }



    public void exitIfHidden(){
        // Any state other than VISIBLE (INVISIBLE or GONE) kills the process and exits the VM.
        // Otherwise AccountManager.mineVisible is set to true.
        if(binding.contentView.getVisibility()!=View.VISIBLE){
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }else{
            AccountManager.INSTANCE.mineVisible=true;
        }
    }
}
