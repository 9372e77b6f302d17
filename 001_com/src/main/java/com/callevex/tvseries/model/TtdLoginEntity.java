/*
 * Holds login data as private strings with accessors, except p2p_config_str, which is public and
 * has no accessor.
 */
package com.callevex.tvseries.model;

public class TtdLoginEntity {
    private String tid;
    private String sCode;
    /**
     * Only reachable as a field, since no getter or setter exists.
     */
    public String p2p_config_str;

    private String uid;
    private String source;
    /**
     * Starts as an empty string, so getToken() returns "" rather than null until setToken is
     * called. tid, sCode, uid and source stay null.
     */
    private String token="";

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }
}
