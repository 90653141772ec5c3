/*
 * A selectable list of category titles. One position counts as selected, 0 at start, and its text
 * is drawn white while every other row is grey. Tapping a row makes it the selection, redraws all
 * rows, then reports its title and position to the listener.
 */
package com.valrano.juzitime.ui.views.theater;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrano.juzitime.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    /**
     * The constructor keeps the caller's list itself, and setItems clears and refills that same
     * object. A list that can't be changed, or passing this same list to setItems, therefore makes
     * setItems fail or leave the list empty.
     */
    private List<String> mDatas;
    /**
     * setItems does not reset this value. If the new list is shorter than this index, no row is
     * drawn as selected.
     */
    private int selectedPosition = 0;
    private IItemClickListener itemClickListener;

    public interface IItemClickListener {
        void onItemClick(String title, int position);
    }

    public CategoryAdapter(List<String> datas) {
        mDatas = datas;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed so the old selected row is rebound grey as well as the new one
        // made white.
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        return selectedPosition == position;
    }

    public void setItems(List<String> items) {
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(IItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载并初始化自定义的 ItemView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.MyViewHolder holder, int position) {
        // 将数据源中的数据绑定到 ViewHolder 中的 ItemView 中
        String itemText = mDatas.get(position);
        holder.textView.setText(itemText);

        // For example, with position 0 selected, row 0 gets #ffffff and row 3 gets #989898.
        if(isSelected(position)){
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
        }
        else{
            holder.textView.setTextColor(Color.parseColor("#989898"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping row 2 while 0 is selected sets selectedPosition to 2 and
                // rebinds every row. Row 0 turns grey, row 2 turns white, and the listener gets
                // row 2's title with 2.
                setSelectedPosition(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemText, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 返回数据源中的数据数量
        return mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        // 定义 ViewHolder 中的 ItemView 中的控件
        public TextView textView;

        /**
         * The TextView is found once here and reused on every bind of this holder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            // 在这里找到 ItemView 中的控件
            textView = itemView.findViewById(R.id.category_textView);
        }
    }
}
