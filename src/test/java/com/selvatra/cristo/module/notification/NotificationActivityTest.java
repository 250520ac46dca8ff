/*
 * Opens NotificationActivity once with a body extra and once without, checking that the title
 * stays Notification and the body shows the extra or, when it is absent, the layout's No
 * notification text.
 */
package com.selvatra.cristo.module.notification;

import static com.selvatra.cristo.StartApp.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.selvatra.cristo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void showsTheBodyExtraOrKeepsTheLayoutText() {
        for (String body : new String[] {"Retreat on Monday", null}) {
            // Null means the extra is left out entirely rather than put as null.
            Intent intent = body == null ? new Intent() : new Intent().putExtra("body", body);
            View screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get().getWindow().getDecorView();
            assertEquals("Notification", text(screen, R.id.textViewLocation));
            assertEquals(body == null ? "No notification" : body, text(screen, R.id.notificationBody));
        }
    }
}
