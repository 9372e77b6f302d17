// Stand-in for the DLNA wrapper (no TV can be had): the outcome of a control call.
package com.tvupnp.control.callback;

import com.tvupnp.entity.IResponse;

public interface ControlCallback {
    void fail(IResponse response);

    void success(IResponse response);
}
