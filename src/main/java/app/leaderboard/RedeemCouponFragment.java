/*
 * Runs the coupon redemption screen: a code field, a redeem button, a message line and two radio
 * tabs that switch a list between active and expired coupons. onCreateView reads both lists from
 * the arguments and calls setupLayout to size the views and fill the view fields. Only then does
 * it wire the tab and button listeners, so setupLayout must run first. Pressing redeem checks the
 * code and sends it as an "RDCN" event through EventSender. Updates come in through showError and
 * updateCoupons. A pending code held on the shared C instance is prefilled, copied to the
 * clipboard and cleared.
 */
package app.leaderboard;

import com.miraria.R;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.CouponListAdapter;


import java.util.List;

import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EventSender;

public class RedeemCouponFragment extends Fragment {
    /**
     * Assigned in onCreateView. submitCoupon reads its keys field, so it needs onCreateView to
     * have run.
     */
    C scaler;
    private RadioGroup tabGroup;
    private TextView couponCodeText;
    private TextView title;
    /**
     * Replaced on every tab switch with a new adapter built over the selected tab's list.
     */
    private CouponListAdapter adapter;
    private ListView listView;
    private RadioButton activeTab;
    private RadioButton expiredTab;
    /**
     * Taken from the arguments and refilled in place by updateCoupons.
     */
    private List activeCoupons;
    private List expiredCoupons;
    public TextView actionButton;

    public RedeemCouponFragment() {
    }

    /**
     * Sizes each view from fixed values passed through scaleWidth or scaleHeight. It also stores
     * the views that the listeners, validateCode and showError use into fields.
     */
    private void setupLayout(View view, C config) {
        View home_bg = view.findViewById(R.id.redeemCouponContainer);
        FrameLayout.LayoutParams hfl = (FrameLayout.LayoutParams) home_bg.getLayoutParams();
        hfl.width = config.scaleWidth(920);
        hfl.leftMargin = config.scaleWidth(20);
        hfl.height = config.scaleHeight(550);


        View guideHead = view.findViewById(R.id.redeemCouponHeaderGuide);
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) guideHead.getLayoutParams();
        p.height = config.scaleHeight(290);

        TextView mainHeading = view.findViewById(R.id.redeemCouponHeading);
        ConstraintLayout.LayoutParams layoutParamsRecycler = (ConstraintLayout.LayoutParams) mainHeading.getLayoutParams();
        layoutParamsRecycler.topMargin = config.scaleHeight(20);

        mainHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(40));
        mainHeading.setTypeface(config.typeface);

        ImageView mainBackdrop = view.findViewById(R.id.couponCodeBackground);
        ConstraintLayout.LayoutParams layoutParamsBackdrop = (ConstraintLayout.LayoutParams) mainBackdrop.getLayoutParams();
        layoutParamsBackdrop.height = config.scaleHeight(60);
        layoutParamsBackdrop.width = config.scaleWidth(626);
        layoutParamsBackdrop.topMargin = config.scaleHeight(20);

        couponCodeText = view.findViewById(R.id.couponCodeInput);
        ConstraintLayout.LayoutParams layoutParamsCouponCode = (ConstraintLayout.LayoutParams) couponCodeText.getLayoutParams();
        layoutParamsCouponCode.height = config.scaleHeight(60);
        couponCodeText.setTypeface(config.typeface);
        couponCodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(30));
        couponCodeText.setPadding(config.scaleWidth(10), 0, 0, 0);

        try {
            // A code of only spaces is ignored here. A null code makes trim throw, and the outer
            // catch only prints it, so setup goes on.
            if (!config.pendingCouponCode.trim().isEmpty()) {
                couponCodeText.setText(config.pendingCouponCode);
                try {
                    // Clipboard errors are caught on their own, so the clearing below still runs.
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData coupon = ClipData.newPlainText("dailyTaskRewardedCoupon", config.pendingCouponCode);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(coupon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared after use, so the code is prefilled only once.
                config.pendingCouponCode = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        actionButton = view.findViewById(R.id.redeemButton);
        ConstraintLayout.LayoutParams layoutParamsAB = (ConstraintLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParamsAB.width = config.scaleWidth(362);
        layoutParamsAB.height = config.scaleHeight(66);
        layoutParamsAB.topMargin = config.scaleHeight(15);
        actionButton.setTypeface(config.typeface);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(28));

        title = view.findViewById(R.id.redeemMessage);
        title.setTypeface(config.typeface);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(24));

        tabGroup = view.findViewById(R.id.couponTabGroup);
        ConstraintLayout.LayoutParams tabLP = (ConstraintLayout.LayoutParams) tabGroup.getLayoutParams();
        tabLP.height = config.scaleHeight(76);


        expiredTab = view.findViewById(R.id.expiredCouponsTab);
        expiredTab.setTypeface(config.typeface);
        expiredTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(28));


        activeTab = view.findViewById(R.id.activeCouponsTab);
        // One params object is shared by both tabs below. Each tab gets width 450 before scaling,
        // and any later change to this object affects both.
        RadioGroup.LayoutParams radioButtonLayoutParams = (RadioGroup.LayoutParams) activeTab.getLayoutParams();
        radioButtonLayoutParams.width = config.scaleWidth(450);
        activeTab.setTypeface(config.typeface);
        activeTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(28));

        activeTab.setLayoutParams(radioButtonLayoutParams);
        expiredTab.setLayoutParams(radioButtonLayoutParams);

        ImageView tabEnd = (ImageView) view.findViewById(R.id.couponListBackground);
        ConstraintLayout.LayoutParams layoutParamsTabEnd = (ConstraintLayout.LayoutParams) tabEnd.getLayoutParams();
        layoutParamsTabEnd.height = config.scaleHeight(204);

        listView = view.findViewById(R.id.couponList);
        ConstraintLayout.LayoutParams layoutParamsLV = (ConstraintLayout.LayoutParams) listView.getLayoutParams();
        layoutParamsLV.height = config.scaleHeight(204);

        listView.setPadding(config.scaleWidth(20), config.scaleHeight(10), config.scaleWidth(20), config.scaleHeight(10));
    }

    /**
     * Only an empty string fails. A code of spaces such as "  " passes, because it is not trimmed.
     * On failure the error text goes to the message line through showError.
     */
    private boolean validateCode(String couponCode) {
        String errorString = "";
        if (couponCode.isEmpty()) {
            errorString = getResources().getString(R.string.couponCodeEmpty);
        }
        if (errorString.isEmpty()) {
            return true;
        } else {
            showError(errorString);
            return false;
        }

    }

    private void submitCoupon(View view) {
        // Reads the field exactly as typed, and the field is not cleared after sending.
        String couponCode = couponCodeText.getText().toString();
        if (validateCode(couponCode)) {
            JSONObject data = new JSONObject();
            try {
                data.put(scaler.keys.couponCode, couponCode);
                // If put throws a JSONException, this send is skipped and the exception is only
                // printed.
                EventSender.sendEvent(data, "RDCN");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each branch brightens the chosen tab, dims the other to 0.6 and sets a new adapter over that
     * tab's list. Any other id changes nothing.
     */
    private void onTabChanged(final RadioGroup group, final int checkedId) {

        if (checkedId == R.id.activeCouponsTab) {
            activeTab.setAlpha(1f);
            expiredTab.setAlpha(0.6f);
            adapter = new CouponListAdapter(activeCoupons);
            listView.setAdapter(adapter);
        }

        if (checkedId == R.id.expiredCouponsTab) {
            expiredTab.setAlpha(1f);
            activeTab.setAlpha(0.6f);
            adapter = new CouponListAdapter(expiredCoupons);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Returns the button's screen position as [x, y], filled by getLocationOnScreen. actionButton
     * is set in setupLayout, so this needs onCreateView to have run.
     */
    public int[] getActionButtonLocation() {
        int[] buttonLocation = new int[2];
        actionButton.getLocationOnScreen(buttonLocation);
        return buttonLocation;
    }

    public void showError(String response) {
        // The null check lets callers report an error before the views exist without throwing; the
        // text is then dropped.
        if (title != null) {
            title.setText(response);
        }
    }

    /**
     * Replaces the contents of both stored lists in place, then notifies the adapter of the
     * selected tab. Requires onCreateView to have run, because the lists and the adapter are null
     * before it.
     */
    public void updateCoupons(List active, List expired) {
        activeCoupons.clear();
        activeCoupons.addAll(active);
        expiredCoupons.clear();
        expiredCoupons.addAll(expired);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmentRedeemCoupon, container, false);
        scaler = C.getInstance();
        // Both keys are read without checks. A missing key leaves its list null.
        activeCoupons = getArguments().getParcelableArrayList("BankRedeemCouponModalActive");
        expiredCoupons = getArguments().getParcelableArrayList("BankRedeemCouponModalExpired");

        setupLayout(view, scaler);


        tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChanged(group, checkedId));

        // Checking the active tab after the listener is attached runs onTabChanged once. That
        // creates the first adapter, which updateCoupons relies on.
        activeTab.setChecked(true);

        ViewUtils.prepareClickable(actionButton).setOnClickListener(v -> {
            submitCoupon(v);
        });

        return view;
    }
}
