package com.ralrarix.juduoduo.util.MD5;

import java.util.Comparator;

/**
 * 比较两个字符串并按照其自然顺序（字母表中的顺序）进行排序.
 * 比较两个字符串 o1 和 o2, 并返回一个整数值来指示它们的顺序. 如果返回正数, o1应该排在o2之后; 如果返回负数, o1应该排在o2之前; 如果返回0, o1和o2被认为是相等的.
 * 默认升序
 */
public class AscendingKeyComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        return (o1.compareTo(o2));
    }
}
