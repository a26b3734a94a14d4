/*
 * Shows a screen titled "Management Talk" with a tab bar over a swipeable pager of two fragment
 * pages, TrusteeFragment and FeedFragment. onCreate inflates the layout, then initVariables builds
 * the pager adapter before linking the TabLayout to it, so the tabs take their labels from the
 * adapter's page titles. Both the toolbar back arrow and the system back button open
 * AllMainActivity and finish this screen. ViewPagerAdapter keeps fragments and their titles in two
 * lists that are filled in matching order.
 */
package com.ixdatix.HNScommunicator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatix.HNScommunicator.fragment.FeedFragment;
import com.ixdatix.HNScommunicator.fragment.TrusteeFragment;
import com.ixdatix.preference.DesingPreference;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends AppCompatActivity
{
    private String TAG = "MainActivity";
    private Activity activity = this;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView tvToolbarTitle;
    private Toolbar toolbar;
    private ImageView iviBack, ivBack, ivAddWork, ivSearch, ivClear;
    private EditText etSearch;
    private LinearLayout lnrDetail, lnrtool, lrOpen;
    private DesingPreference desingPreference;
    int co = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // initVariables looks up views by id, so it must run after setContentView has inflated the
        // layout.
        initVariables();
    }

    /**
     * Builds a three-stop top-to-bottom gradient from the colours stored in DesingPreference and
     * sets it as the toolbar background. desingPreference must already be created, as
     * initVariables does. Color.parseColor throws IllegalArgumentException on a string it cannot
     * read, so each stored colour has to be a colour string such as "#RRGGBB".
     */
    private void setColor()
    {
        int[] colors = new int[]{Color.parseColor(desingPreference.getColor1()),
                Color.parseColor(desingPreference.getColor2()),
                Color.parseColor(desingPreference.getColor3())};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setCornerRadius(0f);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(gd);
    }

    private void initVariables()
    {
        desingPreference = new DesingPreference(activity);

        viewPager = findViewById(R.id.viewpager);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Management Talk");
        // The adapter is attached here, before setupWithViewPager below, because
        // setupWithViewPager creates one tab per adapter page using getPageTitle.
        addTabs(viewPager);
        tabLayout = findViewById(R.id.tabs);
        ivBack = findViewById(R.id.ivBack);

        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                co = 0;
                onBackPressed();
            }
        });
        // Extending ViewPagerOnTabSelectedListener means each super call moves the pager to the
        // tapped tab. Without the super call in onTabSelected, tapping a tab would no longer
        // change the page.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager)
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                super.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                super.onTabUnselected(tab);
                Color.parseColor(desingPreference.getColor1());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                super.onTabReselected(tab);
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void setupTabIcons()
    {
        // The 5 dp indicator height is converted to pixels; on a screen with density 3.0 it
        // becomes 15 px.
        tabLayout.setSelectedTabIndicatorHeight((int) (5 * getResources().getDisplayMetrics().density));
        // The first argument is the colour for unselected tabs (orange) and the second is for the
        // selected tab (white).
        tabLayout.setTabTextColors(Color.parseColor("#ea6c18"), Color.parseColor("#FFFFFF"));
    }

    private void addTabs(ViewPager viewPager)
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of the addFrag calls sets the page order: position 0 is TrusteeFragment,
        // labelled "Mngt Talk", and position 1 is FeedFragment, labelled "MyTalk".
        adapter.addFrag(new TrusteeFragment(), "Mngt Talk");
        adapter.addFrag(new FeedFragment(), "MyTalk");
        viewPager.setAdapter(adapter);
    }

    /**
     * Instead of popping the back stack, this starts AllMainActivity and finishes this screen, so
     * leaving always lands on AllMainActivity whatever screen came before.
     */
    @Override
    public void onBackPressed()
    {
        co = 1;
        startActivity(new Intent(activity, AllMainActivity.class));
        finish();
    }

    class ViewPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Index i of this list and index i of mFragmentTitleList describe the same page, so both
         * lists must only grow together through addFrag.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager)
        {
            super(manager);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Returns the stored fragment instance. A position outside 0..size-1 throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }

        /**
         * The pages should be added before the adapter is set on the pager. Any later change needs
         * notifyDataSetChanged, because getCount reads the list size.
         */
        public void addFrag(Fragment fragment, String title)
        {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mFragmentTitleList.get(position);
        }
    }
}
