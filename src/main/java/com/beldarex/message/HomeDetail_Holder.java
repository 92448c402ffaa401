/*
 * Caches the count text, title text and clickable row layout of one home_detail_layout row, so
 * Home_Detail can bind without looking them up again.
 */
package com.beldarex.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HomeDetail_Holder extends RecyclerView.ViewHolder {

    TextView tvCount,tvquote;
    RelativeLayout rv;


    public HomeDetail_Holder(View view) {
        super(view);

        tvCount = view.findViewById(R.id.txtCount);
        tvquote = view.findViewById(R.id.txtQuote);
        rv = view.findViewById(R.id.rv);


    }
}
