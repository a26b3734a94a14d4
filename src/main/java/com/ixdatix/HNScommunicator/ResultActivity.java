/*
 * Hosts a two-page swipeable view of college and university results, with a TabLayout above it
 * showing each page's title. initVariables sets the fixed toolbar title and attaches the pager
 * adapter built in addTabs. It then links the tabs to the pager and styles them in setupTabIcons.
 * The pages live in the inner adapter as two parallel lists, one of fragments and one of titles,
 * kept in the order they were added.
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

import com.ixdatix.HNScommunicator.fragment.CollegeResultFragment;
import com.ixdatix.preference.DesingPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Result screen with two tabs, CollegeResultFragment and UniversityResultFragment. Both the toolbar back icon and system
 * back lead to AllMainActivity through onBackPressed, not to the previous screen.
 */
public class ResultActivity extends AppCompatActivity {

    private String TAG = "ResultActivity";
    private Activity activity = this;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private LinearLayout lnrtool,lrOpen,lnrDetail;
    private  TextView tvToolbarTitle;
    private  ImageView ivAddWork,ivBack;
    private EditText etSearch;
    int co=0;
    private DesingPreference desingPreference;
    private  ImageView iviBack,ivSearch,ivClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        initVariables();

    }
    private void setColor( ) {

        int[] splitColors = {Color.parseColor(desingPreference.getColor1()),Color.parseColor(desingPreference.getColor2()),Color.parseColor(desingPreference.getColor3())};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,splitColors);
        gradientDrawable.setCornerRadius(0f);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackground(gradientDrawable);

    }

    private void initVariables( ){
        desingPreference=new DesingPreference(activity);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        tvToolbarTitle=(TextView)findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Student Result");
        // The adapter must be on the pager before setupWithViewPager below, so that the tabs are
        // built from its two page titles when they are linked.
        addTabs(viewPager);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        ivBack=(ImageView)findViewById(R.id.ivBack);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                co = 0;
                onBackPressed();
            }
        });

        // Each override calls its super, which moves the pager to the tapped tab's page. Dropping
        // the super call in onTabSelected would stop tab taps from changing the page shown.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                int labelTextViewColor = Color.parseColor("#ea6c18");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }


        });
    }

    @SuppressLint("ResourceAsColor")
    private void setupTabIcons() {

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ea6c18"));
        // The indicator height is 3 dp converted to pixels and truncated by the int cast. Density
        // 2.0 gives 6 px, and density 1.5 gives 4 px rather than 4.5.
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
        // Unselected tab text is white, and the selected tab's text matches the orange indicator.
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ea6c18"));
    }

    private void addTabs(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new CollegeResultFragment(),"College Result");
        adapter.addFrag(new com.ixdatix.HNScommunicator.fragment.UniversityResultFragment(),"University Result");
        viewPager.setAdapter(adapter);
    }
    /**
     * Index i in mFragmentList and in mFragmentTitleList describes the same page. addFrag appends
     * to both lists together, so they stay the same length, and getCount reports that length. Any
     * position outside 0 to getCount minus one throws IndexOutOfBoundsException.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance created in addTabs rather than building a new one.
            // FragmentPagerAdapter asks for it when it does not yet hold a fragment for that page.
            return this.mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence)this.mFragmentTitleList.get(position);
        }
    }
    /**
     * No call to super is made, so the default back behaviour never runs. Instead a fresh
     * AllMainActivity is started and this instance is finished, which removes it from the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        co=1;
        startActivity(new Intent(activity, AllMainActivity.class));
        finish();
    }
}
