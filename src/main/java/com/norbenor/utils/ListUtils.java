/*
 * Null-tolerant checks for collections and list indexes, plus appending one list to another.
 */
package com.norbenor.utils;

import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public class ListUtils {

    /**
     * 非空且有元素
     */
    public static boolean isValid(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isValidIndex(List<?> list, int index) {
        // For a list of size 3, valid indexes are 0 to 2; a null list makes every index invalid.
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * 把 source 追加到 target 后面
     */
    public static <T> void mergeList(List<T> target, List<T> source) {
        // Does nothing when either list is null.
        if (target != null && source != null) {
            target.addAll(source);
        }
    }
}
