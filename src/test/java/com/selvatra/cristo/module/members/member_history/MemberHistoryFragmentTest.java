/*
 * Tests the member history screen against an HTTP server on localhost:8069, created before each
 * test and stopped after it. The handler stores the request URI and Authorization header in asked
 * and replies with the status and answer fields, so each test sets those before calling launch,
 * which opens MainActivity for a member id and waits until the progress view is gone.
 */
package com.selvatra.cristo.module.members.member_history;

import static com.selvatra.cristo.StartApp.awaitAnswer;
import static com.selvatra.cristo.StartApp.press;
import static com.selvatra.cristo.StartApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatra.cristo.MainActivity;
import com.selvatra.cristo.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberHistoryFragmentTest {
    private HttpServer server;
    private int status = 200;
    /**
     * The default answer is a success with an empty data list; asked is null until a request
     * arrives.
     */
    private String answer = "{'status':'success','data':[]}", asked;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 8069), 0);
        server.createContext("/", exchange -> {
            asked = exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization");
            // A length of 0 selects chunked encoding, so the body may be any size and ends when
            // the exchange closes.
            exchange.sendResponseHeaders(status, 0);
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private RecyclerView launch(int memberId) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("memberId", memberId)).setup().get();
        awaitAnswer(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
        return activity.findViewById(R.id.memberHistoryRecycler);
    }

    @Test
    public void showsEachEntryOfTheMemberWithTheStoredToken() throws Exception {
        // commit writes the token synchronously, before the screen reads it, so the header is
        // expected as Bearer t0k3n.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "t0k3n").commit();
        answer = "{'status':'success','data':[{'house_id':'St. Joseph','role':'Superior','date_from':'2015','date_to':'2019'},"
                + "{'house_id':'Holy Cross','role':'Treasurer','date_from':'2019','date_to':'Present'}]}";
        assertEquals(Arrays.asList("St. Joseph | Superior | 2015 | 2019", "Holy Cross | Treasurer | 2019 | Present"), rows(launch(42)));
        assertEquals("/call/res.member/api_get_member_ministry_history?args=[42] Bearer t0k3n", asked);
    }

    @Test
    public void failedOrEmptyAnswersShowNoRows() throws Exception {
        // The middle answer is the field's initial empty-data value, read when the array is built,
        // and the last entry lacks role and dates; none of the three gives the list an adapter.
        for (String each : new String[] {"{'status':'failed'}", answer, "{'status':'success','data':[{'house_id':'St. Joseph'}]}"}) {
            answer = each;
            assertNull(each, launch(3).getAdapter());
        }
        // Exactly one toast appears across the three launches; the test does not fix which answer
        // causes it.
        assertEquals(1, ShadowToast.shownToastCount());
        // A 500 status goes to the request's error path, which shows the server error toast.
        status = 500;
        assertNull(launch(3).getAdapter());
        assertEquals("Server error please try again...!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAndMenuNavigateAndTheBackArrowFinishes() throws Exception {
        MainActivity activity = (MainActivity) launch(1).getContext();
        assertEquals("at Home", press(activity, "idBottomHomeBtn"));
        // Back returns to the history screen, and awaitAnswer waits out any request it starts
        // before the next press.
        activity.onBackPressed();
        awaitAnswer(activity);
        assertEquals("at Menu", press(activity, "idBottomMenuBtn"));
        activity.onBackPressed();
        awaitAnswer(activity);
        assertEquals("finished", press(activity, "idArrowBack"));
    }
}
