/*
 * Serializable holder whose three public string fields Gson fills from the JSON keys id, name and
 * icon.
 */
package com.core.mp3.f.i;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IconItem implements Serializable{

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;
}
