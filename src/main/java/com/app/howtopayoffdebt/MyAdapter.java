/*
 * Binds a list of Section objects to card_view cards, setting each card's text to the section name
 * and loading its image URL with Glide. Each view holder registers itself as the click listener on
 * its own card and forwards the tapped position to the ListenerRecycler given to the adapter.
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

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    //LISTA QUE CONTIENE TODOS LOS ELEMENTOS
    List<Section> list;
    //CONTEXTO
    Context context;

    private ListenerRecycler listenerRecycler;

    public MyAdapter(Context context, List<Section> list, ListenerRecycler listenerRecycler) {
        this.context = context;
        // Keeps the caller's list object itself, so item count and binding follow that list;
        // changes to it need a notify call before they are redrawn.
        this.list = list;
        this.listenerRecycler=listenerRecycler;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.card_view,null);
        return new MyViewHolder(view,listenerRecycler);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getName());
        //UTILIZAMOS GLIDE PARA CARGAR UNA IMAGEN (get:posicion, get: url)
        Glide.with(context).load(list.get(position).getUrl()).into(holder.imageView);
    }

    public interface ListenerRecycler{
        void onClickElement(int position);
    }
    //OBJETOS QUE DEFINEN LA VISTA DE NUESTRO LAYOUTS CARDVIEW
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;
        private ImageView imageView;
        ListenerRecycler listenerRecycler;

        public MyViewHolder(@NonNull View itemView,ListenerRecycler listenerRecycler) {
            super(itemView);

            textView=itemView.findViewById(R.id.card_texview);
            imageView=itemView.findViewById(R.id.card_imageview);

            this.listenerRecycler=listenerRecycler;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the layout is
            // being updated, and that value is passed on unchanged.
            listenerRecycler.onClickElement(getAdapterPosition());
        }
    }
}
