/*
 * Adds no behavior of its own to BindingRecyclerViewAdapter; the download list uses it as its
 * adapter.
 */
package app.download.ui;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class DownloadVideoAdapter extends BindingRecyclerViewAdapter {

}
