/*
 * Binds each SignInModel.SignIn to a sign-in row, choosing the button's text and click action from
 * the day's sign-in flag and from its date against today's. setData replaces the held list and
 * redraws every row. Today's button passes the clicked view to the plain OnClickListener, while a
 * past unsigned day passes its own SignIn to ISupplementSignInListener. Both listener fields are
 * read at click time, so they may be set before or after binding.
 */
package com.valrano.juzitime.ui.views.welfare;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrano.juzitime.databinding.SignInItemBinding;
import com.valrano.juzitime.network.models.SignInModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The sign-in days of a turn. A day with no should_sign_in_date is a placeholder and shows only
 * its name. Otherwise the button shows 已签到 for a signed day, offers 签到 today, offers 补签 on a
 * past unsigned day, and shows the day's coins on a day still to come.
 */
public class SignInDaysAdapter extends RecyclerView.Adapter<SignInDaysAdapter.ViewHolder> {

    public interface ISupplementSignInListener {
        void onSupplementClick(SignInModel.SignIn item);
    }

    /**
     * Filled by copying in setData, so later adds or removals on the caller's list do not change
     * the rows.
     */
    private final List<SignInModel.SignIn> mData = new ArrayList<>();
    private View.OnClickListener mSignInListener;
    private ISupplementSignInListener mSupplementSignInListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SignInItemBinding binding;

        ViewHolder(SignInItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setData(List<SignInModel.SignIn> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setSignInListener(View.OnClickListener listener) {
        mSignInListener = listener;
    }

    public void setSupplementSignInListener(ISupplementSignInListener listener) {
        mSupplementSignInListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SignInItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SignInModel.SignIn item = mData.get(position);
        SignInItemBinding binding = holder.binding;
        binding.idSignInDayName.setText(item.getDay_name());
        String date = item.getShould_sign_in_date();
        boolean placeholder = date == null || date.isEmpty();
        binding.icSignInDayItem1Btn.setVisibility(placeholder ? View.INVISIBLE : View.VISIBLE);
        binding.idSignInDayItemIcon.setVisibility(placeholder ? View.INVISIBLE : View.VISIBLE);
        // Holders are recycled, so any click action from an earlier day is cleared on every bind.
        // Setting a listener later makes the button clickable again, for the two cases that need
        // one.
        binding.icSignInDayItem1Btn.setOnClickListener(null);
        binding.icSignInDayItem1Btn.setClickable(false);
        if (placeholder) {
            return;
        }
        // Dates compare as yyyy-MM-dd text; any time part after the day is ignored.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Only the first ten characters are compared. Equal-length yyyy-MM-dd text sorts in date
        // order, so cmp is negative for a past day and positive for a future one.
        int cmp = (date.length() > 10 ? date.substring(0, 10) : date).compareTo(today);
        // The flag must be the text true; null or anything else counts as unsigned. Because it is
        // checked first, a signed day shows 已签到 whatever its date.
        if ("true".equals(item.getIs_sign_in())) {
            binding.icSignInDayItem1BtnText.setText("已签到");
        } else if (cmp == 0) {
            binding.icSignInDayItem1BtnText.setText("签到");
            binding.icSignInDayItem1Btn.setOnClickListener(v -> {
                if (mSignInListener != null) {
                    mSignInListener.onClick(v);
                }
            });
        } else if (cmp < 0) {
            binding.icSignInDayItem1BtnText.setText("补签");
            binding.icSignInDayItem1Btn.setOnClickListener(v -> {
                if (mSupplementSignInListener != null) {
                    // Passes the item captured at bind time, the day this row showed.
                    mSupplementSignInListener.onSupplementClick(item);
                }
            });
        } else {
            // A future unsigned day stays unclickable; coins of 10 show as +10.
            binding.icSignInDayItem1BtnText.setText("+" + item.getCoins_sign_in());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
