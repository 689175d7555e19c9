// Stand-in for the drama content SDK (not served by any registry): SDK settings.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private boolean debug;
    private boolean newUser;
    private IDJXPrivacyController privacyController;

    public void setPrivacyController(IDJXPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public static class Builder {
        private final DJXSdkConfig config = new DJXSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder newUser(boolean newUser) {
            config.newUser = newUser;
            return this;
        }

        public DJXSdkConfig build() {
            return config;
        }
    }
}
