// Stand-in for the DLNA wrapper (no TV can be had): the list of found devices, one name a row.
package com.tvupnp.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.tvupnp.entity.ClingDevice;

public class DevicesAdapter extends ArrayAdapter<ClingDevice> {
    public DevicesAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
