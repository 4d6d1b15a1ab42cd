/*
 * Hosts the leaderboard and wallet fragments under one top bar, with two tabs at the bottom. The
 * caller hands the tab to open as the "tabIndex" extra (0 leaderboard, 1 wallet). Both fragments
 * are added once and only shown or hidden, so setData can reach either of them when its data
 * arrives.
 */
package com.welritia.kgen.screen.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenActivityLeaderboardWalletBinding;
import com.welritia.kgen.interfaces.KGenDialogClickListener;
import com.welritia.kgen.interfaces.KGenLeaderboardWalletClickListener;
import com.welritia.kgen.interfaces.KGenRegistrationResponseListener;
import com.welritia.kgen.interfaces.KGenViewClickListener;
import com.welritia.kgen.interfaces.OuterResponseListener;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.model.LeaderboardPlayer;
import com.welritia.kgen.model.Tournament;
import com.welritia.kgen.model.TournamentLeaderboardResponse;
import com.welritia.kgen.model.WalletBalanceResponse;
import com.welritia.kgen.model.WalletTransactionHistoryResponse;
import com.welritia.kgen.repository.KGenRepository;
import com.welritia.kgen.screen.fragment.LeaderboardFragment;
import com.welritia.kgen.screen.fragment.WalletFragment;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.Tooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KGenLeaderboardWalletActivity extends AppCompatActivity implements KGenLeaderboardWalletClickListener {

    /**
     * Inflated in onCreate; every view access below goes through it, so nothing may touch it
     * before setContentView.
     */
    private KgenActivityLeaderboardWalletBinding binding;

    private KGenHelper kGenHelper;

    /**
     * Built together with the activity rather than found in the fragment manager, so these exact
     * instances are the ones that receive setData.
     */
    private final LeaderboardFragment leaderboardFragment = new LeaderboardFragment();

    private final WalletFragment walletFragment = new WalletFragment();

    /**
     * Clicks from both fragments; each is passed on to the host's listener first.
     */
    private final KGenViewClickListener fragmentClickListener = new KGenViewClickListener() {
        // Checks run in order: the redeem id first, then the "join" tag, then the two play ids. A
        // view that matches none of them is only reported to the host.
        @Override
        public void onViewClicked(@NonNull View view) {
            KGenHelper.viewClicked(view);
            if (view.getId() == R.id.tvRedeem) {
                redeem();
            } else if ("join".equals(view.getTag())) {
                // Opens the join-tournament dialog over this screen with a transparent theme; the
                // false flag is passed to the helper as given.
                KGenStatics.showDialog(KGenLeaderboardWalletActivity.this, kGenHelper.getJoinTournamentDialog(KGenLeaderboardWalletActivity.this, false), R.style.Theme_Transparent);
            } else if (view.getId() == R.id.tvPlay || view.getId() == R.id.tv_play_btn) {
                onPlayBtnClicked();
            }
        }

        @Override
        public void onFirebaseEventCalled(@NonNull String eventName) {
            KGenHelper.sendKGenFirebaseEvent(eventName);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KgenActivityLeaderboardWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        kGenHelper = KGenHelper.getInstance(this);

        // The listeners are set before the fragments are added, so the fragments already have them
        // when they are created.
        leaderboardFragment.setCallback(fragmentClickListener);
        walletFragment.setListener(fragmentClickListener);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After a recreation, the fragment manager restores the old fragments into the container.
        // Removing them in the same transaction stops them from stacking under the new instances,
        // which are the only ones that receive data.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fragment_container) {
                transaction.remove(restored);
            }
        }
        // commitNow attaches both fragments synchronously, so the show and hide transaction in
        // showTab and the data callbacks find them in place.
        transaction
                .add(R.id.fragment_container, leaderboardFragment)
                .add(R.id.fragment_container, walletFragment)
                .commitNow();

        binding.header.ivBack.setOnClickListener(view -> finish());
        binding.header.ivInfo.setOnClickListener(view -> showInfoPopup());
        binding.leaderboardLayout.setOnClickListener(view -> showTab(0));
        binding.walletLayout.setOnClickListener(view -> showTab(1));

        // Any value other than 1 opens the leaderboard.
        showTab(getIntent().getIntExtra("tabIndex", 0));

        // Both requests start together, and their callbacks may arrive in either order; each one
        // updates only its own fragment.
        loadLeaderboard();
        loadWallet();
    }

    /**
     * Shows one fragment, hides the other and marks the matching tab as selected. For example,
     * tabIndex 1 shows the wallet and selects walletLayout, while 0 or 5 shows the leaderboard.
     */
    private void showTab(int tabIndex) {
        boolean wallet = tabIndex == 1;
        getSupportFragmentManager().beginTransaction()
                .show(wallet ? walletFragment : leaderboardFragment)
                .hide(wallet ? leaderboardFragment : walletFragment)
                .commitNow();
        binding.leaderboardLayout.setSelected(!wallet);
        binding.walletLayout.setSelected(wallet);
    }

    /**
     * The leaderboard lists only user ids and scores; the names and pictures come from the host
     * through makeOuterCall. Rank follows the list order.
     */
    private void loadLeaderboard() {
        // These values are read once, before the request, so every callback below uses the same
        // user, status and reward even if the helper changes meanwhile.
        String userId = kGenHelper.getUserId();
        int tournamentStatus = kGenHelper.isCurrentTournamentActive();
        Tournament tournament = kGenHelper.getActiveTournament();
        // The reward is 0 when there is no active tournament.
        int kCashReward = tournament == null ? 0 : tournament.getBuyInPrice();
        kGenHelper.getLeaderBoardData(new KGenRepository.LeaderboardCallback() {
            @Override
            public void onSuccess(TournamentLeaderboardResponse leaderboard) {
                List<TournamentLeaderboardResponse.LeaderboardEntry> entries = leaderboard.getLeaderboard();
                List<String> ids = new ArrayList<>();
                // A null list gives no ranks, and the id list then holds only the current user.
                if (entries != null) {
                    for (int i = 0; i < entries.size(); i++) {
                        // Ranks are 1-based in list order, so the third entry gets rank 3.
                        entries.get(i).setRank(i + 1);
                        ids.add(entries.get(i).getUserId());
                    }
                }
                // The current user is added so that their own name and picture are fetched even
                // when they are not ranked; the contains check keeps the id from appearing twice.
                if (!ids.contains(userId)) {
                    ids.add(userId);
                }
                kGenHelper.makeOuterCall(ids, new OuterResponseListener() {
                    @Override
                    public void onResponse(HashMap<String, LeaderboardPlayer> players, String source, String isMe) {
                        // The host's map may lack the current user or their picture; both cases
                        // fall back to empty strings.
                        LeaderboardPlayer me = players.get(userId);
                        leaderboardFragment.setData(userId, me == null || me.getImageUrl() == null ? "" : me.getImageUrl(),
                                me == null ? "" : me.getName(), tournamentStatus, kCashReward, entries, players);
                    }

                    @Override
                    public void onFailure(String message, String source, String isMe) {
                        // When the host lookup fails, the ranked entries are still shown, with an
                        // empty player map and no names or pictures.
                        leaderboardFragment.setData(userId, "", "", tournamentStatus, kCashReward, entries, new HashMap<>());
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // A failed leaderboard request hands the fragment null entries and a null player
                // map.
                leaderboardFragment.setData(userId, "", "", tournamentStatus, kCashReward, null, null);
            }
        });
    }

    /**
     * Balance and history arrive separately; WalletFragment keeps the one already set when the
     * other is passed as null.
     */
    private void loadWallet() {
        KGenConfig config = kGenHelper.getkGenConfig();
        // An empty string is used when either the config or its redeem image is missing.
        String giftCard = config == null || config.getRedeemImg() == null ? "" : config.getRedeemImg();
        kGenHelper.getWalletData(new KGenRepository.WalletBalanceCallback() {
            @Override
            public void onSuccess(WalletBalanceResponse response) {
                // The header total is set only here, so a failed balance call leaves it as it is.
                binding.header.tvTotalBalance.setText(String.valueOf(response.getEarnedBalance() + response.getBonusBalance()));
                walletFragment.setData(giftCard, response, null, true);
            }

            @Override
            public void onError(String msg) {
                walletFragment.setData(giftCard, null, null, true);
            }
        }, new KGenRepository.WalletTransactionHistoryCallback() {
            @Override
            public void onSuccess(WalletTransactionHistoryResponse history) {
                walletFragment.setData(giftCard, null, history, true);
            }

            // A failed history request changes nothing, and the wallet keeps whatever it already
            // shows.
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Registration runs with false; success redirects to the returned URL, and failure shows the
     * error text as a tooltip.
     */
    private void redeem() {
        kGenHelper.startRegistrationProcess(this, false, new KGenRegistrationResponseListener() {
            @Override
            public void onSuccess(String url) {
                kGenHelper.redirectTo(KGenLeaderboardWalletActivity.this, url);
            }

            @Override
            public void onFailure(String error) {
                new Tooltip(KGenLeaderboardWalletActivity.this, error, false, false);
            }
        });
    }

    /**
     * Play goes back to the screen that opened this one.
     */
    @Override
    public void onPlayBtnClicked() {
        finish();
    }

    /**
     * The only action is any click reported through dialogClick, which closes the popup; opening
     * and dismissing do nothing.
     */
    @Override
    public void showInfoPopup() {
        kGenHelper.showInfoPopup(this, new KGenDialogClickListener() {
            @Override
            public void dialogOpen() {
            }

            @Override
            public void dialogClick(Dialog mDialog, Message message) {
                KGenStatics.dismissDialog(mDialog);
            }

            @Override
            public void dialogDismiss() {
            }
        });
    }
}
