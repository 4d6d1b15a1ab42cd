/*
 * Shows a list of coupon models as rows in a list view, reusing each row through a holder stored
 * as the view's tag. When a row is first inflated, its container and three text views are looked
 * up once, then sized, positioned and given a typeface using values scaled by the shared C
 * instance. Each later bind only sets the background, the three texts and the click listener.
 * Tapping an active coupon that has a non-empty redirect posts a message carrying that redirect to
 * Store.handler.
 */
package app.adapter;

import com.miraria.R;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.Store;
import com.miraria.model.BankRedeemCouponModel;

import java.util.List;

import ui.ViewUtils;

import utils.C;

public class CouponListAdapter extends BaseAdapter {
    /**
     * Raw list; every read casts the element to BankRedeemCouponModel, so it must hold only that
     * type.
     */
    private final List coupons;
    private final C scaler;

    /**
     * Its fields are filled by applyScaledLayout on first inflation; getView reads them on every
     * bind, so a row must pass through that method before it is bound.
     */
    static class CouponViewHolder {
        ConstraintLayout container;
        TextView nameView;
        TextView codeView;
        TextView statusView;

        CouponViewHolder() {
        }
    }

    public CouponListAdapter(List list) {
        this.coupons = list;
        this.scaler = C.getInstance();
    }

    /**
     * Reads the coupon at position i when the tap happens, not when the row was bound. The
     * redirect must be non-null for the isEmpty check.
     */
    private void sendRedirectMessage(int i, View view) {
        if (((BankRedeemCouponModel) this.coupons.get(i)).isActive() && !((BankRedeemCouponModel) this.coupons.get(i)).getRedirect().isEmpty()) {
            Message message = new Message();
            message.what = this.scaler.messageCodes.couponRedirect;
            message.obj = ((BankRedeemCouponModel) this.coupons.get(i)).getRedirect();
            Store.handler.sendMessage(message);
        }
    }

    /**
     * Reads the holder from the view's tag, so the tag must already be set. Sizes are design units
     * converted by c; for example, the container's 48 and 860 become its pixel height and width.
     * setTextSize unit 0 is the pixel unit, so text sizes are used exactly as the scaler returns
     * them. Layout params are changed in place before the row is first laid out.
     */
    private void applyScaledLayout(View view, C c) {
        AbsListView.LayoutParams layoutParams;
        ViewGroup.MarginLayoutParams marginLayoutParams;
        CouponViewHolder tag = (CouponViewHolder) view.getTag();

        ConstraintLayout constraintLayout = view.findViewById(R.id.container);
        tag.container = constraintLayout;
        // The cast holds because the row is inflated with the list as its parent, which makes the
        // list generate its own LayoutParams type.
        layoutParams = (AbsListView.LayoutParams) constraintLayout.getLayoutParams();
        layoutParams.height = c.scaleHeight(48);
        layoutParams.width = c.scaleWidth(860);

        TextView textView = view.findViewById(R.id.couponNameView);
        tag.nameView = textView;
        marginLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        marginLayoutParams.leftMargin = c.scaleWidth(25);
        tag.nameView.setTypeface(c.typeface);
        tag.nameView.setTextSize(0, c.scaleHeight(24));

        TextView textView2 = (TextView) view.findViewById(R.id.codeView);
        tag.codeView = textView2;
        marginLayoutParams = (ConstraintLayout.LayoutParams) textView2.getLayoutParams();
        marginLayoutParams.width = c.scaleWidth(155);
        marginLayoutParams.height = c.scaleHeight(30);
        marginLayoutParams.bottomMargin = c.scaleHeight(5);
        marginLayoutParams.rightMargin = c.scaleWidth(35);
        tag.codeView.setTypeface(c.typeface);
        tag.codeView.setTextSize(0, c.scaleHeight(20));

        TextView textView3 = (TextView) view.findViewById(R.id.statusView);
        tag.statusView = textView3;
        marginLayoutParams = (ConstraintLayout.LayoutParams) textView3.getLayoutParams();
        marginLayoutParams.height = c.scaleHeight(35);
        marginLayoutParams.width = c.scaleWidth(190);
        marginLayoutParams.rightMargin = c.scaleWidth(25);
        tag.statusView.setTypeface(c.typeface);
        tag.statusView.setTextSize(0, c.scaleHeight(20));
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions, so they are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View root;
        CouponViewHolder holder;

        root = view;
        // A null view means the list has no recycled row to offer, so a new one is inflated and
        // styled.
        if (root == null) {
            holder = new CouponViewHolder();
            root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.couponItem, viewGroup, false);
            C c = C.getInstance();

            // The tag must be set first because applyScaledLayout reads the holder back from it.
            root.setTag(holder);

            applyScaledLayout(root, c);
        } else {
            holder = (CouponViewHolder) root.getTag();
        }
        // The background is set on every bind so that a recycled row does not keep the previous
        // coupon's active or inactive look.
        holder.container.setBackgroundResource(((BankRedeemCouponModel) coupons.get(i)).isActive() ? R.drawable.couponActiveBackground : R.drawable.couponInactiveBackground);
        holder.nameView.setText(((BankRedeemCouponModel) coupons.get(i)).getCouponName());
        holder.codeView.setText(((BankRedeemCouponModel) coupons.get(i)).getCouponCode());
        holder.statusView.setText(((BankRedeemCouponModel) coupons.get(i)).getCouponStatus());
        // The listener is replaced on each bind, and its lambda captures this row's current
        // position i.
        ViewUtils.asClickable(holder.container).setOnClickListener(v -> {
            CouponListAdapter.this.sendRedirectMessage(i, v);
        });
        return root;
    }
}
