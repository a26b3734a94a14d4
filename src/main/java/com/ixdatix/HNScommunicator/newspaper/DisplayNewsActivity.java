/*
 * Shows a two-column grid of newspaper entries. The user can switch between three language groups
 * (frmGuj, frmHindi, frmEnglish) and between a news tab and a magazine tab. onCreate loads a
 * banner ad, then looks up the views, wires the click listeners and fills the grid. The shared
 * field selected picks the language group: updateData restyles the three language buttons for it,
 * rebuilds newsList and then calls updateNews, which binds a fresh DisplayNewsAdapter to the one
 * RecyclerView. updateMagazine binds magazineList to the same RecyclerView instead.
 */
package com.ixdatix.HNScommunicator.newspaper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.adapter.DisplayMagazineAdapter;
import com.ixdatix.adapter.DisplayNewsAdapter;
import com.ixdatix.bean.MagazineBean;
import com.ixdatix.bean.NewsBean;

import java.util.ArrayList;

public class DisplayNewsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView ivBack;
    private TextView tvToolbarTitle;
    /**
     * The same list object is cleared and refilled in place by updateData on every language
     * change, and it is handed to each new DisplayNewsAdapter.
     */
    private ArrayList<NewsBean> newsList;
    /**
     * Created empty in initVariables; nothing in this class adds entries to it.
     */
    private ArrayList<MagazineBean> magazineList;
    private RecyclerView rvData;
    /**
     * The news adapter and the magazine adapter (adapter1) are each built anew every time their
     * tab is shown, and they take turns on rvData.
     */
    private DisplayNewsAdapter adapter;
    private DisplayMagazineAdapter adapter1;
    private GridLayoutManager mLayoutManager;
    private TextView tvNews;
    private TextView tvMagazine;
    /**
     * 0 means the frmGuj group, 1 the frmHindi group and 2 the frmEnglish group, as set by their
     * click listeners. In updateData any value other than 0 or 1 falls to the else branch and is
     * handled like 2.
     */
    private int selected=0;
    private String TAG="DisplayNewsAct";

    private FrameLayout frmGuj;
    private FrameLayout frmHindi;
    private FrameLayout frmEnglish;
    private TextView tvEnglish;
    private TextView tvGuj;
    private TextView tvHindi;

    /**
     * Keeps the Activity as a Context so the anonymous listeners and ContextCompat calls can use
     * it without writing DisplayNewsActivity.this.
     */
    private Activity activity=this;
    private AdView adView;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_news2);
        // Initialises the Mobile Ads SDK with the app id from string resources before the banner
        // below asks for an ad.
        MobileAds.initialize(activity,getString(R.string.app_advertise_id));
        adView = (AdView) findViewById(R.id.ad_view);
        //Requesting ADS using Ad Request
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);

        // The order matters. initVariables must come first because initComponents calls
        // updateData, which clears newsList. initComponents must come before setListners, which
        // attaches to the views it looks up.
        initVariables();
        initComponents();
        setListners();
        // On a new instance selected is still 0 here, so this rebinds the news tab that updateData
        // already showed inside initComponents.
        if(selected==0)
        updateNews();
        else
            updateMagazine();
    }

    /**
     * Creates both lists. This must happen before any call to updateData, updateNews or
     * updateMagazine uses them.
     */
    private void initVariables() {

        newsList=new ArrayList<NewsBean>();
        magazineList=new ArrayList<MagazineBean>();

    }

    /**
     * Looks up the toolbar, the tab and language views and the grid, then fills the grid at once
     * through updateData.
     */
    private void initComponents() {
        initToolbar();
        tvNews=(TextView) findViewById(R.id.tvNews);
        tvMagazine=(TextView)findViewById(R.id.tvMagazine);

        frmGuj=(FrameLayout) findViewById(R.id.frmGuj);
        frmHindi=(FrameLayout) findViewById(R.id.frmHindi);
        frmEnglish =(FrameLayout) findViewById(R.id.frmEnglish);

        tvEnglish=(TextView) findViewById(R.id.tvEnglish);
        tvGuj=(TextView) findViewById(R.id.tvGuj);
        tvHindi=(TextView) findViewById(R.id.tvHindi);

        rvData=(RecyclerView)findViewById(R.id.rvData);
        // Two columns. Because the grid lays out items row by row, entries appear in pairs in the
        // order they were added to newsList.
        mLayoutManager = new GridLayoutManager(activity, 2);
        rvData.setLayoutManager(mLayoutManager);
        rvData.setItemAnimator(new DefaultItemAnimator());
        // adapter is still null at this point. The real adapter is attached by the updateData call
        // just below, through updateNews.
        rvData.setAdapter(adapter);

        updateData();

    }
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivBack = (ImageView) toolbar.findViewById(R.id.ivBack);
        tvToolbarTitle = (TextView) toolbar.findViewById(R.id.tvToolbarTitle);
        // The title is fixed text and stays the same on both the news and the magazine tab.
        tvToolbarTitle.setText("News Paper");
    }

    // this is an optional method to override the transition animation for exit
    protected void overridePendingTransitionExit() {
        // Uses the same animation resource for the incoming and the outgoing activity.
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left);
    }
    private void setListners() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // overridePendingTransition only affects the transition when it is called straight
                // after finish, so these two calls must stay in this order.
                finish();
                overridePendingTransitionExit();
            }
        });
        tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The news and magazine taps only rebind the grid. They leave selected and both
                // lists unchanged.
                updateNews();
            }
        });

        tvMagazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateMagazine();
            }
        });

        frmGuj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selected must be set before updateData, because both of its branch chains read
                // it.
                selected=0;
                updateData();
            }
        });

        frmHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected=1;
                updateData();
            }
        });

        frmEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected=2;
                updateData();
            }
        });
    }

    /**
     * It reads selected twice: first to restyle the language buttons, then to rebuild newsList. It
     * always ends in updateNews, so picking a language while the magazine tab is showing switches
     * back to news.
     */
    public void updateData(){
        newsList.clear();
        if(selected==0) {
            // The chosen button gets the solid background colour and white text. The other two get
            // the unselected_gradient drawable and orange_500 text.
            frmGuj.setBackgroundColor(ContextCompat.getColor(activity,R.color.background));

            tvGuj.setTextColor(ContextCompat.getColor(activity,R.color.white));
            tvHindi.setTextColor(ContextCompat.getColor(activity,R.color.orange_500));
            tvEnglish.setTextColor(ContextCompat.getColor(activity,R.color.orange_500));

            frmHindi.setBackgroundResource(R.drawable.unselected_gradient);
            frmEnglish.setBackgroundResource(R.drawable.unselected_gradient);

        }
        else if(selected==1){
            tvGuj.setTextColor(ContextCompat.getColor(activity,R.color.orange_500));
            tvHindi.setTextColor(ContextCompat.getColor(activity,R.color.white));
            tvEnglish.setTextColor(ContextCompat.getColor(activity,R.color.orange_500));

            frmHindi.setBackgroundColor(ContextCompat.getColor(activity,R.color.background));

            frmGuj.setBackgroundResource(R.drawable.unselected_gradient);
            frmEnglish.setBackgroundResource(R.drawable.unselected_gradient);
        }
        else{
            tvGuj.setTextColor(ContextCompat.getColor(activity,R.color.orange_500));
            tvHindi.setTextColor(ContextCompat.getColor(activity,R.color.orange_500));
            tvEnglish.setTextColor(ContextCompat.getColor(activity,R.color.white));

            frmEnglish.setBackgroundColor(ContextCompat.getColor(activity,R.color.background));

            frmHindi.setBackgroundResource(R.drawable.unselected_gradient);
            frmGuj.setBackgroundResource(R.drawable.unselected_gradient);
        }

        // Each branch clears the list again before adding, so entries never pile up across
        // switches. The order of the add calls is the order shown in the grid.
        if(selected==0) {
            newsList.clear();
            // NewsBean takes a display name, a drawable id, a site URL and two strings. The last
            // string equals this branch's selected value ("0" here, "1" and "2" below); the fourth
            // varies by entry.
            newsList.add(new NewsBean("Divayabhaskar", R.drawable.divyabhashkar, "http://www.divyabhaskar.com", "1", "0"));
            newsList.add(new NewsBean("Sandesh", R.drawable.sandesh, "http://sandesh.com/", "0", "0"));
            newsList.add(new NewsBean("Gujrat samachar", R.drawable.gujarat_smachar, "http://www.gujaratsamachar.com/", "0", "0"));
            newsList.add(new NewsBean("Akila", R.drawable.akila_news, "http://www.akilanews.com/", "1", "0"));
            newsList.add(new NewsBean("Nobat", R.drawable.nobat, "http://nobat.com/", "0", "0"));
            newsList.add(new NewsBean("SAMBHAAVNEWS", R.drawable.sambhav_news, "http://sambhaavnews.com/", "0", "0"));
            newsList.add(new NewsBean("Aaj kaal", R.drawable.aaj_kal_news, "http://www.aajkaaldaily.com/", "1", "0"));
            newsList.add(new NewsBean("Gujaratmitra", R.drawable.gujarat_mitra, "http://www.gujaratmitra.in/", "0", "0"));
            newsList.add(new NewsBean("Gujarattoday", R.drawable.gujarat_today, "http://www.gujarattoday.in/", "1", "0"));
            newsList.add(new NewsBean("Navgujarat Samay", R.drawable.navgujarat_samay, "https://www.navgujaratsamay.com/", "1", "0"));
            newsList.add(new NewsBean("Sanjsamachar", R.drawable.sanj_samachar, "http://sanjsamachar.in/", "0", "0"));
            newsList.add(new NewsBean("Sardargujrari", R.drawable.sardar_gurjari, "http://sardargurjari.com", "0", "0"));

            newsList.add(new NewsBean("Mubaysamachar", R.drawable.mumbai_samachar, "http://www.bombaysamachar.com/", "1", "0"));
            newsList.add(new NewsBean("Pracharweekly", R.drawable.prachar, "http://pracharweekly.com/", "0", "0"));
            newsList.add(new NewsBean("Gujrat times", R.drawable.gujarattimesusa, "http://gujarattimesusa.com/", "0", "0"));
            newsList.add(new NewsBean("Sunvilla samachar", R.drawable.sun_villa, "http://www.sunvillasamachar.com/", "0", "0"));
            newsList.add(new NewsBean("muslimsandesh", R.drawable.muslim_sandesh, "https://muslimsandesh.wordpress.com/", "0", "0"));

            newsList.add(new NewsBean("Bhanvad", R.drawable.bhanvad, "http://gu.bhanvad.com/", "0", "0"));
            newsList.add(new NewsBean("Economic times", R.drawable.economic_times, "http://gujarati.economictimes.indiatimes.com/", "0", "0"));

            newsList.add(new NewsBean("Chitralekha", R.drawable.chitralekha, "http://chitralekha.com", "0", "0"));

            newsList.add(new NewsBean("Gujaratdarpan", R.drawable.gujarat_darpan, "http://gujaratdarpan.com/", "0", "0"));
            newsList.add(new NewsBean("Abhiyaanmagazine", R.drawable.abhiyaan, "https://abhiyaanmagazine.com/", "0", "0"));
            newsList.add(new NewsBean("Sadhanaweekly", R.drawable.sadhan_weekly, "http://www.sadhanaweekly.com/", "0", "0"));
            newsList.add(new NewsBean("safari", R.drawable.safari, "http://guj.safari-india.com/", "0", "0"));
            newsList.add(new NewsBean("Aarpar", R.drawable.aarpar, "http://aarpar.com/", "0", "0"));
            newsList.add(new NewsBean("Feelings", R.drawable.feelings, "https://www.feelingsmultimedia.com/", "0", "0"));

        }
        else if(selected==1) {
            newsList.clear();

            // Every entry in this group passes "0" as its fourth string and "1" as its last.
            newsList.add(new NewsBean("Web dunia", R.drawable.web_duniya, "http://hindi.webdunia.com/", "0", "1"));
            newsList.add(new NewsBean("Dainik Bhashkar", R.drawable.ic_dainik, "https://www.bhaskar.com/", "0", "1"));
            newsList.add(new NewsBean("Rajashthan Patrika", R.drawable.ic_rajasthan, "https://www.patrika.com/rajasthan-news/", "0", "1"));
            newsList.add(new NewsBean("Dainik Jagaran", R.drawable.ic_jagaran, "https://www.jagran.com/", "0", "1"));
            newsList.add(new NewsBean("Amar Ujala", R.drawable.ic_ujala, "https://www.amarujala.com/", "0", "1"));
            newsList.add(new NewsBean("Hari Bhoomi", R.drawable.hari_bhoomi, "http://www.haribhoomi.com/", "0", "1"));
            newsList.add(new NewsBean("Hindi Milap", R.drawable.hindi_milap, "http://allindiannewspapers.com/milap/", "0", "1"));
            newsList.add(new NewsBean("Lok Tej", R.drawable.lok_tej, "http://epaper.loktej.com/", "0", "1"));
            newsList.add(new NewsBean("Naiduniya", R.drawable.nai_duniya, "https://naidunia.jagran.com/", "0", "1"));
            newsList.add(new NewsBean("Nava Bharat", R.drawable.nav_bharat, "http://www.navabharat.com/", "0", "1"));
            newsList.add(new NewsBean("NavBharat Times", R.drawable.navbharat_times, "https://navbharattimes.indiatimes.com/", "0", "1"));
            newsList.add(new NewsBean("Prabhat Khabar", R.drawable.prabhat_khabar, "https://www.prabhatkhabar.com/", "0", "1"));
            newsList.add(new NewsBean("Pratah kal", R.drawable.pratha_kal, "https://pratahkal.com/", "0", "1"));
            newsList.add(new NewsBean("Ranchi Express", R.drawable.ranchi_express, "http://ranchiexpress.com/", "0", "1"));
            newsList.add(new NewsBean("Rastriya Sahara", R.drawable.rastriya_sahara, "http://www.rashtriyasahara.com/", "0", "1"));

        }
        else{
            newsList.clear();

            // Entries in this group end with "2". The fourth string is "0" for the first ten and
            // "1" from Mid-day news on, except for those ten.
            newsList.add(new NewsBean("vishwa gujarat", R.drawable.vishwa_gujarat, "https://vishwagujarat.com/", "0", "2"));

            newsList.add(new NewsBean("oneindia", R.drawable.one_india, "https://www.oneindia.com/", "0", "2"));
            newsList.add(new NewsBean("Egalnews", R.drawable.egal_news, "http://www.eaglenews.ph/", "0", "2"));
            newsList.add(new NewsBean("Mid-day news", R.drawable.mid_day_news, "https://www.mid-day.com/", "1", "2"));
            newsList.add(new NewsBean("Westerntimes", R.drawable.western_times, "http://www.westerntimes.co.in/", "0", "2"));
            newsList.add(new NewsBean("News18", R.drawable.news_ehighteen, "http://www.news18.com/", "0", "2"));
            newsList.add(new NewsBean("Zeenews", R.drawable.zeenews, "http://zeenews.india.com/", "0", "2"));
            newsList.add(new NewsBean("Gujrat India", R.drawable.guajarat_india, "http://www.gujaratindia.com/", "0", "2"));
            newsList.add(new NewsBean("navneetsamarpan", R.drawable.navneet_samarpan, "http://www.navneetsamarpan.com/", "0", "2"));
            newsList.add(new NewsBean("krushivigyan", R.drawable.krushivigyan, "http://www.krushivigyan.com/", "0", "2"));
            newsList.add(new NewsBean("Ahmedabad Mirror", R.drawable.amd_mirror, "http://ahmedabadmirror.indiatimes.com/", "1", "2"));

            newsList.add(new NewsBean("The Hindustan Times", R.drawable.the_hindustan_times, "https://www.hindustantimes.com/", "1", "2"));
            newsList.add(new NewsBean("The New Indian Express", R.drawable.the_new_indian_express, "http://www.newindianexpress.com/", "1", "2"));
            newsList.add(new NewsBean("\u00a0The Pioneer", R.drawable.dailypioneer, "https://www.dailypioneer.com/", "1", "2"));
            newsList.add(new NewsBean("The Sentinel", R.drawable.the_sentinel, "https://www.sentinelassam.com/", "1", "2"));
            newsList.add(new NewsBean("The Statesman", R.drawable.thestatesman, "https://www.thestatesman.com/", "1", "2"));
            newsList.add(new NewsBean("The Sunday Observer", R.drawable.sundayobserver, "http://www.sundayobserver.lk/", "1", "2"));
            newsList.add(new NewsBean("The Telegraph", R.drawable.telegraphindia, "https://www.telegraphindia.com/", "1", "2"));
            newsList.add(new NewsBean("The Times of India", R.drawable.timesofindiagroup, "https://timesofindia.indiatimes.com/", "1", "2"));
            newsList.add(new NewsBean("The Tribune", R.drawable.tribuneindia, "https://www.tribuneindia.com/", "1", "2"));


            newsList.add(new NewsBean("Accommodation Times", R.drawable.accommodationtimes, "https://accommodationtimes.com/", "1", "2"));
            newsList.add(new NewsBean("Afternoon Dispatch & Courier", R.drawable.afternoondc, "http://www.afternoondc.in/epaper/default.aspx", "1", "2"));
            newsList.add(new NewsBean("Business Line", R.drawable.businessline, "https://www.thehindubusinessline.com/", "1", "2"));
            newsList.add(new NewsBean("Business Standard", R.drawable.business_stand, "https://www.business-standard.com/", "1", "2"));
            newsList.add(new NewsBean("Central Chronicle", R.drawable.centralchronicle, "http://www.centralchronicle.com/", "1", "2"));
            newsList.add(new NewsBean("Daily Excelsior", R.drawable.dailyexcelsior, "http://www.dailyexcelsior.com/", "1", "2"));
            // Several names here keep a trailing space inside the quotes, and that space is part
            // of the text passed to NewsBean.
            newsList.add(new NewsBean("Deccan Chronicle ", R.drawable.deccanchronicle, "https://www.deccanchronicle.com/", "1", "2"));
            // An Economic Times entry also appears in the frmGuj list with the same drawable but a
            // different URL. The lists are rebuilt separately, so the two never meet.
            newsList.add(new NewsBean("Economic Times", R.drawable.economic_times, "https://economictimes.indiatimes.com/", "1", "2"));
            newsList.add(new NewsBean("Greater Kashmir", R.drawable.greaterkashmir, "https://www.greaterkashmir.com/", "1", "2"));
            newsList.add(new NewsBean("Indian Express ", R.drawable.indianexpress, "https://indianexpress.com/", "1", "2"));


            newsList.add(new NewsBean("Kashmir Times ", R.drawable.kashmirtimes, "http://www.kashmirtimes.com", "1", "2"));
            newsList.add(new NewsBean("Lokmat Times", R.drawable.lokmattimes, "http://www.lokmat.com/", "1", "2"));

            newsList.add(new NewsBean("Star of Mysore", R.drawable.starofmysore, "https://starofmysore.com/", "1", "2"));
            newsList.add(new NewsBean("The Asian Age ", R.drawable.asianage, "http://www.asianage.com/", "1", "2"));
            newsList.add(new NewsBean("The Assam Tribune", R.drawable.assamtribune, "http://www.assamtribune.com/", "1", "2"));

            newsList.add(new NewsBean("The Financial Express", R.drawable.the_financial_express, "https://www.financialexpress.com/", "1", "2"));


        }

        // Runs only after the list is fully rebuilt, so the adapter it creates is given the
        // complete list for the new selection.
        updateNews();
    }

    private void updateNews() {

        // Building a new adapter and calling setAdapter replaces whatever the grid showed,
        // including the magazine adapter.
        adapter = new DisplayNewsAdapter(activity, newsList);
        rvData.setAdapter(adapter);
        // The active tab label turns white and the other turns unselected_white. updateMagazine
        // applies the reverse colours.
        tvNews.setTextColor(ContextCompat.getColor(activity,R.color.white));
        tvMagazine.setTextColor(ContextCompat.getColor(activity,R.color.unselected_white));
    }

    private void updateMagazine() {

        // Binds magazineList in place of the news adapter. The language buttons keep their styling
        // and selected stays as it was.
        adapter1 = new DisplayMagazineAdapter(activity, magazineList);
        rvData.setAdapter(adapter1);
        tvMagazine.setTextColor(ContextCompat.getColor(activity,R.color.white));
        tvNews.setTextColor(ContextCompat.getColor(activity,R.color.unselected_white));
    }

}
