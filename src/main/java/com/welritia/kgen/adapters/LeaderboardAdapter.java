/*
 * Shows tournament leaderboard entries as rows with a rank, score, name and avatar, capped at 20
 * rows. Rank and score come from the entry list by position. Name and image URL come from a
 * separate map keyed by each entry's user id. The holder is an inner class, so it reads both
 * through the adapter's current fields at bind time. setData swaps both and redraws every row.
 */
package com.welritia.kgen.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenLeaderboardItemLayoutBinding;
import com.welritia.kgen.model.LeaderboardPlayer;
import com.welritia.kgen.model.TournamentLeaderboardResponse;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.UserViewHolder> {

    /**
     * Entry order is taken as ranking order: the row at index i is labelled rank i + 1, and
     * nothing here sorts the list.
     */
    private List<TournamentLeaderboardResponse.LeaderboardEntry> userList;

    /**
     * Looked up by each entry's user id; an entry with no key here still gets a row, with an empty
     * name.
     */
    private HashMap<String, LeaderboardPlayer> playerHashMap;

    /**
     * Caps the rows at 20: a list of 35 entries shows 20 rows, and a list of 7 shows 7.
     */
    @Override
    public int getItemCount() {
        return Math.min(userList.size(), 20);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // The position argument is not passed on; the holder reads its own adapter position
        // instead.
        holder.setData();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(KgenLeaderboardItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public LeaderboardAdapter(List<TournamentLeaderboardResponse.LeaderboardEntry> userList, HashMap<String, LeaderboardPlayer> playerHashMap) {
        this.userList = userList;
        this.playerHashMap = playerHashMap;
    }

    public void setData(List<TournamentLeaderboardResponse.LeaderboardEntry> userList, HashMap<String, LeaderboardPlayer> playerHashMap) {
        this.userList = userList;
        this.playerHashMap = playerHashMap;
        this.notifyDataSetChanged();
    }


    public class UserViewHolder extends RecyclerView.ViewHolder {

        private final KgenLeaderboardItemLayoutBinding binding;

        UserViewHolder(KgenLeaderboardItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("DefaultLocale")
        public void setData() {
            try {
                // RecyclerView returns NO_POSITION (-1) when the holder has no position, so get
                // throws and the outer catch logs it.
                int position = getAbsoluteAdapterPosition();
                TournamentLeaderboardResponse.LeaderboardEntry transaction = userList.get(position);
                // Rank is one-based, so position 0 shows "#1" and position 19 shows "#20".
                binding.tvRank.setText(String.format("#%d", position + 1));
                binding.tvScore.setText(String.valueOf(transaction.getScore()));

                // The Picasso load for this recycled view's previous row is cancelled first, so a
                // late image cannot land on the new row; a failure inside this block still leaves
                // rank and score set.
                try {
                    // Name and image are reset first, so rows whose user id has no map entry show
                    // an empty name and the placeholder.
                    Picasso.get().cancelRequest(binding.img);
                    binding.tvName.setText("");
                    binding.img.setImageResource(R.drawable.kgen_bg_plcholder_2);
                    if (playerHashMap.containsKey(transaction.getUserId())) {
                        LeaderboardPlayer leaderboardPlayer = playerHashMap.get(transaction.getUserId());
                        if (leaderboardPlayer != null) {
                            binding.tvName.setText(leaderboardPlayer.getName());
                            // An empty URL keeps the placeholder; a null URL throws here, and the
                            // inner catch keeps the name already set.
                            if (!leaderboardPlayer.getImageUrl().isEmpty()) {
                                Picasso.get().load(leaderboardPlayer.getImageUrl()).placeholder(R.drawable.kgen_bg_plcholder_2).into(binding.img);
                            } else {
                                binding.img.setImageResource(R.drawable.kgen_bg_plcholder_2);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
