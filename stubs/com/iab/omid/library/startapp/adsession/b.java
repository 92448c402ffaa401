/*
 * Stand-in for the ad SDK's ad session, which is not served here: f() gives the state that the
 * screen-state tracker tells whether the session is active. Only the members that the app calls.
 */
package com.iab.omid.library.startapp.adsession;

public class b {
    private final State state = new State();

    public State f() {
        return state;
    }

    public static class State {
        private boolean active;

        public void a(boolean active) {
            this.active = active;
        }
    }
}
