package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager: a vertical list that makes one holder
 * per item, reuses the holders it has on a new pass, and binds each to its position.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    @SuppressWarnings("unchecked")
    void fill(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        int count = adapter.getItemCount();
        while (recyclerView.holders.size() > count) {
            recyclerView.removeView(recyclerView.holders.remove(recyclerView.holders.size() - 1).itemView);
        }
        for (int position = 0; position < count; position++) {
            if (position == recyclerView.holders.size()) {
                RecyclerView.ViewHolder holder =
                        adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position));
                recyclerView.holders.add(holder);
                recyclerView.addView(holder.itemView);
            }
            RecyclerView.ViewHolder holder = recyclerView.holders.get(position);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
    }
}
