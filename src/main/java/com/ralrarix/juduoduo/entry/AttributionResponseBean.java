package com.ralrarix.juduoduo.entry;

/**
 * Answer of the attribution service; code 0 with a track url means the install was attributed.
 */
public class AttributionResponseBean {
    private int code;
    private String message;
    private String action_track_url;
    private String active_track_url;
    private String cid;
    private String promotion_id;
    private String project_id;
    private String callback_url;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction_track_url() {
        return action_track_url;
    }

    public String getActive_track_url() {
        return active_track_url;
    }

    public String getCid() {
        return cid;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getCallback_url() {
        return callback_url;
    }
}
