/*
 * Binds the top-level category list: each tile shows a Home_Model title over a vertical gradient
 * built from the model's start and end color strings. Tapping a tile builds a HomeDetail_Activity
 * with that category's id and title as arguments, stores it in MainActivity.fragmentCAll and asks
 * the hosting MainActivity to switch to it. The list passed in is used directly, so the caller's
 * later changes show up after a notify call.
 */
package com.beldarex.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Home_Adapter extends RecyclerView.Adapter<Home_Holder> {


    Context context;
    ArrayList<Home_Model> homeModelArrayList = new ArrayList<>();
    private ArrayList<Home_Model> contactListFiltered;



    public Home_Adapter(Context activity,ArrayList<Home_Model> modelArrayList) {
        this.context = activity;
        this.homeModelArrayList = modelArrayList;
    }




    @Override
    public Home_Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new Home_Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final Home_Holder holder, final int position) {

        try{

            holder.quote.setText(homeModelArrayList.get(position).getTitle());

            // Before first layout the height is 0, so the gradient is made for the tile's size
            // each time its bounds change.
            ShapeDrawable shad = new ShapeDrawable(new RectShape());
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on anything
            // else; the catch then logs it, and the tile keeps its title but gets no gradient or
            // click handler.
            final int startColor = Color.parseColor(homeModelArrayList.get(position).getStartColor());
            final int endColor = Color.parseColor(homeModelArrayList.get(position).getEndColor());
            shad.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // x is 0 at both ends, so the gradient runs straight down: with height 200, y
                    // 0 gets startColor and y 200 gets endColor.
                    return new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.REPEAT);
                }
            });
            holder.crd.setBackgroundDrawable(shad);

            holder.crd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MainActivity.fragmentCAll = new HomeDetail_Activity();
                    Bundle bundle = new Bundle();
                    bundle.putInt("cid", homeModelArrayList.get(position).getId());
                    bundle.putString("category",homeModelArrayList.get(position).getTitle());
                    MainActivity.fragmentCAll.setArguments(bundle);
                    // The switch happens only when the adapter was given a MainActivity; otherwise
                    // the fragment is built and stored but not shown.
                    if (context !=null && (context instanceof MainActivity)){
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
        // Each position is its own view type, so a holder is reused only for the same position and
        // never rebound to a different row.
        return position;
    }

}
