/*
 * Shows the pages of one category, each with a message count, after a category tile is tapped. The
 * category id and title arrive as the "cid" and "category" arguments. onActivityCreated reads them
 * and sets the shared toolbar title, then runs syncData, whose retrieve queries the "waf" database
 * into frgItem, the list the Home_Detail adapter also holds. The connection is closed right after
 * this first load.
 */
package com.beldarex.message;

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

public class HomeDetail_Activity extends Fragment{

    View view;
    RecyclerView detailRecycler;
    ArrayList<Home_Model> frgItem = new ArrayList<>();
    int id;
    TextView notxt,txt;
    Home_Detail adapter;
    SQLiteDatabase db;
    DatabaseHandler dbHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.home_fragment, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            dbHandler = new DatabaseHandler(getActivity(),"waf");
            db = dbHandler.getReadableDatabase();

            RecyclerView.LayoutManager mLayoutManage = new LinearLayoutManager(getActivity());

            StartAppAd.showAd(getContext());

            detailRecycler = view.findViewById(R.id.home_recyclerview);
            detailRecycler.setHasFixedSize(true);
            detailRecycler.setLayoutManager(mLayoutManage);
            notxt = view.findViewById(R.id.txtnodata);
            adapter = new Home_Detail(getActivity(),frgItem);
            adapter.notifyDataSetChanged();
            detailRecycler.setNestedScrollingEnabled(false);


            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // Without arguments, id stays 0 and the toolbar title is left as it was.
                id = bundle.getInt("cid", 0);
                MainActivity.toolbar_title.setText(bundle.getString("category"));
            }

            syncData();
            // retrieve needs the open db, so the close has to follow syncData.
            dbHandler.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void retrieve(){

        // Any failure here is swallowed with no log, leaving frgItem cleared or partly filled.
        try{

            frgItem.clear();

            // count(*) counts the joined messagedetail rows per page; because of the left join, a
            // page with no messages still forms one row, so 3 matching rows give b = 3 and none
            // give b = 1.
            Cursor cursor = db.rawQuery("select pageinfo.pg_id,pageinfo.pg_title,count(*) as b from categorydetails\n" +
                    "left join pageinfo on pageinfo.pg_id = categorydetails.sc_id\n" +
                    "left join messagedetail on messagedetail.pg_id = categorydetails.sc_id\n" +
                    "where categorydetails.c_id = "+ id +"\n" +
                    "group by pageinfo.pg_id,pageinfo.pg_title",null);

            while (cursor.moveToNext()){

                // The third argument carries the count b; favorite is 0 and the two trailing
                // values are null.
                frgItem.add(new Home_Model(cursor.getInt(cursor.getColumnIndex("pg_id")),
                        cursor.getString(cursor.getColumnIndex("pg_title")),
                        cursor.getInt(cursor.getColumnIndex("b")),0,null,null));

            }

            // The adapter is attached only when at least one page was found; otherwise txtnodata
            // is shown instead of the list.
            if (frgItem.size() >= 1){
                detailRecycler.setVisibility(View.VISIBLE);
                detailRecycler.setAdapter(adapter);
                notxt.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }else {
                detailRecycler.setVisibility(View.GONE);
                notxt.setVisibility(View.VISIBLE);
            }

            cursor.close();
        }catch (Exception e){

        }

    }

    private void syncData() {
        try{
            retrieve();
            // Notifies again whatever retrieve found; errors here are also swallowed silently.
            adapter.notifyDataSetChanged();

        }catch (Exception e){

        }
    }
}
