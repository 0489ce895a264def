/*
 * Callbacks HomePresenter uses to drive the home screen: loading and control visibility,
 * promotions, the picked stream's preview, found download items and playback of a previewed item.
 */
package com.core.mp3.ui.home;

import com.core.mp3.f.i.IconItem;
import com.core.mp3.f.i.Mp3Item;
import com.core.mp3.mvp.base.BaseView;

import i.c.a.a.x.f_2;

import java.util.List;

public interface HomeView extends BaseView {
    void setLoading(boolean isLoading);

    void showPromotions(List<IconItem> promotions);

    void setControlsVisible(boolean shouldVisible);

    void onPreviewItem(Mp3Item item);

    void showFoundStreams(List<Mp3Item> items);

    void showStreamInfo(f_2 item);
}
