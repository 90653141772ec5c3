/*
 * Shows a fixed set of text options, one row per array element. The row at position i shows
 * mData[i] in its id_text_value TextView. Rows have no click handling here.
 */
package com.valrano.juzitime.ui.views.earns;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrano.juzitime.R;

public class WithdrawRecyclerAdapter extends RecyclerView.Adapter<WithdrawRecyclerAdapter.MyViewHolder> {
    // 定义数据源
    private String[] mData;

    public WithdrawRecyclerAdapter(String[] data) {
        // The array is kept by reference, not copied. If its contents change, the caller must
        // notify the adapter. A null array makes getItemCount throw.
        this.mData = data;
    }

    // 定义 ViewHolder
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public WithdrawRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_option, parent, false);
        return new WithdrawRecyclerAdapter.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.length;
    }

    @Override
    public void onBindViewHolder(WithdrawRecyclerAdapter.MyViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.id_text_value)).setText(mData[position]);
    }
}
