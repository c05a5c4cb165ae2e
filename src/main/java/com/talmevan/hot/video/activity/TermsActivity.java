/*
 * Shows the terms screen with a banner ad added to its main layout. Tapping the agree area opens
 * HomeActivity and finishes this activity, so pressing Back from the home screen does not return
 * to the terms.
 */
package com.talmevan.hot.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.talmevan.hot.video.R;

public class TermsActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llyAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        initComponents();

    }

    private void initComponents() {
        llyAgree = (LinearLayout) findViewById(R.id.llyAgree);
        llyAgree.setOnClickListener(this);
        iniBannerAds();
    }

    private void iniBannerAds() {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // create new banner

        Banner startAppBanner = new Banner(this);

        LinearLayout.LayoutParams bannerParameters =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.addView(startAppBanner, bannerParameters);
    }


    @Override
    public void onClick(View v) {

        // The check is by view reference, so a tap on any other view that uses this listener is
        // ignored.
        if (v == llyAgree) {
            Intent intent = new Intent(TermsActivity.this, HomeActivity.class);
            startActivity(intent);
            // Finishing here removes the terms screen from the back stack.
            this.finish();
        }
    }
}
