/*
 * Shows a tournament leaderboard with the current user's avatar, name, rank and score, plus a play
 * or join button whose look depends on the tournament status. The binding is inflated in
 * onCreateView and the adapter is built in onViewCreated, so setData and setupTournamentButton
 * work only after both have run. Clicks on the play views go to an outside KGenViewClickListener,
 * and every setData call ends by signalling readiness through BaseFragment.
 */
package com.welritia.kgen.screen.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.welritia.kgen.R;
import com.welritia.kgen.adapters.LeaderboardAdapter;
import com.welritia.kgen.databinding.KgenFragmentLeaderboardBinding;
import com.welritia.kgen.interfaces.KGenViewClickListener;
import com.welritia.kgen.model.LeaderboardPlayer;
import com.welritia.kgen.model.TournamentLeaderboardResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LeaderboardFragment extends BaseFragment {

    /**
     * Receives play-button clicks; it may stay null, and clicks are then ignored.
     */
    private KGenViewClickListener callback;

    private KgenFragmentLeaderboardBinding binding;

    private LeaderboardAdapter adapter;

    // Default Constructor
    public LeaderboardFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = KgenFragmentLeaderboardBinding.inflate(inflater);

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

        // Starts with an empty list and an empty map so the RecyclerView has an adapter before any
        // data arrives.
        adapter = new LeaderboardAdapter(new ArrayList<>(), new HashMap<>());

        binding.recyclerView.setAdapter(adapter);

        initClickListener();
    }

    private void initClickListener() {
        // Set listener for play button
        binding.tvPlay.setOnClickListener(view -> {
            // The callback is read at click time, so setCallback may be called after the view
            // exists.
            if (callback != null) {
                callback.onViewClicked(view);
            }
        });
    }

    public void setCallback(KGenViewClickListener callback) {
        this.callback = callback;
    }

    /**
     * entries supplies rank and score and goes to the adapter together with result;
     * tournamentStatus picks the button state, and kCashReward appears on the join label only when
     * the status is 1.
     */
    public void setData(String userId, String avatar, String name, int tournamentStatus, int kCashReward, List<TournamentLeaderboardResponse.LeaderboardEntry> entries, HashMap<String, LeaderboardPlayer> result) {

        // Any exception, such as a null avatar or a call before onViewCreated, skips the rest of
        // this block, but readiness is still signalled afterwards.
        try {
            // Load avatar and user info
            if (!avatar.isEmpty()) {
                // An empty avatar URL leaves whatever image the view already shows.
                Picasso.get().load(avatar).into(binding.ivUserImg);
            }

            binding.tvUserName.setText(name);

            // When either argument is null, the adapter keeps its old rows and rank and score both
            // show 0.
            if (entries != null && result != null) {
                // Set leaderboard data
                adapter.setData(entries, result);

                // Find user rank and score
                for (TournamentLeaderboardResponse.LeaderboardEntry entry : entries) {
                    // The first entry with a matching user id wins; if none matches, rank and
                    // score keep their previous text.
                    if (entry.getUserId().equals(userId)) {
                        binding.tvUserRank.setText(String.valueOf(entry.getRank()));
                        binding.tvUserScore.setText(String.valueOf(entry.getScore()));
                        break;
                    }
                }
            } else {
                binding.tvUserRank.setText("0");
                binding.tvUserScore.setText("0");
            }

            // Handle tournament status visibility
            binding.noTournamentLayout.setVisibility(tournamentStatus == 2 ? View.GONE : View.VISIBLE);

            // Status 1 replaces the button text with the reward label; other statuses except 2
            // keep the text the button already has.
            if (tournamentStatus == 1) {
                setupTournamentButton(kCashReward);
            }

            if (tournamentStatus != 2) {
                // The tag lets the click receiver tell a join click (status 1) from a play click
                // (any status other than 1 or 2) on the same view.
                binding.tvPlayBtn.setTag(tournamentStatus == 1 ? "join" : "play");
                binding.tvPlayBtn.setOnClickListener(view -> {
                    if (callback != null) {
                        callback.onViewClicked(view);
                    }
                });
            }

        }catch (Exception e){
            // Errors are only printed, so the UI may be left partly updated.
            e.printStackTrace();
        }

        // Notify that the fragment is ready
        notifyFragmentReady();
    }

    /**
     * Builds a label with the currency icon inline: the formatted resource string carries a
     * placeholder word, which an image span then covers.
     */
    public void setupTournamentButton(int kCashReward) {
        // Load custom drawable image using ResourcesCompat
        Resources resources = getResources();

        Drawable imageDrawable = ResourcesCompat.getDrawable(resources, R.drawable.kgen_kcash_symbol, null);

        // The icon is sized to 1.2 times the button's text size, so 40 px text gives a 48 by 48 px
        // icon; if the drawable cannot be loaded, a plain text label is used instead.
        if (imageDrawable != null) {
            // Scale drawable based on the TextView's text size
            imageDrawable.setBounds(
                    0,
                    0,
                    (int) (binding.tvPlayBtn.getTextSize() * 1.2f),  // Image size relative to text
                    (int) (binding.tvPlayBtn.getTextSize() * 1.2f)
            );

            // Create an ImageSpan from the drawable
            ImageSpan imageSpan = new ImageSpan(imageDrawable, DynamicDrawableSpan.ALIGN_BOTTOM);

            // Get the string from resources with placeholder
            String joinText = resources.getString(R.string.kgen_currency_text, "image_placeholder", kCashReward);

            SpannableString spannableString = new SpannableString(joinText);

            // Replace the placeholder "image_placeholder" with the ImageSpan
            int start = joinText.indexOf("image_placeholder");
            // Relies on kgen_currency_text inserting the placeholder argument; if the word is
            // absent, indexOf gives -1 and setSpan rejects the range.
            int end = start + "image_placeholder".length();
            // When drawn, the span shows the icon in place of the placeholder's characters, while
            // the string itself still holds the word.
            spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Set the SpannableString to the button
            binding.tvPlayBtn.setText(spannableString);
        } else {
            // Fallback to a plain text button
            binding.tvPlayBtn.setText(String.format(Locale.getDefault(), "JOIN for %d KCash", kCashReward));
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and overrides what
     * setData chose.
     */
    public void toggleTournamentLayout(int condition) {
        binding.noTournamentLayout.setVisibility(condition);
    }

}
