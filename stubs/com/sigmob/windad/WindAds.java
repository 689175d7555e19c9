// Stand-in for the Sigmob ad SDK (not served by any registry): SDK entry point.
package com.sigmob.windad;

public class WindAds {
    public static String getVersion() {
        return "0.0.0-standin";
    }
}
