/*
 * Binding-collection RecyclerView adapter with no added behaviour; the channel fragment sets it on
 * its list.
 */
package ui.lookchannel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class LookChannelAdapter extends BindingRecyclerViewAdapter {

}
