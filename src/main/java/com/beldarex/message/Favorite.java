/*
 * Lists the messages marked favorite (favorite = 1) in the "waf" database in a RecyclerView, or
 * shows a no-data text when there are none. Setup runs in onActivityCreated, after onCreateView
 * has inflated the layout, and a StartApp ad is requested there too. The adapter and retrieve
 * share the same arrayList, so refilling it and calling notifyDataSetChanged is all the adapter
 * needs.
 */
package com.beldarex.message;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

public class Favorite extends Fragment {

    View view;
    RecyclerView detailRecycler;
    /**
     * The adapter holds this same list object, so it has to be cleared and refilled in place
     * rather than replaced.
     */
    ArrayList<Home_Model> arrayList = new ArrayList<>();
    TextView notxt;
    SQLiteDatabase db;
    int id;
    Quote_Adapter adapter;
    DatabaseHandler dbHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view =  inflater.inflate(R.layout.fav_fragment,container,false);

        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try{
            dbHandler = new DatabaseHandler(getActivity(),"waf");
            // retrieve reads through this connection, so it must run before dbHandler.close()
            // below.
            db = dbHandler.getReadableDatabase();

            RecyclerView.LayoutManager mLayoutManage = new LinearLayoutManager(getActivity());


            StartAppAd.showAd(getContext());

            detailRecycler = view.findViewById(R.id.detail_recycler_view);
            detailRecycler.setHasFixedSize(true);
            detailRecycler.setLayoutManager(mLayoutManage);
            adapter = new Quote_Adapter(getActivity(),arrayList);
            adapter.notifyDataSetChanged();
            detailRecycler.setNestedScrollingEnabled(false);
            notxt = view.findViewById(R.id.notxt);

            retrieve();
            dbHandler.close();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void retrieve(){

        try{

            arrayList.clear();
            Cursor cursor = db.rawQuery("select * from message where favorite = 1",null);

            while (cursor.moveToNext()){

                // The count is fixed at 0 and the last two arguments are null; only msg_id, msg
                // and favorite come from the row.
                arrayList.add(new Home_Model(cursor.getInt(cursor.getColumnIndex("msg_id")),
                        cursor.getString(cursor.getColumnIndex("msg")),
                        0,
                        cursor.getInt(cursor.getColumnIndex("favorite")),
                        null,null));
            }

            // The adapter is attached only when at least one favorite exists; with none, the list
            // is hidden and notxt is shown.
            if (arrayList.size() >= 1){
                detailRecycler.setVisibility(View.VISIBLE);
                detailRecycler.setAdapter(adapter);
                Log.i("detailRecycler", "retrieve: "+detailRecycler);
                notxt.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }else {
                detailRecycler.setVisibility(View.GONE);
                notxt.setVisibility(View.VISIBLE);
            }

            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
