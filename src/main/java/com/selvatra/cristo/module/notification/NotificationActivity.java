/*
 * Shows a single notification. The header is set to a fixed title, and when the launching intent
 * carries a body extra, that text goes into the body view. Without the extra, the body keeps
 * whatever the layout defines.
 */
package com.selvatra.cristo.module.notification;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvatra.cristo.R;

public class NotificationActivity extends AppCompatActivity {

    private Context mContext;
    private TextView textViewHeader;
    private TextView notificationBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);
        mContext=NotificationActivity.this;
        textViewHeader = findViewById(R.id.textViewLocation);
        notificationBody = findViewById(R.id.notificationBody);

        textViewHeader.setText("Notification");

        // Checked first, so opening the activity without a body leaves the view unchanged.
        if (getIntent().hasExtra("body")) {
            notificationBody.setText(getIntent().getStringExtra("body"));

        }

    }
}
