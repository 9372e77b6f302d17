package com.garvinex.zdzbeans;

/**
 * Answer of login, register, user info and info update; result is the user profile.
 */
public class ZdzUserInfoResp extends ZdzBaseBean {

    private ZdzUserInfo result;

    public ZdzUserInfo getResult() {
        return result;
    }
}
