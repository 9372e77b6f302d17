// Plain stand-in for the OD ad SDK (ad services are not rebuilt here).
package com.od.util;

public interface ODListener {
    void onShow();

    void onClick();

    void onClose();

    void onNo(int code, String message);
}
