package com.ralrarix.juduoduo.entry;

/**
 * WeChat OAuth config: is_auth 1 when the account is already authorized, otherwise the mini
 * program (gh_id, path, query) to open for authorization.
 */
public class GetWechatBean {
    private int is_auth;
    private String gh_id;
    private String path;
    private String query;

    public int getIs_auth() {
        return is_auth;
    }

    public String getGh_id() {
        return gh_id;
    }

    public String getPath() {
        return path;
    }

    public String getQuery() {
        return query;
    }
}
