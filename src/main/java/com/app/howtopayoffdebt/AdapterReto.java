/*
 * Shows a list of Section items as cards, each with a name and an image that Glide loads from the
 * section's URL. RecyclerView asks onCreateViewHolder to inflate card_view, then onBindViewHolder
 * fills it from the list entry at that position. A tap on a card goes through MyViewHolder to the
 * ListenerRecycler given to the constructor, which receives only the adapter position.
 */
package com.app.howtopayoffdebt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterReto extends RecyclerView.Adapter<AdapterReto.MyViewHolder> {

    /**
     * Stored as given, not copied, so getItemCount and onBindViewHolder always read the caller's
     * current list.
     */
    List<Section> list;
    Context context;
    private ListenerRecycler listenerRecycler;

    public AdapterReto(Context context, List<Section> list, ListenerRecycler listenerRecycler) {
        this.context = context;
        this.list = list;
        this.listenerRecycler = listenerRecycler;
    }

    /**
     * Receives the tapped card's index in the list passed to the constructor.
     */
    public interface ListenerRecycler {
        void onClickElement(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;
        private ImageView imageView;
        ListenerRecycler listenerRecycler;


        public MyViewHolder(View view, ListenerRecycler listenerRecycler) {
            super(view);
            this.textView = view.findViewById(R.id.card_texview);
            this.imageView = view.findViewById(R.id.card_imageview);
            this.listenerRecycler = listenerRecycler;
            // The whole card is the click target. onClick reports getAdapterPosition, which
            // RecyclerView gives as NO_POSITION (-1) when the card is no longer bound to an item.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listenerRecycler.onClickElement(getAdapterPosition());
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_view, parent, false);


        return new MyViewHolder(view, listenerRecycler);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getName());

        Glide.with(context)
                .load(list.get(position).getUrl())
                .into(holder.imageView);


    }
}
