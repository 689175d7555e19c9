// Stand-in for the AnyThink ad SDK (not served by any registry): constants.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB
    }
}
