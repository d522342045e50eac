/*
 * Shows one clip image from the clip_image_url extra in a zoomable view and titles the screen
 * "Clips". Picasso loads the image asynchronously, and the full-screen progress bar is hidden only
 * when that load succeeds.
 */
package com.android.viewerlib.clips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.android.viewerlib.R;
import com.android.viewerlib.activity.MyActivity;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.views.TouchImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class RWClipImageActivity extends MyActivity {

	private final static String TAG = "com.readwhere.app.v3.activity.RWClipImageActivity";
	private RWClipImageActivity _instance;
	private Context _mContext;
    private String clip_url;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_image_dialog);
		_instance = this;
		_mContext = this;
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        clip_url  = extras.getString("clip_image_url",null);

        // When the extra is missing, a toast is shown and finish is requested.
        if (clip_url == null){
            showShortToast("Please try later");
            finish();
        }

        showClip();
        setActionBarTitle("Clips");
		
	}
	
	private void showClip() {

        RWViewerLog.d(TAG, "showing web clip>>>"+clip_url);


         final TouchImageView imageView = (TouchImageView) findViewById(R.id.wvClipImage);

        // On failure the progress bar stays visible, because onError leaves the views unchanged.
        Picasso.get().load(clip_url).into(imageView, new Callback() {
            @Override public void onSuccess() {

                findViewById(R.id.pbProgressFull).setVisibility(View.GONE);

            }
            @Override public void onError(Exception e) {

            }
        });
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu resource is inflated here; returning true lets whatever the superclass added be
		// displayed.
		super.onCreateOptionsMenu(menu);
		
		return true;
	}

		
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
