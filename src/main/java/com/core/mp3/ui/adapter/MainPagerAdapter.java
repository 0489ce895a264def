/*
 * Supplies the three pages of a ViewPager2. Position 1 gets a DIProgressFragment, position 2 a
 * DownloadedFragment, and position 0 or any other value a HomeFragment. Each created page is also
 * stored in the public fragments map under its position so that other code can reach it.
 */
package com.core.mp3.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.core.mp3.mvp.base.BaseFragment;
import com.core.mp3.ui.downloaded.DownloadedFragment;
import com.core.mp3.ui.home.HomeFragment;
import com.core.mp3.ui.inprogress.DIProgressFragment;

import java.util.HashMap;

public class MainPagerAdapter extends FragmentStateAdapter {

    /**
     * Keyed by pager position. Entries are only added or overwritten by createFragment, never
     * removed, so a repeated call for one position replaces the earlier fragment.
     */
    public HashMap<Integer, BaseFragment> fragments = new HashMap<>();

    public MainPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        BaseFragment f;
        switch (position) {
            case 1:
                f = DIProgressFragment.newInstance();
                break;
            case 2:
                f = DownloadedFragment.newInstance();
                break;
            default:
                f = HomeFragment.newInstance();
                break;
        }
        if (f != null)
            fragments.put(position, f);
        return f;
    }
    @Override
    public int getItemCount() {
        // Fixed count, so the pager only asks for positions 0 to 2, which match the switch cases
        // above.
        return 3;
    }

}
