package com.ralrarix.juduoduo.entry;

/**
 * Attributes sent as JSON ("attributesStr") with the varList, reportAction and redemption requests.
 */
public class VarListAttributes {
    private String app_version;
    private String device_id;
    private String brand;
    private String city;
    private String first_city;
    private String ad_click_interval;
    private String ad_show_interval;
    private String ad_video_interval;
    private String page_source;
    private boolean installed_app_pkg;
    private boolean has_sim;
    private int icon_state;
    private int page_level;
    private int duration_launch_num;
    private int complain;
    private String channel_ad_id;
    private String channel_campaign_id;
    private String channel_media_id;
    private String utm_medium;
    private String utm_campaign;
    private String utm_source;
    private String first_utm_campaign;
    private String first_utm_source;
    private String source_pkg;
    private String from_promotion;

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFirst_city(String first_city) {
        this.first_city = first_city;
    }

    public void setAd_click_interval(String ad_click_interval) {
        this.ad_click_interval = ad_click_interval;
    }

    public void setAd_show_interval(String ad_show_interval) {
        this.ad_show_interval = ad_show_interval;
    }

    public void setAd_video_interval(String ad_video_interval) {
        this.ad_video_interval = ad_video_interval;
    }

    public void setPage_source(String page_source) {
        this.page_source = page_source;
    }

    public void setInstalled_app_pkg(boolean installed_app_pkg) {
        this.installed_app_pkg = installed_app_pkg;
    }

    public void setHas_sim(boolean has_sim) {
        this.has_sim = has_sim;
    }

    public void setIcon_state(int icon_state) {
        this.icon_state = icon_state;
    }

    public void setPage_level(int page_level) {
        this.page_level = page_level;
    }

    public void setDuration_launch_num(int duration_launch_num) {
        this.duration_launch_num = duration_launch_num;
    }

    public void setComplain(int complain) {
        this.complain = complain;
    }

    public void setChannel_ad_id(String channel_ad_id) {
        this.channel_ad_id = channel_ad_id;
    }

    public void setChannel_campaign_id(String channel_campaign_id) {
        this.channel_campaign_id = channel_campaign_id;
    }

    public void setChannel_media_id(String channel_media_id) {
        this.channel_media_id = channel_media_id;
    }

    public void setUtm_medium(String utm_medium) {
        this.utm_medium = utm_medium;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public void setFirst_utm_campaign(String first_utm_campaign) {
        this.first_utm_campaign = first_utm_campaign;
    }

    public void setFirst_utm_source(String first_utm_source) {
        this.first_utm_source = first_utm_source;
    }

    public void setSource_pkg(String source_pkg) {
        this.source_pkg = source_pkg;
    }

    public void setFrom_promotion(String from_promotion) {
        this.from_promotion = from_promotion;
    }
}
