/*
 * Serves three fixed banner images to a ViewPager. instantiateItem builds a cropping ImageView for
 * the position, adds it to the container and returns the view itself as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.example.tinderbox.camper.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.tinderbox.camper.R;

/**
 * Banner pages of the car detail screen, one image each.
 */
public class TestNormalAdapter extends PagerAdapter {
    private int[] imgs = {R.drawable.banner_one, R.drawable.banner_two, R.drawable.banner_three};

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // position runs from 0 to getCount() - 1, so it stays inside imgs.
        view.setImageResource(imgs[position]);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imgs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
