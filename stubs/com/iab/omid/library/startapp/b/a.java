/*
 * Stand-in for the ad SDK's registry of ad sessions, which is not served here; the screen-state
 * tracker b reads its active sessions. Only the members that the app calls.
 */
package com.iab.omid.library.startapp.b;

import java.util.ArrayList;
import java.util.Collection;

public class a {
    private static final a registry = new a();
    private final Collection<com.iab.omid.library.startapp.adsession.b> active = new ArrayList<>();

    public static a a() {
        return registry;
    }

    /**
     * The active sessions.
     */
    public Collection<com.iab.omid.library.startapp.adsession.b> b() {
        return active;
    }
}
