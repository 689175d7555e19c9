package com.ralrarix.juduoduo.entry;

/**
 * Answer of the Empty/My GetData request; the views read nothing from it.
 */
public class EmptyDataBean {
}
