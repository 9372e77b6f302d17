/*
 * Abstract data-binding class for a layout with a video RecyclerView. It exposes that list and two
 * bindable fields: a download view model, and a DownloadVideoAdapter stored as downloadState.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.DownloadVideoAdapter;

import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadVideoViewModel;

public abstract class DownloadBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView videoList;
    @Bindable
    public ZdzDownloadVideoViewModel viewModel;
    @Bindable
    public DownloadVideoAdapter downloadState;

    public DownloadBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView videoList) {
        super(_bindingComponent, _root, _localFieldCount);
        // Subclasses resolve the RecyclerView from the layout and pass it in here.
        this.videoList = videoList;
    }
}
