/*
 * Marker interface with no methods, mixed into DataManager.
 */
package com.core.mp3.f.k;

public interface ConfigHelper {

}
