/*
 * Holds typed references to the root ConstraintLayout of the leaderboard item layout and to its
 * four child views: one ShapeableImageView and three MagicTextView fields. Callers either inflate
 * the layout through an inflate overload or pass an already inflated view to bind. Both routes end
 * in bind, which looks up each child once and hands them to the private constructor. All fields
 * are final, so a binding never changes after it is built.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.kgen.R;
import utils.MagicTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class KgenLeaderboardItemLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView img;

    @NonNull
    public final MagicTextView tvName;

    @NonNull
    public final MagicTextView tvRank;

    @NonNull
    public final MagicTextView tvScore;

    private KgenLeaderboardItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView img, @NonNull MagicTextView tvName,
            @NonNull MagicTextView tvRank, @NonNull MagicTextView tvScore) {
        this.rootView = rootView;
        this.img = img;
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.tvScore = tvScore;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KgenLeaderboardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KgenLeaderboardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; the add happens below only when asked. With attachToParent
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.kgen_leaderboard_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KgenLeaderboardItemLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.img;
            ShapeableImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.tvName;
            MagicTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRank;
            MagicTextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tvScore;
            MagicTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a ConstraintLayout; any other root type
            // throws ClassCastException here instead of the missing-view error.
            return new KgenLeaderboardItemLayoutBinding((ConstraintLayout) rootView, img, tvName,
                    tvRank, tvScore);
        }
        // Reached only through a break, so id names the first failed lookup; for example, if img
        // is found but tvName is not, id is R.id.tvName and the message carries that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
