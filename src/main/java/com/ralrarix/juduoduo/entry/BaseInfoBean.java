package com.ralrarix.juduoduo.entry;

/**
 * Device and attribution info, stored as JSON under "device_baseInfo" and read back for logs and
 * request attributes.
 */
public class BaseInfoBean {
    private String platform;
    private String platform_version;
    private String os;
    private String os_version;
    private String app_version;
    private int screen_width;
    private int screen_height;
    private String brand;
    private String model;
    private String device_id;
    private String device_type;
    private String network;
    private String carrier_name;
    private String ip;
    private String city;
    private String province;
    private String country;
    private int is_login;
    private int icon_state;
    private String menubar_state;
    private String session_id;
    private String utm_medium;
    private String utm_campaign;
    private String utm_source;
    private String channel_ad_id;
    private String channel_campaign_id;
    private String channel_adgroup_id;
    private String channel_click_id;
    private String channel_media_id;
    private String first_utm_campaign;
    private String first_utm_medium;
    private String first_utm_source;
    private String first_channel_ad_id;
    private String first_channel_campaign_id;
    private String first_channel_adgroup_id;
    private String from_app;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform_version(String platform_version) {
        this.platform_version = platform_version;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public int getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public int getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getCarrier_name() {
        return carrier_name;
    }

    public void setCarrier_name(String carrier_name) {
        this.carrier_name = carrier_name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public int getIcon_state() {
        return icon_state;
    }

    public void setIcon_state(int icon_state) {
        this.icon_state = icon_state;
    }

    public void setMenubar_state(String menubar_state) {
        this.menubar_state = menubar_state;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getUtm_medium() {
        return utm_medium;
    }

    public void setUtm_medium(String utm_medium) {
        this.utm_medium = utm_medium;
    }

    public String getUtm_campaign() {
        return utm_campaign;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public String getChannel_ad_id() {
        return channel_ad_id;
    }

    public void setChannel_ad_id(String channel_ad_id) {
        this.channel_ad_id = channel_ad_id;
    }

    public String getChannel_campaign_id() {
        return channel_campaign_id;
    }

    public void setChannel_campaign_id(String channel_campaign_id) {
        this.channel_campaign_id = channel_campaign_id;
    }

    public String getChannel_adgroup_id() {
        return channel_adgroup_id;
    }

    public void setChannel_adgroup_id(String channel_adgroup_id) {
        this.channel_adgroup_id = channel_adgroup_id;
    }

    public String getChannel_click_id() {
        return channel_click_id;
    }

    public void setChannel_click_id(String channel_click_id) {
        this.channel_click_id = channel_click_id;
    }

    public String getChannel_media_id() {
        return channel_media_id;
    }

    public void setChannel_media_id(String channel_media_id) {
        this.channel_media_id = channel_media_id;
    }

    public void setFirst_utm_campaign(String first_utm_campaign) {
        this.first_utm_campaign = first_utm_campaign;
    }

    public void setFirst_utm_medium(String first_utm_medium) {
        this.first_utm_medium = first_utm_medium;
    }

    public void setFirst_utm_source(String first_utm_source) {
        this.first_utm_source = first_utm_source;
    }

    public void setFirst_channel_ad_id(String first_channel_ad_id) {
        this.first_channel_ad_id = first_channel_ad_id;
    }

    public void setFirst_channel_campaign_id(String first_channel_campaign_id) {
        this.first_channel_campaign_id = first_channel_campaign_id;
    }

    public void setFirst_channel_adgroup_id(String first_channel_adgroup_id) {
        this.first_channel_adgroup_id = first_channel_adgroup_id;
    }

    public String getFrom_app() {
        return from_app;
    }

    public void setFrom_app(String from_app) {
        this.from_app = from_app;
    }
}
