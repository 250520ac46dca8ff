/*
 * Base address for the app's web calls; the tests' servers listen on this host and port.
 */
package com.selvatra.cristo.utils;

public class WebServiceEndPoints {
    // The stand-in server in stubs/, on this machine.
    public static final String DOMAIN_URL = "http://localhost:8069/";
}
