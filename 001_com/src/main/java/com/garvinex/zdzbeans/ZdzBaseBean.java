/*
 * Serializable base for request results, keeping a result code, a message and a string data
 * payload; subclasses such as ZdzBarrageResp add their own typed result fields.
 */
package com.garvinex.zdzbeans;

import java.io.Serializable;

public class ZdzBaseBean implements Serializable {

    /**
     * 请求结果 code
     */
    private int code;

    /**
     * 请求结果 message
     */
    private String message;

    /**
     * 请求数据
     */
    private String data;

    /**
     * Data starts as an empty string, so getData gives a non-null value until setData passes null;
     * code stays 0 and message stays null until set.
     */
    public ZdzBaseBean() {
        data = "";
    }


    /**
     * 结果code Getter
     */
    public final int getCode() {
        // The accessors are final, so subclasses can add fields but cannot change how code,
        // message and data are read or written.
        return code;
    }

    /**
     * 结果数据 Getter
     */
    public final String getData() {
        return data;
    }

    /**
     * 结果消息 Getter
     */
    public final String getMessage() {
        return message;
    }

    /**
     * 结果code Setter
     */
    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * 结果数据 Setter
     */
    public final void setData(String data) {
        this.data = data;
    }

    /**
     * 结果消息 Setter
     */
    public final void setMessage(String message) {
        this.message = message;
    }
}
