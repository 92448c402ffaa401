/*
 * Lists every message linked to one page through the messagedetail table. The caller passes
 * "pg_id" and "pgname" as fragment arguments. onActivityCreated reads them, opens the database,
 * and sets up the RecyclerView with an adapter over frgItem. It then runs syncData and retrieve,
 * which joins the two tables and shows either the list or the no-data text. After that the handler
 * is closed.
 */
package com.beldarex.message;

import android.annotation.SuppressLint;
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

public class Quote_Activtiy extends Fragment {
int id;
    SQLiteDatabase db;
    Quote_Adapter adapter;
    View view;
    TextView txt, notxt;
    DatabaseHandler dbHandler;
    RecyclerView detailRecycler;
    ArrayList<Home_Model> frgItem = new ArrayList<>();
    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The home_fragment layout must contain home_recyclerview and txtnodata, which are looked
        // up in onActivityCreated.
        view = inflater.inflate(R.layout.home_fragment, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super is called outside the try, so a failure there is not swallowed.
        super.onActivityCreated(savedInstanceState);
        try {

            StartAppAd.showAd(getContext());

            dbHandler = new DatabaseHandler(getActivity(), "waf");
            db = dbHandler.getReadableDatabase();

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            detailRecycler = view.findViewById(R.id.home_recyclerview);
            detailRecycler.setHasFixedSize(true);
            detailRecycler.setLayoutManager(layoutManager);

            notxt = view.findViewById(R.id.txtnodata);

            // The adapter shares frgItem, so retrieve fills the list the adapter already holds.
            adapter = new Quote_Adapter(getActivity(), frgItem);
            adapter.notifyDataSetChanged();

            detailRecycler.setNestedScrollingEnabled(false);

            // Without arguments, id stays at its default of 0, the toolbar title is not changed,
            // and the query matches pg_id = 0.
            Bundle args = getArguments();
            if (args != null) {
                id = args.getInt("pg_id", 0);
                MainActivity.toolbar_title.setText(args.getString("pgname"));
            }

            // Must come after id is read and before the handler is closed, since retrieve uses
            // both.
            syncData();
            dbHandler.close();
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }

    /**
     * Fills frgItem with one entry per messagedetail row for the page. Example: rows (pg_id 3,
     * msg_id 10) and (3, 12) with id 3 give two items, ids 10 and 12.
     */
    public void retrieve() {
        try {
            frgItem.clear();
            String selectQuery = "select favorite,message.msg_id,message.msg from message\n" +
                    "inner join messagedetail on message.msg_id = messagedetail.msg_id\n" +
                    "where messagedetail.pg_id = " + id ;
            Cursor c = db.rawQuery(selectQuery, null);
            while (c.moveToNext()) {

                // favorite becomes the model's fav value, which the adapter uses to choose between
                // the empty and the full favourite button.
                frgItem.add(new Home_Model(c.getInt(c.getColumnIndex("msg_id")), c.getString(c.getColumnIndex("msg")), 0, c.getInt(c.getColumnIndex("favorite")), null, null));
            }


            // With no matching rows, the list is hidden and the no-data text is shown instead.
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

    private void syncData() {
        try {
            retrieve();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
