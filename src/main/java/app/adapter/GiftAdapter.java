/*
 * Lists gifts in a RecyclerView, showing each gift's unit price, a total for the chosen multiplier
 * and its image, and turning taps into calls on a GiftClickListener. The hosting Table_Screen is
 * held weakly and used for string resources and as Glide's context while binding. In the mode
 * named by appUtils.modes.giftMode, items whose getFree() is 1 count as free and are shown fully
 * opaque, while others are dimmed to 0.6 and their taps go to onPaidGift. In any other mode taps
 * go straight to onSend or onRequest. Each position is its own view type and id, so holders are
 * not shared between rows.
 */
package app.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.miraria.R;

import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.miraria.Table_Screen;
import com.miraria.model.VIPGiftHostModel;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ui.ViewUtils;

import utils.C;
import utils.GiftClickListener;

import views.TextViewWithImages;

public class GiftAdapter extends RecyclerView.Adapter {
    private static final C appUtils = C.getInstance();
    /**
     * Compared case-insensitively with appUtils.modes.giftMode to decide dimming and click
     * routing.
     */
    private final String mode;
    private final GiftClickListener listener;
    private final ArrayList gifts;
    /**
     * Picks between the chips and default action labels; it does not change any amount shown.
     */
    private final boolean priceInChips;
    /**
     * Scales each base price into the total shown in chipsText; priceText shows the unit price
     * without it.
     */
    private final int multiplier;
    /**
     * A weak reference does not keep the screen from being garbage collected, so each use calls
     * get() afresh instead of caching the screen.
     */
    private final WeakReference screenRef;

    public GiftAdapter(String mode, ArrayList gifts, boolean priceInChips, 
                      int multiplier, Table_Screen screen, Handler handler, 
                      GiftClickListener listener) {
        this.mode = mode;
        this.gifts = gifts;
        this.screenRef = new WeakReference<Table_Screen>(screen);
        this.listener = listener;
        this.priceInChips = priceInChips;
        this.multiplier = multiplier;
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.giftItem, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((GiftViewHolder) viewHolder, position);
    }

