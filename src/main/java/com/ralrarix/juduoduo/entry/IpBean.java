package com.ralrarix.juduoduo.entry;

/**
 * Where the request came from, as the ipInfo service sees it.
 */
public class IpBean {
    private String ip;
    private String city;
    private String province;
    private String country;
    private String carrierName;

    public String getIp() {
        return ip;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getCarrierName() {
        return carrierName;
    }
}
