/*
 * Generic click callback, where T is the type of the row item handed back.
 */
package com.core.mp3.listener;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
