/*
 * The callback receives the whole Mp3Item of the tapped row.
 */
package com.core.mp3.listener;

import com.core.mp3.f.i.Mp3Item;

/**
 * A tap on a found stream row plays that stream.
 */
public interface OnMp3ItemListener {
    void playItem(Mp3Item item);
}
