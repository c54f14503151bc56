package model;

import java.util.List;

/**
 * Answer of the video server's online user query.
 */
public class UsersOnlineResponse {
    private String code;
    private String msg;
    private List<OnlineUser> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OnlineUser> getData() {
        return data;
    }
}
