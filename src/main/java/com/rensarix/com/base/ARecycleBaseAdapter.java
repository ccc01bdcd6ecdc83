/*
 * Base RecyclerView adapter that keeps its rows in an in-memory list and inflates one fixed layout
 * for every row. Binding and click handling are left to subclasses through control and
 * onItemClick. onBindViewHolder sets the row click listener and then hands the holder, position
 * and item to control. Each list-changing method changes the list first and then notifies
 * RecyclerView.
 */
package com.rensarix.com.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensarix.com.MVP.view.ItemClick;

import java.util.ArrayList;
import java.util.List;

public abstract class ARecycleBaseAdapter<T> extends RecyclerView.Adapter<ARecycleBaseAdapter.AViewHolder> {
    protected Context mContext;
    protected List<T> date;
    /**
     * Selected row position; -1 means none. select only stores it and redraws no rows. update and
     * clear leave it unchanged, so it stays an index rather than following an item.
     */
    protected int selectId = -1;
    private int layout;
    protected ItemClick itemClick;

    public ARecycleBaseAdapter(Context context, @LayoutRes int layout) {
        this.mContext = context;
        this.layout = layout;
        date = new ArrayList<>();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void select(int id) {
        selectId = id;
    }

    @Nullable
    public T getSelectedItem() {
        // Out-of-range positions, including the initial -1, give null instead of throwing.
        if (selectId >= getItemCount() || selectId < 0) {
            return null;
        } else {
            return getItem(selectId);
        }
    }

    @Override
    public AViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(layout, parent, false);
        return new AViewHolder(view);
    }

    public T getItem(int position) {
        // Positions at or past the end give null; a negative position reaches List.get and throws.
        return date.size() > position ? date.get(position) : null;
    }

    @Override
    public void onBindViewHolder(AViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position);
            }
        });
        control(holder, position, date.get(position));
    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    public void update(List<T> t) {
        date.clear();
        if (t != null) {
            date.addAll(t);
        }
        notifyDataSetChanged();

    }

    public void addAll(List<T> t) {
        date.addAll(t);
        notifyDataSetChanged();
    }

    public void addAllRangeInserted(List<T> t) {
        date.addAll(t);
        // The new items sit at the end, so the range starts at the new size minus the added count:
        // with 3 items and 2 added, size becomes 5 and rows 3 and 4 are announced.
        notifyItemRangeInserted(date.size() - t.size(), t.size());
    }

    public void add(T t) {
        date.add(t);
        notifyDataSetChanged();
    }

    public void clear() {
        date.clear();
        notifyDataSetChanged();
    }

    public abstract void control(AViewHolder holder, int pos, T data);

    public abstract void onItemClick(View v, int position);

    public static class AViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches each id's lookup so repeated binds of a recycled holder skip findViewById. A
         * lookup that found nothing is stored as null and retried next time.
         */
        private SparseArray<View> views = new SparseArray<>();

        public AViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public void setText(int id, CharSequence str) {
            TextView textView = getView(id);
            textView.setText(str);
        }

        public void setImageFromResoures(int iv, @DrawableRes int resoures) {
            ImageView imageView = getView(iv);
            imageView.setImageResource(resoures);
        }
    }
}
