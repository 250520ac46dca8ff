/*
 * Lazily created, process-wide Volley request queue: the first getInstance call builds it from the
 * application context, later calls return the same instance whatever context they pass, and
 * addToRequestQueue hands requests to it.
 */
package com.selvatra.cristo.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class WebApiRequest {
    private static WebApiRequest mInstance;
    private RequestQueue mRequestQueue;

    private WebApiRequest(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized WebApiRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WebApiRequest(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
