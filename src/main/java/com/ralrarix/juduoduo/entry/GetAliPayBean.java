package com.ralrarix.juduoduo.entry;

/**
 * Answer of the Alipay auth notify; the views read nothing from it.
 */
public class GetAliPayBean {
}