    /**
     * Labels and amounts sit inside the try, the rest outside it: a missing string resource only
     * skips the text, while the image, dimming and click listeners are still bound.
     */
    public void bindItem(GiftViewHolder giftViewHolder, int position) {
        try {
            long basePrice = ((VIPGiftHostModel) gifts.get(position)).getGiftPrice();
            // Example: a base price of 5 with multiplier 3 gives a total of 15, so chipsText shows
            // fifteen times the rate while priceText shows five times it.
            long totalPrice = basePrice * multiplier;

            String priceLabel = priceInChips ? 
                    ((Table_Screen) screenRef.get()).getResources().getString(R.string.chipsActionLabel) :
                    ((Table_Screen) screenRef.get()).getResources().getString(R.string.defaultActionLabel);

            GiftViewHolder.getActionText(giftViewHolder).setText(priceLabel);

            // isChips picks the rate and format: chips items use chipsRate with chipsPriceFormat,
            // others gameChipsRate with gameChipsPriceFormat, and the "###" placeholder is
            // replaced by the formatted amount.
            if (((VIPGiftHostModel) gifts.get(position)).isChips()) {
                String priceFormat = ((Table_Screen) screenRef.get()).getResources().getString(R.string.chipsPriceFormat);
                GiftViewHolder.getPriceText(giftViewHolder).setText(priceFormat.replace("###", 
                        appUtils.formatAmount(basePrice * appUtils.chipsRate)));

                String chipsFormat = ((Table_Screen) screenRef.get()).getResources().getString(R.string.chipsPriceFormat);
                GiftViewHolder.getChipsText(giftViewHolder).setText(chipsFormat.replace("###", 
                        appUtils.formatAmount(totalPrice * appUtils.chipsRate)));
            } else {
                String gameChipsFormat = ((Table_Screen) screenRef.get()).getResources().getString(R.string.gameChipsPriceFormat);
                GiftViewHolder.getPriceText(giftViewHolder).setText(gameChipsFormat.replace("###", 
                        appUtils.formatAmount(basePrice * appUtils.gameChipsRate)));

                GiftViewHolder.getChipsText(giftViewHolder).setText(gameChipsFormat.replace("###", 
                        appUtils.formatAmount(totalPrice * appUtils.gameChipsRate)));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // The image path is appended to appUtils.baseUrl as it is, with no separator added here.
        String imageUrl = appUtils.baseUrl + ((VIPGiftHostModel) gifts.get(position)).getGiftImage();
        loadGiftImage(position, imageUrl, GiftViewHolder.getGiftImage2(giftViewHolder), GiftViewHolder.getProgressBar(giftViewHolder));

        // Alpha is only set in gift mode: free items at full opacity, paid ones at 0.6; outside
        // gift mode the layout's alpha is left untouched.
        if (mode.equalsIgnoreCase(appUtils.modes.giftMode)) {
            if (((VIPGiftHostModel) gifts.get(position)).getFree() == 1) {
                GiftViewHolder.getItemLayout(giftViewHolder).setAlpha(1.0f);
            } else {
                GiftViewHolder.getItemLayout(giftViewHolder).setAlpha(0.6f);
            }
        }

        // Listeners are replaced on every bind and capture this bind's position, which stays the
        // holder's own because each position has its own view type.
        ViewUtils.clickable(GiftViewHolder.getRequestButton(giftViewHolder)).setOnClickListener(view -> onRequestClick(position, view));
        ViewUtils.clickable(GiftViewHolder.getSendButton(giftViewHolder)).setOnClickListener(view -> onSendClick(position, view));
        ViewUtils.clickable(GiftViewHolder.getItemLayout(giftViewHolder)).setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * A tap on the whole item goes to onPaidGift only for a non-free gift in gift mode; every
     * other case sends the gift, and both calls are skipped when no listener was given.
     */
    private void onItemClick(int position, View view) {
        if (((VIPGiftHostModel) gifts.get(position)).getFree() != 1 && mode.equalsIgnoreCase(appUtils.modes.giftMode)) {
            if (listener != null) {
                listener.onPaidGift((VIPGiftHostModel) gifts.get(position), position);
            }
        } else {
            if (listener != null) {
                listener.onSend((VIPGiftHostModel) gifts.get(position), position);
            }
        }
    }

    /**
     * In gift mode a free gift is sent and a paid one goes to onPaidGift; outside gift mode the
     * gift is always sent.
     */
    private void onSendClick(int position, View view) {
        if (mode.equalsIgnoreCase(appUtils.modes.giftMode)) {
            if (((VIPGiftHostModel) gifts.get(position)).getFree() == 1) {
                listener.onSend((VIPGiftHostModel) gifts.get(position), position);
            } else if (listener != null) {
                listener.onPaidGift((VIPGiftHostModel) gifts.get(position), position);
            }
        } else if (!mode.equalsIgnoreCase(appUtils.modes.giftMode)) {
            listener.onSend((VIPGiftHostModel) gifts.get(position), position);
        }
    }

    /**
     * Same routing as onSendClick, except that free gifts, and every gift outside gift mode, end
     * in onRequest instead of onSend.
     */
    private void onRequestClick(int position, View view) {
        if (mode.equalsIgnoreCase(appUtils.modes.giftMode)) {
            if (((VIPGiftHostModel) gifts.get(position)).getFree() == 1) {
                listener.onRequest((VIPGiftHostModel) gifts.get(position), position);
            } else if (listener != null) {
                listener.onPaidGift((VIPGiftHostModel) gifts.get(position), position);
            }
        } else if (!mode.equalsIgnoreCase(appUtils.modes.giftMode)) {
            listener.onRequest((VIPGiftHostModel) gifts.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position as view type gives each row its own type, so RecyclerView keeps a separate
        // holder pool per row.
        return position;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The progress bar is hidden before Glide starts, so no spinner shows during the load. Images
     * whose name contains ".gif" are decoded as animated GIFs. Both paths center-crop, use Glide's
     * automatic disk cache and a 20000 ms timeout, and any exception thrown while starting the
     * request is printed and swallowed.
     */
    private void loadGiftImage(int position, String url, ImageView imageView, ProgressBar progressBar) {
        try {
            progressBar.setVisibility(View.GONE);
            if (((VIPGiftHostModel) gifts.get(position)).getGiftImage().contains(".gif")) {
                Glide.with((FragmentActivity) screenRef.get())
                        .asGif()
                        .load(url)
                        .apply(RequestOptions.centerCropTransform())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(new RequestOptions().timeout(20000))
                        .into(imageView);
            } else {
                Glide.with((FragmentActivity) screenRef.get())
                        .load(url)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.centerCropTransform())
                        .apply(new RequestOptions().timeout(20000))
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each child view once and gives the four text views the shared typeface; the adapter
     * reads the private fields through the static accessors below.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        private final ImageView giftImage;
        private final ProgressBar progressBar;
        private final ImageView sendButton;
        private final TextView actionText;
        private final TextViewWithImages priceText;
        private final ImageView requestButton;
        private final TextView subtitleText;
        private final TextViewWithImages chipsText;
        private final ConstraintLayout itemLayout;

        public GiftViewHolder(View rootView) {
            super(rootView);
            giftImage = rootView.findViewById(R.id.giftImage);
            progressBar = rootView.findViewById(R.id.progressBar);
            sendButton = rootView.findViewById(R.id.sendButton);
            actionText = rootView.findViewById(R.id.actionText);
            priceText = rootView.findViewById(R.id.priceText);
            requestButton = rootView.findViewById(R.id.requestButton);
            subtitleText = rootView.findViewById(R.id.subtitleText);
            chipsText = rootView.findViewById(R.id.chipsText);
            itemLayout = rootView.findViewById(R.id.itemLayout);

            // Starts visible and determinate, but loadGiftImage hides it on every bind.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(false);

            chipsText.setTypeface(getUtils().typeface);
            actionText.setTypeface(getUtils().typeface);
            priceText.setTypeface(getUtils().typeface);
            subtitleText.setTypeface(getUtils().typeface);
        }

        static TextViewWithImages getPriceText(GiftViewHolder holder) {
            return holder.priceText;
        }

        static ConstraintLayout getItemLayout(GiftViewHolder holder) {
            return holder.itemLayout;
        }

        static ProgressBar getProgressBar(GiftViewHolder holder) {
            return holder.progressBar;
        }

        static ImageView getRequestButton(GiftViewHolder holder) {
            return holder.requestButton;
        }

        static ImageView getSendButton(GiftViewHolder holder) {
            return holder.sendButton;
        }

        /**
         * Returns the giftImage view that loadGiftImage fills.
         */
        static ImageView getGiftImage2(GiftViewHolder holder) {
            return holder.giftImage;
        }

        static TextViewWithImages getChipsText(GiftViewHolder holder) {
            return holder.chipsText;
        }

        static TextView getActionText(GiftViewHolder holder) {
            return holder.actionText;
        }
    }

    /**
     * Lets the static holder class reach the adapter's shared appUtils instance when setting
     * typefaces.
     */
    static C getUtils() {
        return appUtils;
    }
}
