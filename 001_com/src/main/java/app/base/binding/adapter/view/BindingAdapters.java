package app.base.binding.adapter.view;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlabex.binding.command.BindingCommand;

/**
 * The view setters that the binding classes call with their view models' values and commands.
 */
public class BindingAdapters {

    /**
     * A click runs clickCommand with the view (a null command clears the click); with
     * isThrottleFirst only the first click of each second runs. A long click runs
     * longClickCommand when there is one.
     */
    public static void bindCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst,
            BindingCommand longClickCommand) {
        long[] lastClick = {-1000L};
        view.setOnClickListener(clickCommand == null ? null : v -> {
            long now = SystemClock.elapsedRealtime();
            if (isThrottleFirst && now - lastClick[0] < 1000L) {
                return;
            }
            lastClick[0] = now;
            clickCommand.execute(v);
        });
        if (longClickCommand != null) {
            view.setOnLongClickListener(v -> {
                longClickCommand.execute(v);
                return true;
            });
        }
    }

    public static void bindVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A null state counts as not selected. */
    public static void bindSelected(TextView view, Boolean selected) {
        view.setSelected(Boolean.TRUE.equals(selected));
    }

    /** Loads url into the view, showing placeholderRes until it comes and when there is none. */
    public static void loadImage(ImageView view, String url, int placeholderRes) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().placeholder(placeholderRes)).into(view);
    }

    /** Draws a divider line between the list's items (orientation of DividerItemDecoration). */
    public static void setLineManager(RecyclerView recyclerView, int orientation) {
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), orientation));
    }
}
