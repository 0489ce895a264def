/*
 * Gets the query text once it is submitted.
 */
package com.core.mp3.listener;

public interface SearchSubmitListener {
    void onSubmit(String query);
}
