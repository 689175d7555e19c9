/*
 * An empty class with no fields or methods, so only its type exists.
 */
package com.ralrarix.juduoduo.entry.event;

public class VipLogBean {
}
