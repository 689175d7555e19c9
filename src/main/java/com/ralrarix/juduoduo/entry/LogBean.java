package com.ralrarix.juduoduo.entry;

/**
 * One analytics event. Gson writes the fields under these names; expand is merged into the top
 * level by RequestParams.buildLogString.
 */
public class LogBean {
    private String xwhat;
    private String xwho;
    private String xwhen;
    private String page_id;
    private String page_title;
    private String page_type;
    private String referer;
    private String result;
    private String scene;
    private String element_name;
    private int event_duration;
    private String exception;
    private String ad_type;
    private String ad_style;
    private String ad_interact_type;
    private String launch_type;
    private String launch_params;
    private String launch_source;
    private String browser;
    private String browser_version;
    private String channel_name;
    private int pay_amount;
    private String utm_term;
    private Object expand;
    private String url_path;
    private String channel_ad_id;
    private String channel_campaign_id;
    private String channel_adgroup_id;
    private String channel_click_id;
    private String channel_media_id;
    private String channel_link_type;
    private String utm_campaign;
    private String utm_medium;
    private String utm_source;
    private String country;
    private String province;
    private String city;
    private String ip;
    private int icon_state;
    private int screen_width;
    private int screen_height;
    private String model;
    private String brand;
    private String platform;
    private String platform_version;
    private String network;
    private String carrier_name;
    private String os;
    private String os_version;
    private String session_id;
    private String from_promotion;
    private String source_pkg;
    private String user_agent;
    private String oaid;
    private int first_launch_num;
    private int duration_launch_num;
    private boolean has_sim;
    private boolean autoClick;
    private String flow_bucket;
    private String device_id;
    private String device_type;
    private boolean installed_app_pkg;
    private boolean installed_black_pkg;
    private int is_login;
    private int menubar_state;
    private String app_version;

    public LogBean() {
    }

    public LogBean(String xwhat) {
        this.xwhat = xwhat;
    }

    public String getXwhat() {
        return xwhat;
    }

    public void setXwhat(String xwhat) {
        this.xwhat = xwhat;
    }

    public void setXwho(String xwho) {
        this.xwho = xwho;
    }

    public void setXwhen(String xwhen) {
        this.xwhen = xwhen;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setElement_name(String element_name) {
        this.element_name = element_name;
    }

    public int getEvent_duration() {
        return event_duration;
    }

    public void setEvent_duration(int event_duration) {
        this.event_duration = event_duration;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setAd_style(String ad_style) {
        this.ad_style = ad_style;
    }

    public void setAd_interact_type(String ad_interact_type) {
        this.ad_interact_type = ad_interact_type;
    }

    public String getLaunch_type() {
        return launch_type;
    }

    public void setLaunch_type(String launch_type) {
        this.launch_type = launch_type;
    }

    public void setLaunch_params(String launch_params) {
        this.launch_params = launch_params;
    }

    public String getLaunch_source() {
        return launch_source;
    }

    public void setLaunch_source(String launch_source) {
        this.launch_source = launch_source;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setBrowser_version(String browser_version) {
        this.browser_version = browser_version;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setUtm_term(String utm_term) {
        this.utm_term = utm_term;
    }

    public Object getExpand() {
        return expand;
    }

    public void setExpand(Object expand) {
        this.expand = expand;
    }

    public String getUrl_path() {
        return url_path;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public void setChannel_ad_id(String channel_ad_id) {
        this.channel_ad_id = channel_ad_id;
    }

    public void setChannel_campaign_id(String channel_campaign_id) {
        this.channel_campaign_id = channel_campaign_id;
    }

    public void setChannel_adgroup_id(String channel_adgroup_id) {
        this.channel_adgroup_id = channel_adgroup_id;
    }

    public void setChannel_click_id(String channel_click_id) {
        this.channel_click_id = channel_click_id;
    }

    public void setChannel_media_id(String channel_media_id) {
        this.channel_media_id = channel_media_id;
    }

    public void setChannel_link_type(String channel_link_type) {
        this.channel_link_type = channel_link_type;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public void setUtm_medium(String utm_medium) {
        this.utm_medium = utm_medium;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIcon_state(int icon_state) {
        this.icon_state = icon_state;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform_version(String platform_version) {
        this.platform_version = platform_version;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setCarrier_name(String carrier_name) {
        this.carrier_name = carrier_name;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setFrom_promotion(String from_promotion) {
        this.from_promotion = from_promotion;
    }

    public void setSource_pkg(String source_pkg) {
        this.source_pkg = source_pkg;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setFirst_launch_num(int first_launch_num) {
        this.first_launch_num = first_launch_num;
    }

    public void setDuration_launch_num(int duration_launch_num) {
        this.duration_launch_num = duration_launch_num;
    }

    public void setHas_sim(boolean has_sim) {
        this.has_sim = has_sim;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }

    public void setFlow_bucket(String flow_bucket) {
        this.flow_bucket = flow_bucket;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setInstalled_app_pkg(boolean installed_app_pkg) {
        this.installed_app_pkg = installed_app_pkg;
    }

    public void setInstalled_black_pkg(boolean installed_black_pkg) {
        this.installed_black_pkg = installed_black_pkg;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public void setMenubar_state(int menubar_state) {
        this.menubar_state = menubar_state;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}
