/*
 * Shows one member's ministry history. onCreateView reads memberId from the arguments, wires the
 * back, home and menu buttons, and starts a GET request whose response fills the RecyclerView. The
 * request runs asynchronously on the shared Volley queue and carries a bearer token header. Its
 * listener turns the data array into FiveSetBean rows and attaches a new adapter. The success,
 * parse failure, non-success status and network error paths each hide the progress view that was
 * shown before sending.
 */
package com.selvatra.cristo.module.members.member_history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvatra.cristo.R;
import com.selvatra.cristo.module.members.member.FiveSetBean;
import com.selvatra.cristo.utils.ApplicationSettings;
import com.selvatra.cristo.utils.Utils;
import com.selvatra.cristo.utils.WebApiRequest;
import com.selvatra.cristo.utils.WebServiceEndPoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberHistoryFragment extends Fragment {
    private Context mContext;
    private Activity mActivity;
    private View mView;
    private RecyclerView viewMemberHistory;
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is still sent in the request.
     */
    private int memberId =0;
    private ImageView mImageBackPress,idBottomHomeBtn,idBottomMenuBtn;
    /**
     * Rebuilt on each successful response and then handed to a new adapter.
     */
    private ArrayList<FiveSetBean> mSubDataMemberHistoryList;

    public MemberHistoryFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_member_history, container, false);

        mActivity = getActivity();
        // Taken from the inflated view and used later for the layout manager, the adapter and the
        // toasts.
        mContext = mView.getContext();


        viewMemberHistory = mView.findViewById(R.id.memberHistoryRecycler);
        mImageBackPress = mView.findViewById(R.id.idArrowBack);
        idBottomMenuBtn = mView.findViewById(R.id.idBottomMenuBtn);
        idBottomHomeBtn = mView.findViewById(R.id.idBottomHomeBtn);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which matches the field's default.
            memberId = bundle.getInt("memberId");
        }

        // The request is asynchronous, so its response arrives after onCreateView has returned and
        // the button listeners are in place.
        getMemberHistoryDetails(memberId);



        mImageBackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
        idBottomHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the navigation graph action from this fragment to the home destination.
                Navigation.findNavController(view).navigate(R.id.action_memberHistoryFragment_to_navigation_home);
            }
        });
        idBottomMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.action_memberHistoryFragment_to_menusDashboardFragment);
            }
        });




        return mView;
    }

    /**
     * Shows the progress view and builds the URL with the id inside a bracketed args list, so
     * memberId 42 gives call/res.member/api_get_member_ministry_history?args=[42] after the
     * domain. It then queues a GET with no body, and all results are handled in the callbacks
     * below.
     */
    private void getMemberHistoryDetails(int memberId) {
        Utils.showProgressView(mActivity.getWindow(), mActivity.findViewById(R.id.progressView), true);


        StringBuilder url = new StringBuilder();

        url.append(WebServiceEndPoints.DOMAIN_URL);
        url.append("call/res.member/api_get_member_ministry_history?args=[" + memberId + "]");

        JsonObjectRequest memberHistoryReq = new JsonObjectRequest(Request.Method.GET, url.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseData) {
                // optString returns an empty string when status is missing, so a missing status
                // takes the else branch.
                if (responseData.optString("status").equals("success")) {
                    // A fresh list for each response, so rows from an earlier call are not mixed
                    // in.
                    mSubDataMemberHistoryList = new ArrayList<FiveSetBean>();

                    try {
                        JSONArray dataArray = responseData.getJSONArray("data");
                        if (dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObject = dataArray.getJSONObject(i);
                                // getString throws JSONException if any of these keys is missing,
                                // which stops the loop and jumps to the catch, so no rows are
                                // shown at all.
                                String date_from = dataObject.getString("date_from");
                                String date_to = dataObject.getString("date_to");
                                String house_id = dataObject.getString("house_id");
                                String role = dataObject.getString("role");

                                // Fixed column labels come first, then the four parsed fields in
                                // the order house, from, to, role.
                                FiveSetBean fiveSetBean = new FiveSetBean("House Name", "From", "To", "Roles", "Status", "", 0, 0, house_id, date_from, date_to, role, "state", "", "Member History", 0);
                                mSubDataMemberHistoryList.add(fiveSetBean);
                            }

                            // The layout manager and adapter are set only when the array has
                            // entries, so an empty result leaves the list without an adapter.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            viewMemberHistory.setLayoutManager(layoutManager);
                            viewMemberHistory.setItemAnimator(new DefaultItemAnimator());
                            MemberHistoryAdapter memberHistoryAdapter = new MemberHistoryAdapter(mSubDataMemberHistoryList, mContext);
                            viewMemberHistory.setAdapter(memberHistoryAdapter);
                        }
                        // Reached for both empty and filled arrays, so the spinner is hidden in
                        // either case.
                        Utils.showProgressView(mActivity.getWindow(), mActivity.findViewById(R.id.progressView), false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.showProgressView(mActivity.getWindow(), mActivity.findViewById(R.id.progressView), false);
                        Toast.makeText(mContext, "Server error please try again...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A status other than success only hides the progress view and shows no
                    // message.
                    Utils.showProgressView(mActivity.getWindow(), mActivity.findViewById(R.id.progressView), false);
                }
            }
        }, error -> {
                // Network and HTTP failures come here; the error is logged under the DATA tag
                // after the user is told to retry.
                Utils.showProgressView (mActivity.getWindow(), mActivity.findViewById(R.id.progressView), false);
                Toast.makeText(mContext, "Server error please try again...!", Toast.LENGTH_SHORT).show();
                Log.d("DATA", "onErrorResponse: " + error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", "Bearer " + ApplicationSettings.read("token", ""));
                return map;
            }
        };
        WebApiRequest.getInstance(mContext).addToRequestQueue(memberHistoryReq);
        Utils.retryPolicy(memberHistoryReq);
    }

}
