/*
 * Fetches one page of 10 feedback items for SaiFeedbackActivity and writes the result directly
 * into that activity's adapter, list, refresh layout and pageIndex. loadFeedbackList resets
 * pageIndex to 1 when showLoading is set, calls j() before the request and c() in onFinish. On a
 * successful code, handleListResult either replaces the list for page 1 or inserts a later page
 * above the existing rows. When either flag is set, it also saves service_number under
 * FEEDBACK_COUNT.
 */
package com.selvinor.redblue.saifeedback;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lib.data.ApiObserver;
import app.lib.data.DataManager;
import app.lib.util.AppUtils;
import app.lib.util.LogUtil;
import b.c.a.b.l;
import b.c.a.b.v;
import b.s.a.d_2;

import com.blankj.utilcode.util.ToastUtils;
import com.selvinor.saibeans.SaiFeedBackListResp;
import com.selvinor.saibeans.SaiMineRedDot;
import com.selvinor.saibeans.SaiSPKey;
import com.garlabex.base.BaseViewModel;

import java.util.List;

public class SaiFeedbackViewModel extends BaseViewModel<d_2> {

    public SaiFeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadFeedbackList(final SaiFeedbackActivity activity, final boolean showLoading, final boolean countRefresh) {

        if (showLoading) {
            activity.pageIndex = 1;
        }
        j();
        // The request uses the activity's current pageIndex and a fixed page size of 10.
        DataManager.getInstance().getFeedbackList(activity.pageIndex, 10)
                .subscribe(new ApiObserver<SaiFeedBackListResp>() {
                    @NonNull
                    @Override
                    public Class<SaiFeedBackListResp> getResponseClass() {
                        return SaiFeedBackListResp.class;
                    }

                    @Override
                    public void onFinish(boolean isCache, @Nullable SaiFeedBackListResp model, @Nullable Throwable error) {
                        super.onFinish(isCache, model, error);
                        SaiFeedbackViewModel.this.c();

                    }

                    @Override
                    public void onSuccess(SaiFeedBackListResp saiFeedBackListResp) {
                        super.onSuccess(saiFeedBackListResp);
                        // The list is changed only when the response code counts as success. Any
                        // other code leaves the list and pageIndex as they were.
                        if (AppUtils.INSTANCE.isSuccess(saiFeedBackListResp.getCode())) {
                            handleListResult(activity, saiFeedBackListResp, showLoading, countRefresh);
                        }
                        // This runs only when the response code counts as success, so
                        // getResult() is read only for a successful response.
                        if ((showLoading || countRefresh) && AppUtils.INSTANCE.isSuccess(saiFeedBackListResp.getCode())) {
                            v.c().m(SaiSPKey.FEEDBACK_COUNT, saiFeedBackListResp.getResult().getService_number());
                            ((b.s.c.b_2) null).a().b(new SaiMineRedDot(false));
                        }
                        // The whole response is logged whatever its code.
                        LogUtil.log("============>>> 反馈列表 " + l.h(saiFeedBackListResp));
                    }
                });
    }

    public final void handleListResult(SaiFeedbackActivity activity, SaiFeedBackListResp saiFeedBackListResp, boolean showLoading, boolean countRefresh) {
        // For page 1, a non-empty list replaces all rows and scrolls to the last item. pageIndex
        // then moves to 2. An empty first page leaves pageIndex at 1, so the next load asks for
        // page 1 again.
        if (activity.pageIndex == 1) {
            List<SaiFeedBackListResp.FeedBackListResult.FeedBackListBean> list = saiFeedBackListResp.getResult().getList();
            if (list != null && list.size() > 0) {
                activity.feedBackAdapter.replaceData(list);
                activity.saimRecyclerView.getLayoutManager().scrollToPosition(list.size() - 1);
                activity.pageIndex++;
            }
            activity.saimRefresh.b();
        } else {
            // Example: with total_page 3 and pageIndex 4, the "no more" toast shows and pageIndex
            // stays at 4. With pageIndex 3, the page is inserted at position 0 after a 200 ms
            // delay, but pageIndex is raised to 4 at once, before that insert runs.
            if (saiFeedBackListResp.getResult().getTotal_page() < activity.pageIndex) {
                activity.saimRefresh.b();
                ToastUtils.w("没有更多数据");
            } else {
                activity.saimRefresh.postDelayed(() -> {
                    activity.saimRefresh.b();
                    activity.feedBackAdapter.addData(0, saiFeedBackListResp.getResult().getList());
                }, 200);
                activity.pageIndex++;
            }
        }
    }

}
