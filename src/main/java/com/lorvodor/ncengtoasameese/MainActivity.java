/*
 * Sets up the main screen as a two-page pager. The FragmentPagerAdapter makes a new Home fragment
 * for page 0 and a Recent fragment for page 1, passing each its index and this activity. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
 */
package com.lorvodor.ncengtoasameese;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The start: a pager with the Home and Recent tabs.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives Recent, which is correct only because getCount
                // limits positions to 0 and 1.
                return position == 0 ? Fragment_Home.newInstance(0, MainActivity.this) : Fragment_Recent.newInstance(1, MainActivity.this);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles follow the same split as getItem: page 0 is Home and page 1 is
                // Recent.
                return position == 0 ? "Home" : "Recent";
            }
        });
    }
}
