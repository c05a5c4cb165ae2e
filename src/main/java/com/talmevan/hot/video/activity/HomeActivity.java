/*
 * Starts MainActivity for one of three channels. onCreate makes the activity itself the click
 * listener of three buttons. onClick turns the tapped button's id into a Config channel id and
 * passes it as the CHANNEL_ID extra.
 */
package com.talmevan.hot.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talmevan.hot.video.R;

import static com.talmevan.hot.video.config.Config.CHANNEL_ID_BOY_FRIEND;
import static com.talmevan.hot.video.config.Config.CHANNEL_ID_HOT_VIDEO;
import static com.talmevan.hot.video.config.Config.CHANNEL_ID_POPULAR_VIDEO;

/**
 * Shows one button a channel; tapping one opens that channel's list.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // One listener serves all three buttons, and onClick tells them apart only by view id.
        findViewById(R.id.btnHotVideo).setOnClickListener(this);
        findViewById(R.id.btnBoyFriend).setOnClickListener(this);
        findViewById(R.id.btnPopularVideo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
        // Any view id other than btnHotVideo or btnBoyFriend falls to CHANNEL_ID_POPULAR_VIDEO, so
        // only the three buttons registered in onCreate should route here.
        intent.putExtra("CHANNEL_ID", v.getId() == R.id.btnHotVideo ? CHANNEL_ID_HOT_VIDEO
                : v.getId() == R.id.btnBoyFriend ? CHANNEL_ID_BOY_FRIEND : CHANNEL_ID_POPULAR_VIDEO);
        startActivity(intent);
    }
}
