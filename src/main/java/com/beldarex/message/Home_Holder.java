package com.beldarex.message;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Views of one home_item category tile: its name and the card that takes the gradient and the tap.
 */
public class Home_Holder extends RecyclerView.ViewHolder {
    TextView quote;
    CardView crd;

    /**
     * Looks both views up once per tile; either is null if home_item lacks its id.
     */
    public Home_Holder(View view) {
        super(view);
        quote = view.findViewById(R.id.quote);
        crd = view.findViewById(R.id.crd);
    }
}
