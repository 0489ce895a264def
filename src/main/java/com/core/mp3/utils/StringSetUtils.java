/*
 * Splits each string on a semicolon followed by any spaces, merges duplicates in a HashSet and
 * rejoins them with "; " in unspecified order. For example, "a; b" and "b;c" give a, b and c once
 * each.
 */
package com.core.mp3.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class StringSetUtils {

    public static String joinTags(Collection<String> tags) {
        Set<String> tagSet = new HashSet<>();
        for (String tag : tags) {
            tagSet.addAll(splitTags(tag));
        }
        return TextUtils.join("; ", tagSet).trim();
    }

    public static Set<String> splitTags(String tags) {
        return new HashSet<>(Arrays.asList(tags.split("; *")));
    }
}
