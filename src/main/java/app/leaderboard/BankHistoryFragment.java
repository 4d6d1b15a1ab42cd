/*
 * Builds the bank history panel: it inflates the layout, reads a parcelable list from the
 * arguments and hands it to a BankHistoryAdapter on a vertical RecyclerView with dividers. Every
 * width, height, margin and text size is set in pixels from scaleWidth or scaleHeight of the
 * shared C instance, and the headings get its typeface. All of this happens in onCreateView, and
 * the class keeps no fields.
 */
package app.leaderboard;

import com.miraria.R;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BankHistoryAdapter;


import java.util.ArrayList;

import utils.C;

public class BankHistoryFragment extends Fragment {

    public BankHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragmentBankHistory, container, false);
        C scaler = C.getInstance();
        // The arguments must carry a list under "BankHistoryModel". If getArguments() returns
        // null, this line throws. If the key is missing, arr is null and is passed to the adapter
        // as is.
        ArrayList arr = getArguments().getParcelableArrayList("BankHistoryModel");

        View home_bg = view.findViewById(R.id.bankHistoryContainer);
        // The layout params are edited in place rather than set again. The view is not attached
        // yet, so the new sizes apply at its first layout. The cast requires this container's
        // params to be FrameLayout params.
        FrameLayout.LayoutParams hfl = (FrameLayout.LayoutParams) home_bg.getLayoutParams();
        hfl.width = scaler.scaleWidth(900);
        hfl.leftMargin = scaler.scaleWidth(20);
        hfl.height = scaler.scaleHeight(550);

        RecyclerView mRecyclerView = view.findViewById(R.id.bankHistoryRecycler);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Fixed size tells RecyclerView that adapter changes do not change its own size. That fits
        // here, because its height is set explicitly below.
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        BankHistoryAdapter bankHistoryAdapter = new BankHistoryAdapter(arr);
        mRecyclerView.setAdapter(bankHistoryAdapter);
        // The list's own height and top margin are fixed values, so the cast requires the recycler
        // to sit directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParamsRecycler = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParamsRecycler.height = scaler.scaleHeight(470);
        layoutParamsRecycler.topMargin = scaler.scaleHeight(5);

        ImageView mainBackdrop = view.findViewById(R.id.bankHistoryHeaderBackground);
        ConstraintLayout.LayoutParams layoutParamsBackdrop = (ConstraintLayout.LayoutParams) mainBackdrop.getLayoutParams();
        layoutParamsBackdrop.height = scaler.scaleHeight(72);

        TextView historyHeading = view.findViewById(R.id.bankHistoryHeading);
        // COMPLEX_UNIT_PX makes the scaleHeight result a raw pixel size with no density
        // conversion. The same unit is used for the two column headings below.
        historyHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(26));
        historyHeading.setPadding(scaler.scaleWidth(20), 0, 0, 0);
        historyHeading.setTypeface(scaler.typeface);
        ConstraintLayout.LayoutParams layoutParamsHeading = (ConstraintLayout.LayoutParams) historyHeading.getLayoutParams();
        layoutParamsHeading.width = scaler.scaleWidth(500);

        TextView amountHeading = view.findViewById(R.id.bankHistoryAmountHeading);
        TextView numberHeading = view.findViewById(R.id.bankHistoryNumberHeading);

        ConstraintLayout.LayoutParams layoutParamsAH = (ConstraintLayout.LayoutParams) amountHeading.getLayoutParams();
        layoutParamsAH.width = scaler.scaleWidth(200);
        ConstraintLayout.LayoutParams layoutParamsNH = (ConstraintLayout.LayoutParams) numberHeading.getLayoutParams();
        layoutParamsNH.width = scaler.scaleWidth(200);

        numberHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(26));
        numberHeading.setTypeface(scaler.typeface);
        amountHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(26));
        amountHeading.setTypeface(scaler.typeface);

        return view;
    }

}
