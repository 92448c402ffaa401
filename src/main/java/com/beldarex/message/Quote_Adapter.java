/*
 * A RecyclerView adapter that shows each Home_Model as a card with its text, a favourite toggle,
 * and copy and share buttons. It holds the caller's list by reference, so the fragments refill
 * that list and then notify the adapter. Favourite clicks go through the adapter's own
 * DatabaseHandler, calling update with the id and 1 or 0. They then change the model and the two
 * icons in place without rebinding. Copy and share read the text already rendered in the holder.
 */
package com.beldarex.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;

public class Quote_Adapter extends RecyclerView.Adapter<Quote_Holder> {
    /**
     * The initial empty list is replaced by the caller's list in the constructor.
     */
    ArrayList<Home_Model> homeModelArrayList = new ArrayList<>();
    SQLiteDatabase db;
    Context context;
    DatabaseHandler dbHandler;
    private ClipData myClip;
    private ClipboardManager myClipboard;
    /**
     * The context is also used for toasts, the clipboard service and startActivity. The fragments
     * pass getActivity().
     */
    public Quote_Adapter(Context context, ArrayList<Home_Model> homeModelArrayList) {
        this.context = context;
        this.homeModelArrayList = homeModelArrayList;
        this.dbHandler = new DatabaseHandler(context, "waf");
        this.db = dbHandler.getReadableDatabase();

        this.db = dbHandler.getWritableDatabase();
        // The clipboard service is fetched once and reused for every copy click.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public Quote_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quote_detail, parent, false);
        return new Quote_Holder(view);
    }

    @Override
    public void onBindViewHolder(Quote_Holder holder, final int position) {
        try {
            // A fav of 1 shows the filled button, and any other value shows the empty one. Exactly
            // one of the two is ever visible.
            if (homeModelArrayList.get(position).getFav() == 1) {
                holder.imgfav.setVisibility(View.GONE);
                holder.imgfullfav.setVisibility(View.VISIBLE);
            } else {
                holder.imgfav.setVisibility(View.VISIBLE);
                holder.imgfullfav.setVisibility(View.GONE);
            }
            // The stored text is parsed as HTML, so markup renders as styling. Copy and share
            // later take this rendered text, without the tags.
            holder.tvquote.setText(Html.fromHtml(homeModelArrayList.get(position).getTitle()));
            // setOnClickListener replaces any listener left from an earlier bind of this holder,
            // so each click acts on the current position.
            holder.imgfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("ContentValues", "onClick: " + homeModelArrayList.get(position).getId());
                    // The favourite flag is stored as 1 for this id. Setting it on the model as
                    // well means a later rebind shows the filled button.
                    dbHandler.update(homeModelArrayList.get(position).getId(), 1);
                    homeModelArrayList.get(position).setFav(1);
                    holder.imgfav.setVisibility(View.GONE);
                    holder.imgfullfav.setVisibility(View.VISIBLE);
                    Toast.makeText(context,"Marked Favorite",Toast.LENGTH_SHORT).show();
                }
            });
            holder.imgfullfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        // Same steps as marking a favourite, but with 0, so the empty button comes
                        // back.
                        dbHandler.update(homeModelArrayList.get(position).getId(), 0);
                        homeModelArrayList.get(position).setFav(0);
                        holder.imgfav.setVisibility(View.VISIBLE);
                        holder.imgfullfav.setVisibility(View.GONE);
                    Toast.makeText(context,"Removed from Favorite",Toast.LENGTH_SHORT).show();
                }
            });
            holder.imgcopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Copies the displayed text, which is the HTML-parsed form of the title.
                    myClip = ClipData.newPlainText("text", holder.tvquote.getText().toString());
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(context,"Text Copied",Toast.LENGTH_SHORT).show();

                }
            });
            holder.imgshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = holder.tvquote.getText().toString();
                    // An ACTION_SEND intent with text/plain lets the user choose an app to receive
                    // the text.
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT,text);
                    share.setType("text/plain");
                    context.startActivity(share);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes whenever the fragments refill that
        // list.
        return homeModelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type value. onCreateViewHolder ignores viewType and
        // inflates the same layout for every row.
        return position;
    }
}
