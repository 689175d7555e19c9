package com.ralrarix.juduoduo.entry;

/**
 * Extra log fields, merged into the top level of the log event.
 */
public class LogExpandBean {
    private String scene;
    private String result;
    private String skits_id;
    private String skits_name;
    private String part_no;
    private String item_id;

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSkits_id(String skits_id) {
        this.skits_id = skits_id;
    }

    public void setSkits_name(String skits_name) {
        this.skits_name = skits_name;
    }

    public void setPart_no(String part_no) {
        this.part_no = part_no;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
