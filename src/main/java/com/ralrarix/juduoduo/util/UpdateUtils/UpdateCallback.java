/*
 * Callback with one method for accepting and one for declining.
 */
package com.ralrarix.juduoduo.util.UpdateUtils;

public interface UpdateCallback {

    void onAccept();
    void onDecline();
}
