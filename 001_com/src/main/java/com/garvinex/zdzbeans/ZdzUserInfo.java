package com.garvinex.zdzbeans;

import java.io.Serializable;

/**
 * The user profile of the user info, login and register answers; free_time is in seconds and
 * login_type 1 marks a guest.
 */
public class ZdzUserInfo implements Serializable {

    private int user_id;
    private String nickname;
    private String pic;
    private int gender;
    private String token;
    private int login_type;
    private int invited_count;
    private long free_time;
    private String account;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public int getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }

    public int getLogin_type() {
        return login_type;
    }

    public int getInvited_count() {
        return invited_count;
    }

    public long getFree_time() {
        return free_time;
    }

    public String getAccount() {
        return account;
    }

    /** 3 tells the app to close. */
    private int is_show;

    public int getIs_show() {
        return is_show;
    }
}
