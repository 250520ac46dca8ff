/*
 * Launches MainActivity for the member id in the system property member (0 if absent or not a
 * number), waits for the history request, and prints the rows and latest toast. If the press
 * property names a view id, it clicks it and prints where that led; then it opens
 * NotificationActivity, with the body property as its extra if given, and prints its title and
 * body. The other tests reuse the static helpers.
 */
package com.selvatra.cristo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.selvatra.cristo.module.notification.NotificationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app in Robolectric, its host here, as the README says. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Polls every 50 ms, at most 600 times (about 30 s), while the progress view is visible;
     * idling the main looper each round runs the response that Volley posts to the main thread. It
     * returns without failing on timeout, so callers must check visibility themselves.
     */
    public static void awaitAnswer(Activity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.progressView);
        for (int i = 0; i < 600 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Without a window nothing lays the list out, so it is measured and laid out by hand; the
     * 100000 px height keeps the rows attached as children.
     */
    public static List<String> rows(RecyclerView recycler) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            rows.add(text(row, R.id.houseName) + " | " + text(row, R.id.roles) + " | " + text(row, R.id.from) + " | " + text(row, R.id.to));
        }
        return rows;
    }

    public static String press(Activity activity, String id) {
        activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
        // Gives "finished" when the click finished the activity, otherwise the label of the
        // current nav destination.
        return activity.isFinishing() ? "finished" : "at " + Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getLabel();
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("memberId", Integer.getInteger("member", 0))).setup().get();
        awaitAnswer(activity);
        List<String> rows = rows(activity.findViewById(R.id.memberHistoryRecycler));
        System.out.println(rows.size() + " rows (house | role | from | to); toast: " + ShadowToast.getTextOfLatestToast());
        rows.forEach(System.out::println);
        String pressed = System.getProperty("press"), body = System.getProperty("body");
        if (pressed != null) {
            System.out.println(pressed + ": " + press(activity, pressed));
        }

        Intent intent = new Intent();
        if (body != null) {
            intent.putExtra("body", body);
        }
        View notification = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get().getWindow().getDecorView();
        System.out.println(text(notification, R.id.textViewLocation) + ": " + text(notification, R.id.notificationBody));
    }
}
