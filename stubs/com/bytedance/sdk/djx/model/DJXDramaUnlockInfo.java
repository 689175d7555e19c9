// Stand-in for the drama content SDK (not served by any registry): what an unlock is about.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
}
