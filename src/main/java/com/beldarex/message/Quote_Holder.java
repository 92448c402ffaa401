/*
 * Looks up the text and buttons of one quote_detail card once, so that the adapter's
 * onBindViewHolder can reach them through fields.
 */
package com.beldarex.message;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class Quote_Holder extends RecyclerView.ViewHolder {
    TextView tvquote;
    CardView crdview;
    ImageButton imgshare, imgcopy, imgfav, imgfullfav;

    /**
     * The view must come from a layout with all six ids. A missing id leaves its field null.
     */
    public Quote_Holder(View view) {
        super(view);
        tvquote =  view.findViewById(R.id.txtTitle);
        crdview = view.findViewById(R.id.crdview);
        imgshare = view.findViewById(R.id.imgshare);
        imgcopy =  view.findViewById(R.id.imgcopy);
        imgfav =  view.findViewById(R.id.imgfav);
        imgfullfav =  view.findViewById(R.id.imgfullfav);

    }
}
