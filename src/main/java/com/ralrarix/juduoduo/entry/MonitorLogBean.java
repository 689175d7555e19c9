package com.ralrarix.juduoduo.entry;

/**
 * Attribution found by the monitor-log service from ip, oaid and user agent.
 */
public class MonitorLogBean {
    private String utmMedium;
    private String utmCampaign;
    private String utmSource;
    private String channelAdId;
    private String channelCampaignId;
    private String channelAdgroupId;
    private String channelClickId;
    private String channelMediaId;

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getChannelAdId() {
        return channelAdId;
    }

    public String getChannelCampaignId() {
        return channelCampaignId;
    }

    public String getChannelAdgroupId() {
        return channelAdgroupId;
    }

    public String getChannelClickId() {
        return channelClickId;
    }

    public String getChannelMediaId() {
        return channelMediaId;
    }
}
