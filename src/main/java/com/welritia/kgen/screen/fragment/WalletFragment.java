/*
 * Shows wallet balances and transaction history in two tabs, switching between a winnings panel
 * and a history list. onCreateView inflates the binding and onViewCreated builds the adapter and
 * the tab listeners, so setData must come after both. setData stores the latest responses, fills
 * the texts and resets to the winnings tab. onClick(pos) is the one place that decides which
 * panel, empty message and tab highlight are visible, based on the stored balance response; every
 * tab or redeem click is first forwarded to the outside listener.
 */
package com.welritia.kgen.screen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.welritia.kgen.R;
import com.welritia.kgen.adapters.WalletAdapter;
import com.welritia.kgen.databinding.KgenFragmentWalletBinding;
import com.welritia.kgen.interfaces.KGenViewClickListener;
import com.welritia.kgen.model.WalletBalanceResponse;
import com.welritia.kgen.model.WalletTransactionHistoryResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WalletFragment extends BaseFragment {

    private static final String TRANSACTION = "transaction";

    private static final String BALANCE = "balance";
    private static final String LIMIT = "limit";
    private static final String GIFT_CARD = "gift_card";

    // Properties
    private KGenViewClickListener listener;
    private KgenFragmentWalletBinding binding;
    private WalletAdapter adapter;

    private int limit;
    private String giftCard;
    /**
     * Kept across setData calls, so a null argument leaves the previous balance in place; onClick
     * uses it to decide whether there is data to show.
     */
    private WalletBalanceResponse balanceResponse;
    private WalletTransactionHistoryResponse transactionResponse;

    // Default Constructor
    public WalletFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = KgenFragmentWalletBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new WalletAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);

        // Shows the winnings tab at once; before setData the balance is null, so the empty message
        // appears.
        onClick(0);

        binding.tvWinning.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onViewClicked(view1);
            }
            // The outside listener runs first, then the tab switches.
            onClick(0);
        });

        binding.tvHistory.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onViewClicked(view1);
            }
            onClick(1);
        });

        // Redeem only notifies the listener and changes no tab.
        binding.tvRedeem.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onViewClicked(view1);
            }
        });
    }

    /**
     * giftCard must not be null, because isEmpty is called on it. A null balance or transaction
     * argument keeps the value from an earlier call, and notify decides whether readiness is
     * signalled.
     */
    public void setData(String giftCard, WalletBalanceResponse balanceResponse, WalletTransactionHistoryResponse transactionResponse, boolean notify) {

        if (transactionResponse != null) {
            this.transactionResponse = transactionResponse;
            // The adapter is created in onViewCreated, so a call before that throws.
            adapter.setData(this.transactionResponse.getTransactions());
        }

        // The alert icon shows when the earned balance is at or above the nudge threshold, e.g.
        // threshold 500 with 500 earned shows it and 499 hides it.
        if (balanceResponse != null) {
            this.balanceResponse = balanceResponse;
            // set balance and reward-limits
            limit = this.balanceResponse.getMinWalletBalToWithdraw();
            binding.tvWinner.setText(String.valueOf(this.balanceResponse.getEarnedBalance()));
            binding.tvBonus.setText(String.valueOf(this.balanceResponse.getBonusBalance()));
            // The total is earned plus bonus, e.g. 120 earned and 30 bonus show 150.
            binding.tvTotalBalance.setText(String.valueOf(this.balanceResponse.getEarnedBalance()  + this.balanceResponse.getBonusBalance()));

            // Show alert if earned balance reaches the nudge threshold
            setAlertVisibility((this.balanceResponse.getEarnedBalance() >= this.balanceResponse.getEarnedKCashNudgeThreshold()) ? View.VISIBLE : View.GONE);

            // Update KCash message
            setKCashMessage(this.balanceResponse.getEarnedBalance());
        }

        // An empty URL keeps the current voucher image.
        if (!giftCard.isEmpty()) {
            Picasso.get().load(giftCard).into(binding.voucherIv);
        }

        // Always returns to the winnings tab, even if history was open.
        onClick(0);

        if (notify) {
            notifyFragmentReady();
        }
    }

    private void setAlertVisibility(int visibility) {
        // Skips the update when no binding has been inflated yet.
        if (binding != null) {
            binding.ivAlert.setVisibility(visibility);
        }
    }

    /**
     * Picks one of three resource messages and fills its markers. With limit 100: kcash 0 uses
     * msg_1 with ### set to 100; kcash 30 uses msg_2 with $$$ set to 30 and ### set to 70 (limit
     * minus kcash); kcash 100 or more uses msg_3 with $$$ set to the balance.
     */
    private void setKCashMessage(Integer kcash) {

        String message;
        if (kcash == 0) {
            message = getString(R.string.kgen_wallet_msg_1).replace("###", String.valueOf(limit));
        } else if (kcash < limit) {
            message = getString(R.string.kgen_wallet_msg_2)
                    .replace("$$$", String.valueOf(kcash))
                    .replace("###", String.valueOf(limit - kcash));
        } else {
            message = getString(R.string.kgen_wallet_msg_3).replace("$$$", String.valueOf(kcash));
        }
        // The filled message is parsed as HTML, so the resource strings may carry markup; flag 0
        // selects legacy parsing.
        binding.tvKCash.setText(HtmlCompat.fromHtml(message, 0));
    }

    public void setListener(KGenViewClickListener listener) {
        this.listener = listener;
    }

    private void onClick(int pos) {
        if (binding == null) return;

        // Show the winning layout or the history list, or the empty message when there is no balance
        if (pos == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            // Without a balance response both tabs show the empty message, the history tab
            // included even when transactions were loaded.
            if (balanceResponse == null) {
                binding.noResponse.setVisibility(View.VISIBLE);
                binding.winningLayout.setVisibility(View.GONE);
            } else {
                binding.noResponse.setVisibility(View.GONE);
                binding.winningLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.winningLayout.setVisibility(View.GONE);
            if (balanceResponse == null) {
                binding.noResponse.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.noResponse.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Bring the selected tab views to front
        if (pos == 0) {
            // bringToFront reorders siblings in their parent, so the chosen tab text and panel
            // draw on top where views overlap.
            binding.tvWinning.bringToFront();
        } else {
            binding.tvHistory.bringToFront();
        }

        if (pos == 0) {
            binding.winningLayout.bringToFront();
        } else {
            binding.recyclerView.bringToFront();
        }

        // Update the selected state of the tabs
        binding.tvWinning.setSelected(pos == 0);
        // Any pos other than 0 shows the history panel, but only pos 1 marks the history tab as
        // selected.
        binding.tvHistory.setSelected(pos == 1);
    }

    public interface WalletFragmentListener {
        void onViewClicked(View view);

        void onRedeemClicked();
    }

}
