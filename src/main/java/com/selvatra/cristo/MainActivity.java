/*
 * Single activity hosting the app's screens: prepares the preferences store, inflates the nav host
 * and starts its graph with the launch intent's extras, such as memberId, as arguments.
 */
package com.selvatra.cristo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.selvatra.cristo.utils.ApplicationSettings;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first because ApplicationSettings.read throws NullPointerException until init has
        // set the store.
        ApplicationSettings.init(this);
        setContentView(R.layout.activity_main);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        navHostFragment.getNavController().setGraph(R.xml.nav_graph, getIntent().getExtras());
    }
}
