/*
 * Stand-in for the Google Analytics v3 SDK (not served by any registry): only the members this
 * app calls, keeping what it is given and sending nothing.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/** A tracker: keeps its settings and the hits it would send. */
public class bn {
    public boolean anonymizeIp;
    public String appVersion;
    public final List<String> hits = new ArrayList<>();

    public void a(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void b(String appVersion) {
        this.appVersion = appVersion;
    }

    public void c(String screenName) {
        hits.add("screen " + screenName);
    }

    public void a(String category, String action, String label, Long value) {
        hits.add("event " + category + "/" + action + "/" + label + "/" + value);
    }
}
