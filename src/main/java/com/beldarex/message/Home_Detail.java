/*
 * Binds one category's pages, each row showing the page title and its message count. Tapping a row
 * builds a Quote_Activtiy with the page's "pg_id" and "pgname" arguments, stores it in
 * MainActivity.fragmentCAll and switches the hosting MainActivity to it.
 */
package com.beldarex.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Home_Detail extends RecyclerView.Adapter<HomeDetail_Holder>{

    Context context;
    ArrayList<Home_Model> homeModelArrayList = new ArrayList<>();

    public Home_Detail(Context activity, ArrayList<Home_Model> arrayList) {
        this.context = activity;
        this.homeModelArrayList = arrayList;
    }

    @Override
    public HomeDetail_Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new HomeDetail_Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_detail_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(final HomeDetail_Holder holder, final int position) {

        try {

            holder.tvquote.setText(homeModelArrayList.get(position).getTitle());
            // String.valueOf is needed because setText with a plain int would be read as a string
            // resource id.
            holder.tvCount.setText(String.valueOf(homeModelArrayList.get(position).getCount()));

            holder.rv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MainActivity.fragmentCAll = new Quote_Activtiy();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pg_id", homeModelArrayList.get(position).getId());
                    bundle.putString("pgname", homeModelArrayList.get(position).getTitle());
                    MainActivity.fragmentCAll.setArguments(bundle);

                    // Only a MainActivity context can switch; with any other context the new
                    // fragment is left unshown.
                    if (context != null && (context instanceof MainActivity)) {
                        ((MainActivity) context).switchContent(R.id.content_frame, MainActivity.fragmentCAll);
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return homeModelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps each holder tied to one row.
        return position;
    }
}
