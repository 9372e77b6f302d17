// Stand-in for the DLNA wrapper (no TV can be had): the answer of a control call.
package com.tvupnp.entity;

public interface IResponse {
    String getResponse();
}
