/*
 * Shows one message from the message table. It shows the message whose id is kept under "msg_id"
 * in the "Alarm" preferences, or a random one when no id is kept. onCreateView only inflates the
 * layout. onActivityCreated then calls afternpa, which opens the database, sets up the
 * RecyclerView and adapter, and runs syncData and then retrieve. retrieve refills the frgItem list
 * that the adapter shares and stores the shown id back, so later runs show the same message. It
 * then shows either the list or the no-data text.
 */
package com.beldarex.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

public class Message_Of_Day extends Fragment {
    int id;
    SQLiteDatabase db;
    Quote_Adapter adapter;
    View view;
    TextView txt, notxt;
    DatabaseHandler dbHandler;
    RecyclerView detailRecycler;
    ArrayList<Home_Model> frgItem = new ArrayList<>();
    SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in a field because afternpa later finds the RecyclerView and the
        // no-data text inside it.
        view = inflater.inflate(R.layout.message_fragment, container, false);
        return view;
    }

    public void afternpa()
    {
        StartAppAd.showAd(getContext());
        // The handler is opened on the "waf" database. db must be set before syncData, because
        // retrieve queries it.
        dbHandler = new DatabaseHandler(getActivity(), "waf");
        db = dbHandler.getReadableDatabase();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // toolbar_title is a static field on MainActivity, so this sets the title shown by the
        // hosting activity.
        MainActivity.toolbar_title.setText("Message Of Day");
        detailRecycler = view.findViewById(R.id.home_recyclerview);
        detailRecycler.setHasFixedSize(true);
        detailRecycler.setLayoutManager(layoutManager);

        notxt = view.findViewById(R.id.txtnodata);

        // The adapter keeps this same list object, so retrieve's clear and add calls change what
        // it shows without building a new adapter.
        adapter = new Quote_Adapter(getActivity(),frgItem);
        adapter.notifyDataSetChanged();
        detailRecycler.setNestedScrollingEnabled(false);
        syncData();
        // retrieve has already finished by this point. The adapter writes favourites through its
        // own DatabaseHandler instance, not this one.
        dbHandler.close();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Any failure during setup is only printed, and the fragment then shows its layout without
        // data.
        try {
            super.onActivityCreated(savedInstanceState);
            afternpa();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Needs afternpa to have set db, detailRecycler, notxt and adapter first. Any exception here
     * is swallowed, leaving the list and the visibility as they were.
     */
    public void retrieve() {
        try {
            // Clearing first keeps repeated calls from adding the same message twice.
            frgItem.clear();

            // Needs an attached activity. If getActivity() returns null, the exception lands in
            // the empty catch.
            sharedPreferences = getActivity().getSharedPreferences("Alarm", Context.MODE_PRIVATE);
            String selectQuery;
            // Show the stored message if there is one, otherwise pick a random message
            if (sharedPreferences.contains("msg_id")) {
                int msgId = sharedPreferences.getInt("msg_id", 0);

                // msgId is an int, so concatenating it cannot inject SQL text.
                selectQuery = "select * from message\n" +
                        "WHERE msg_id = " + msgId;
            } else {
                // "LIMIT 0,1" means offset 0, count 1, so at most one random row comes back.
                selectQuery = "select * from message\n" +
                        "order by random() LIMIT 0,1";
            }

            Cursor c = db.rawQuery(selectQuery, null);
            // Stays 0 when the query returns no row; "msg_id" is then dropped, so the next run picks
            // a random message.
            int msgId = 0;
            // If several rows were returned, msgId would end up holding the last row's id.
            // Example: stored id 7 exists, so one row is read and msgId becomes 7.
            while (c.moveToNext()) {

                String msg = c.getString(c.getColumnIndex("msg"));
                msgId = c.getInt(c.getColumnIndex("msg_id"));
                int fav = c.getInt(c.getColumnIndex("favorite"));
                frgItem.add(new Home_Model(msgId, msg, 0, fav, null, null));
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Example: stored id 42 is no longer in the table, so no rows are read and the key is
            // removed.
            if (frgItem.size() >= 1) {
                editor.putInt("msg_id", msgId);
            } else {
                editor.remove("msg_id");
            }
            editor.apply();

            // Exactly one of the list and the no-data text ends up visible.
            if (frgItem.size() >= 1) {
                detailRecycler.setVisibility(View.VISIBLE);
                detailRecycler.setAdapter(adapter);
                notxt.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                detailRecycler.setVisibility(View.GONE);
                notxt.setVisibility(View.VISIBLE);
            }
            c.close();
        } catch (Exception e) {
        }
    }

    /**
     * Runs retrieve, then notifies the adapter again. Failures are ignored in the same way as
     * inside retrieve.
     */
    private void syncData() {
        try {
            retrieve();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
