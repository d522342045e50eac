/*
 * Shows a ViewPager built in code whose ImageAdapter pages through the URLs from the "images_list"
 * extra; when the extra is missing the adapter gets an empty list and nothing is shown.
 */
package com.android.viewerlib.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.android.viewerlib.views.ImageAdapter;

import java.util.ArrayList;

/** Gallery of a page hotspot: pages through the images of extra "images_list". */
public class RWGalleryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images_list");
        ViewPager pager = new ViewPager(this);
        // A view needs an id for the framework to save and restore its state, including the
        // pager's current page.
        pager.setId(android.R.id.list);
        pager.setAdapter(new ImageAdapter(this, images != null ? images : new ArrayList<String>()));
        setContentView(pager);
    }
}
