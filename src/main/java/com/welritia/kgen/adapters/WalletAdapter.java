/*
 * Lists wallet transactions in reverse of the supplied order and renders each as a row. Each row
 * has a title, time, date, a debit or credit icon, and a signed amount with a tinted currency
 * drawable between the sign and the number. Each bind clears every field, then fills them inside
 * one try. A transaction that fails partway shows only what was set before the failure, and the
 * error goes to Logger.
 */
package com.welritia.kgen.adapters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenWalletItemLayoutBinding;
import com.welritia.kgen.model.WalletTransactionHistoryResponse;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.Logger;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.UserViewHolder> {

    private List<WalletTransactionHistoryResponse.Transaction> transactionHistory;

    @Override
    public int getItemCount() {
        return transactionHistory.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        holder.setData(position, transactionHistory.get(position));
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(KgenWalletItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public WalletAdapter(List<WalletTransactionHistoryResponse.Transaction> transactionHistory) {
        // Reverses the caller's list in place, so the caller sees the new order too; passing the
        // same list object to setData later reverses it back to its first order.
        Collections.reverse(transactionHistory);
        this.transactionHistory = transactionHistory;
    }

    public void setData(List<WalletTransactionHistoryResponse.Transaction> transactionHistory) {
        Collections.reverse(transactionHistory);
        this.transactionHistory = transactionHistory;
        this.notifyDataSetChanged();
    }


    static class UserViewHolder extends RecyclerView.ViewHolder {

        private final KgenWalletItemLayoutBinding binding;

        UserViewHolder(KgenWalletItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("DefaultLocale")
        public void setData(int position, WalletTransactionHistoryResponse.Transaction transaction) {
            // Holders are recycled, so without this clearing a row whose data throws below would
            // keep another transaction's text and icon.
            binding.tvTitle.setText("");
            binding.tvTime.setText("");
            binding.tvDate.setText("");
            binding.tvPrice.setText("");
            binding.typeIv.setImageDrawable(null);
            try {
                Logger.logString("UserViewHolder", "setData transaction: ", new Gson().toJson(transaction));
                binding.tvTitle.setText(transaction.getDescription().getPlatformProtocolsTxnName());
                String dateTime = transaction.getCreated_at();
                // created_at is split on "T": the piece after the first T goes to convertTime and
                // the piece before it goes to convertDate. A value with no T throws on index 1,
                // leaving time, date, icon and price blank.
                binding.tvTime.setText(KGenStatics.convertTime(dateTime.split("T")[1]));
                binding.tvDate.setText(KGenStatics.convertDate(dateTime.split("T")[0]));


                // Only a type equal to "debit", ignoring case, counts as a debit; every other
                // value, including empty, is shown as a credit with "+".
                boolean isDebit = transaction.getDescription().getPlatformProtocolsTxnType().equalsIgnoreCase("debit");

                String symbol;
                if (isDebit) {
                    symbol = "-";
                } else {
                    symbol = "+";
                }

                if (symbol.equals("-")) {
                    binding.typeIv.setImageResource(R.drawable.kgen_ic_debit);
                } else {
                    binding.typeIv.setImageResource(R.drawable.kgen_ic_credit);
                }

                int amount = transaction.getAmount();

                Drawable myDrawable = ContextCompat.getDrawable(binding.tvPrice.getContext(), R.drawable.kgen_kcash_green);
                if (myDrawable != null) {
                    myDrawable.setTintList(ColorStateList.valueOf(Color.WHITE));
                    float scaleFactor = 1.1f; // increase size by 10%
                    // ImageSpan draws the drawable within its bounds, so they must be set; the int
                    // cast truncates, so a 45 by 45 intrinsic size gives 49 by 49.
                    myDrawable.setBounds(0, 0,
                            (int) (myDrawable.getIntrinsicWidth() * scaleFactor),
                            (int) (myDrawable.getIntrinsicHeight() * scaleFactor));

                    ImageSpan imageSpan = new ImageSpan(myDrawable, ImageSpan.ALIGN_BOTTOM);
                    // With symbol '-' and amount 50 this yields "- img 50"; the three characters
                    // of "img", at indices 2 to 4, are then drawn as the drawable.
                    String textWithTag = String.format(Locale.getDefault(), "%c %s %d", symbol.charAt(0), "img", amount);
                    SpannableString spannableString = new SpannableString(textWithTag);
                    int startTagIndex = textWithTag.indexOf("img");
                    spannableString.setSpan(imageSpan, startTagIndex, startTagIndex + "img".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    binding.tvPrice.setText(spannableString);
                } else {
                    // Without the drawable, the word KCash takes its place, for example "+ KCash
                    // 50".
                    binding.tvPrice.setText(String.format(Locale.getDefault(), "%c %s %d", symbol.charAt(0), "KCash", amount));
                }


            } catch (Exception e) {
                Logger.logString("UserViewHolder", "setData", "error: " + e);
            }
        }
    }
}
