/*
 * Builds each gallery page on demand as a new ImageView that Picasso fills from the URL at that
 * position, adds it to the pager's container and returns it as the page key; destroyItem removes
 * that same view.
 */
package com.ixdatix.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdatix.HNScommunicator.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of GalleryViewActivity: one full-size image per URL.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Activity activity;

    private ArrayList<String> imageList;

    public ViewPagerAdapter(Activity activity, ArrayList<String> imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList != null ? imageList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The same drawable serves while loading and when the load fails, so a bad URL shows that
        // image instead of an empty page.
        Picasso.with(activity).load(imageList.get(position))
                .fade(100)
                .placeholder(R.drawable.ic_post_image)
                .error(R.drawable.ic_post_image)
                .into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
