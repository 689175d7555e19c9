/*
 * Makes a short list of strings look endless: the reported item count is Integer.MAX_VALUE, and
 * each adapter position wraps onto the list by remainder. Only the label is filled on bind; the
 * icon is looked up in the holder but never set here.
 */
package com.ralrarix.juduoduo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ItemHolder> {
    public List<String> items;

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // items must be assigned and non-empty before any bind, since the position is reduced
        // modulo its size; with 5 items, position 12 shows items.get(2).
        int realPosition = position % items.size();
        String item = items.get(realPosition);
        holder.label.setText(item);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131427988, viewGroup, false);

        return new ItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


    /**
     * Caches the icon and label views once per inflated row, so binding does no lookups.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(2131231917);
            label = itemView.findViewById(2131234050);
        }
    }

}
