// Stand-in for the AnyThink ad SDK (not served by any registry): an ad object handed back with a bid result.
package com.anythink.core.api;

public class BaseAd {
}
