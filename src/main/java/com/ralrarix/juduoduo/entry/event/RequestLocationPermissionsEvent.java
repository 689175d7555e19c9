/*
 * Holds no data; an instance carries meaning only through its class type.
 */
package com.ralrarix.juduoduo.entry.event;

public class RequestLocationPermissionsEvent {
    public RequestLocationPermissionsEvent() {

    }

}
