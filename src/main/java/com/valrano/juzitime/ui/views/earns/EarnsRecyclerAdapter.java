/*
 * Shows earning history in a RecyclerView. setData replaces the adapter's own list with the given
 * entries and redraws every row. Each bound row puts the entry's type, date and earned value into
 * three TextViews, which it finds by id inside the row.
 */
package com.valrano.juzitime.ui.views.earns;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.network.models.EarningHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class EarnsRecyclerAdapter extends RecyclerView.Adapter<EarnsRecyclerAdapter.MyViewHolder> {
    // 定义数据源
    private List<EarningHistoryModel.EarningHistory> mData = new ArrayList<>();


    // 定义 ViewHolder
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setData(List<EarningHistoryModel.EarningHistory> data) {
        // Clearing before addAll makes the call a full replacement, not an append. A null argument
        // makes addAll throw.
        mData.clear();
        mData.addAll(data);
        // A full refresh is used because every entry may have changed.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earns, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any position RecyclerView passes is below getItemCount, which is mData.size(), so this
        // get stays in range.
        EarningHistoryModel.EarningHistory history = mData.get(position);
        ((TextView)holder.itemView.findViewById(R.id.id_earns_item_title)).setText(history.getType());
        ((TextView)holder.itemView.findViewById(R.id.id_earns_item_time)).setText(history.getDate());
        ((TextView)holder.itemView.findViewById(R.id.id_earns_item_value)).setText(history.getEarnedValue());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
