/*
 * Serializable wrapper for a list of Mp3Item. items is null until set and can also be reached
 * directly as a public field.
 */
package com.core.mp3.f.i;

import java.io.Serializable;
import java.util.List;

public class Mp3ListResponse implements Serializable{

    public List<Mp3Item> items;

    public List<Mp3Item> getItems() {
        return items;
    }

    public void setItems(List<Mp3Item> items) {
        this.items = items;
    }
}
