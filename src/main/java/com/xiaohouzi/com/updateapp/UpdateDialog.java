package com.xiaohouzi.com.updateapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rensarix.com.App;
import com.rensarix.com.R;

/**
 * Update prompt, started with the extras "type" (1 = forced update, no way to decline), "msg"
 * (what is new) and "url" (the APK). Update hands the URL to the system, which downloads it.
 */
public class UpdateDialog extends Activity {

    private boolean forced;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        Intent intent = getIntent();
        forced = intent.getIntExtra("type", 0) == 1;
        url = intent.getStringExtra("url");
        ((TextView) findViewById(R.id.update_msg)).setText(intent.getStringExtra("msg"));

        setFinishOnTouchOutside(!forced);
        View cancel = findViewById(R.id.update_cancel);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.update_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    private void update() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到可以下载更新的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // The download has started: no further version checks in this run.
        App.isOneDown = 1;
        // A forced update keeps the prompt open; the old version is not to be used.
        if (!forced) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!forced) {
            super.onBackPressed();
        }
    }
}
