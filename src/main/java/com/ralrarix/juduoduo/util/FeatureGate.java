/*
 * Keeps the gate closed: isEnabled returns false for any context, including null.
 */
package com.ralrarix.juduoduo.util;

import android.content.Context;

public class FeatureGate {

  public static boolean isEnabled(Context context) {
    return false;
  }
}
