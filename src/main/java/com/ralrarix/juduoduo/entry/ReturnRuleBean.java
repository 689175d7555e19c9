package com.ralrarix.juduoduo.entry;

/**
 * QueryStatus 的结果；调用方没有读取任何字段。
 */
public class ReturnRuleBean {
}
