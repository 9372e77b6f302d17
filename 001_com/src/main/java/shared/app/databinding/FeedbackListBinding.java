/*
 * Holds the feedback list screen's views, found by id, and the view model set on it, with no
 * observables and no binding expressions. Every runtime hook reports nothing pending and does
 * nothing, so the views change only when the screen sets them directly.
 */
package shared.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackViewModel;
import com.garvinex.zdzwidgets.ZdzTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.violetele.zdvod.R;

/**
 * Binds zdz_at_feedbacklist. The screen fills its views itself, so the binding only finds them and
 * holds the view model.
 */
public class FeedbackListBinding extends ViewDataBinding {
    public final View topView;
    public final ZdzTitleView titleBar;
    public final TextView textView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView feedbackButton;
    public ZdzFeedbackViewModel viewModel;

    public FeedbackListBinding(DataBindingComponent bindingComponent, View root) {
        // 0 local observable slots, since no field is registered.
        super(bindingComponent, root, 0);
        topView = root.findViewById(R.id.top_view);
        titleBar = root.findViewById(R.id.title_bar);
        textView = root.findViewById(R.id.text_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        feedbackButton = root.findViewById(R.id.feedback_button);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10 is stored. No rebind is requested because executeBindings has nothing to
        // apply.
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzFeedbackViewModel) variable;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings has nothing to run.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false means a change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
