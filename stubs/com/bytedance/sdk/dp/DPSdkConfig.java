// Stand-in for the short-video content SDK (not served by any registry): SDK settings.
package com.bytedance.sdk.dp;

import android.content.Context;

public class DPSdkConfig {
    private boolean debug;
    private boolean disableABTest;
    private boolean newUser;
    private int aliveSeconds;
    private LuckConfig luckConfig;
    private IDPPrivacyController privacyController;

    public static class LuckConfig {
        private Context application;
        private boolean enableLuck;

        public LuckConfig application(Context application) {
            this.application = application;
            return this;
        }

        public LuckConfig enableLuck(boolean enableLuck) {
            this.enableLuck = enableLuck;
            return this;
        }
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder disableABTest(boolean disableABTest) {
            config.disableABTest = disableABTest;
            return this;
        }

        public Builder newUser(boolean newUser) {
            config.newUser = newUser;
            return this;
        }

        public Builder aliveSeconds(int aliveSeconds) {
            config.aliveSeconds = aliveSeconds;
            return this;
        }

        public Builder luckConfig(LuckConfig luckConfig) {
            config.luckConfig = luckConfig;
            return this;
        }

        public Builder privacyController(IDPPrivacyController privacyController) {
            config.privacyController = privacyController;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
