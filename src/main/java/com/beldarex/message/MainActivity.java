package com.beldarex.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * Hosts every screen in content_frame under a title bar that the screens write into.
 */
public class MainActivity extends FragmentActivity {
    public static TextView toolbar_title;
    /**
     * The screen being opened; the adapters keep it here before switching to it.
     */
    public static Fragment fragmentCAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.app_name);
    }

    /**
     * Shows the fragment in the container id; Back returns to the screen before.
     */
    public void switchContent(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).addToBackStack(null).commit();
    }
}
