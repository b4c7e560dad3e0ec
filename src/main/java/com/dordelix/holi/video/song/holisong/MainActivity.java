/*
 * Builds the main screen: a ViewPager whose adapter serves four tab fragments, created once in
 * onCreate and all given the same ad service. Page titles come from a string array resource,
 * matched to the fragments by position.
 */
package com.dordelix.holi.video.song.holisong;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the four song tabs, each given the same ad service, in a pager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts the ad SDKs; the second service preloads the ad shown before the player.
        new VideoAdService(this);
        final VideoAdService objAd = new VideoAdService(this, 1);
        // The adapter returns these same instances by position, so the title array must hold at
        // least four entries or getPageTitle throws for the later pages.
        final Fragment[] tabs = {new tab(objAd), new secondtab(objAd), new thirdtab(objAd), new favtab(objAd)};
        final String[] titles = getResources().getStringArray(R.array.tab_titles);

        ViewPager viewPager = findViewById(R.id.viewpager);
        // With this behaviour only the page on screen reaches the resumed state, and the pages
        // beside it stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
