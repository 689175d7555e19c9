package com.ralrarix.juduoduo.entry;

/**
 * Answer of the newcomer pocket query; its view callback reads nothing from it.
 */
public class NewcomerPocketBean {
}
