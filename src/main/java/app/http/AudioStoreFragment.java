/*
 * Shows up to six audio-call plans from the billing SKU list, pairing each SKU with the JSON plan
 * entry whose InAppId equals its SKU id. The plan JSON and a sort order arrive in the arguments
 * bundle built by newInstance. onViewCreated binds the six card slots, reads those arguments and
 * fills the cards. A click on a card, after a one-second debounce, resets the shared Store
 * purchase flags, builds a JSON selection and hands it to the registered listener.
 */
package app.http;

import ui.ViewUtils;
import com.miraria.R;

import android.app.Fragment;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.SkuDetails;
import com.miraria.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.ui.binding.CardInfoBinding;
import app.ui.binding.StoreItemBindingBase;

import listeners.AudioStoreListener;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Logger2;

public class AudioStoreFragment extends Fragment {

    private AudioStoreListener listener;
    /**
     * 0 gives even rows the primary background and colours; any other value swaps the two schemes.
     */
    int sortOrder = 0;

    private StoreItemBindingBase binding;
    /**
     * Raw list whose elements are cast to SkuDetails in populateItems; replaced by
     * Store.skuDetailsList in onViewCreated or by setStoreItems.
     */
    private List storeItems = new ArrayList();
    /**
     * Filled in onViewCreated; populateItems indexes these by SKU position, so they must be bound
     * before any fill.
     */
    private CardInfoBinding[] itemViews = new CardInfoBinding[6];
    /**
     * Plan entries parsed from the "array" argument; each should carry InAppId and, for a click to
     * succeed, _id, Price and PlanTitle.
     */
    JSONArray timeArray;
    /**
     * Elapsed realtime of the last accepted click; starting at 0 lets the first click through.
     */
    private long mLastClickTime = 0;

    /**
     * Runs on the UI thread from setStoreItems after the SKU list changes.
     */
    private void refreshItems() {
        populateItems(1);
    }

    public static AudioStoreFragment newInstance(String jsonArr, int  sortOrder) {
        AudioStoreFragment fragment = new AudioStoreFragment();
        Bundle args = new Bundle();
        args.putString("array", jsonArr);
        args.putInt("sort_order", sortOrder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cards past storeItems.size() are left untouched. Any exception, including one from a null
     * timeArray, stops the remaining cards and is only printed.
     */
    private void populateItems(int isRefresh) {
        try {
            // Entries that cannot be read as objects come back null from getTimeObject and are
            // dropped here.
            List<JSONObject> timeList = IntStream.range(0, timeArray.length())
                .mapToObj(this::getTimeObject)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

            int blackColor1 = getResources().getColor(R.color.rowTextPrimary);
            int blueColor1 = getResources().getColor(R.color.rowTextAlternate);
            int grayColor1 = getResources().getColor(R.color.rowOutlinePrimary);
            int whiteColor1 = getResources().getColor(R.color.rowOutlineAlternate);

            for (int i = 0; i < storeItems.size(); i++) {
                SkuDetails skuDetails = (SkuDetails) storeItems.get(i);
                itemViews[i].getRoot().setVisibility(View.VISIBLE);
                itemViews[i].secondaryText.setText(skuDetails.getPrice());
                itemViews[i].primaryText.setText(getResources().getString(R.string.audioPlanLabel));

                // First plan entry whose InAppId equals this SKU id, or null when none matches.
                JSONObject timeObject = timeList.stream().filter(s -> matchesSku(skuDetails, s))
                        .findFirst().orElse(null);

                int time;
                // With no match or no audioTime key, time is 0 and the tertiary text keeps
                // whatever it showed before.
                if (timeObject != null && timeObject.has("audioTime")) {
                    time = timeObject.getInt("audioTime");
                    itemViews[i].tertiaryText.setText(String.valueOf(time));
                } else {
                    time = 0;
                }

                itemViews[i].tertiaryText.setTypeface(C.getInstance().gameFont);
                itemViews[i].primaryText.setTypeface(C.getInstance().gameFont);
                itemViews[i].secondaryText.setTypeface(C.getInstance().gameFont);
                // Rows alternate schemes: with sortOrder 0, slot 0 gets rowBackgroundPrimary and
                // slot 1 rowBackgroundAlternate; with sortOrder 1, slot 0 starts from the
                // alternate one.
                if (i % 2 == 0) {
                    itemViews[i].rootLayout
                            .setBackgroundResource(sortOrder == 0 ? R.drawable.rowBackgroundPrimary : R.drawable.rowBackgroundAlternate);
                    Store.applyTextColors(itemViews[i].tertiaryText,
                            sortOrder == 0 ? blackColor1 : blueColor1, sortOrder == 0 ? grayColor1 : whiteColor1);
                    Store.applyTextColors(itemViews[i].primaryText,
                            sortOrder == 0 ? blackColor1 : blueColor1, sortOrder == 0 ? grayColor1 : whiteColor1);
                } else {
                    itemViews[i].rootLayout
                            .setBackgroundResource(sortOrder == 0 ? R.drawable.rowBackgroundAlternate : R.drawable.rowBackgroundPrimary);
                    Store.applyTextColors(itemViews[i].tertiaryText,
                            sortOrder == 0 ? blueColor1 : blackColor1, sortOrder == 0 ? whiteColor1 : grayColor1);
                    Store.applyTextColors(itemViews[i].primaryText,
                            sortOrder == 0 ? blueColor1 : blackColor1, sortOrder == 0 ? whiteColor1 : grayColor1);
                }

                // Effectively final copies so the click lambda can capture them.
                int audioTime = time;
                JSONObject finalTimeObject = timeObject;
                ViewUtils.applyClickEffect(itemViews[i].rootLayout).setOnClickListener((view -> {
                    onItemClicked(audioTime, finalTimeObject, skuDetails, view);
                }));
            }
        } catch (Exception o) {
            o.printStackTrace();
        }
    }

    private JSONObject getTimeObject(int i) {
        try {
            return timeArray.getJSONObject(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An entry without InAppId throws JSONException and counts as no match.
     */
    private static boolean matchesSku(SkuDetails item, JSONObject s) {
        try {
            return item.getSku().equals(s.getString("InAppId"));
        } catch (JSONException ignored) {

        }
        return false;
    }

    private void onItemClicked(int audioTime, JSONObject timeObject, SkuDetails skuDetails, View view) {
        // Ignores clicks that come within one second of the previous one
        if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
            // Only accepted clicks move the reference time: after an accepted click at 5000 ms, a
            // tap at 5600 is dropped (600 ≤ 1000) and one at 6100 is accepted.
            mLastClickTime = SystemClock.elapsedRealtime();
            Logger2.logRequest("AudioFragment", "setAdapter", "resultObject : " + audioTime + " : " + timeObject);
            sendSelection(audioTime, skuDetails, timeObject);
        }
    }

    public void setListener(AudioStoreListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment's own inflater rather than the supplied one and does not attach to
        // container.
        binding = StoreItemBindingBase.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleText.setTypeface(C.getInstance().gameFont);
        // Slots must be bound before populateItems runs, either below or through setStoreItems.
        itemViews[0] = binding.itemSlot0;
        itemViews[1] = binding.itemSlot1;
        itemViews[2] = binding.itemSlot2;
        itemViews[3] = binding.itemSlot3;
        itemViews[4] = binding.itemSlot4;
        itemViews[5] = binding.itemSlot5;
        // Get the JSON string from arguments
        if (getArguments() != null) {
            try {
                // A malformed string throws here, leaving timeArray null and skipping the
                // storeItems and sortOrder reads, so the fill below is skipped.
                timeArray = new JSONArray(getArguments().getString("array"));
                // Replaces any list already given through setStoreItems.
                storeItems = Store.skuDetailsList;
                sortOrder = getArguments().getInt("sort_order");
                Logger2.logRequest("AudioFragment", "onCreateView", "timeArray : " + timeArray);
                Logger2.logRequest("AudioFragment", "onCreateView", "storeItem : " + storeItems);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Fills only when both SKUs and plan entries exist; otherwise the cards stay as inflated
        // until a later setStoreItems refresh.
        if (storeItems != null && !storeItems.isEmpty() && timeArray != null && timeArray.length() != 0) {
            populateItems(0);
        }

        try {
            // Hides the shared progress indicator whether or not cards were filled; failures are
            // only printed.
            Store.progressHandler.hide();
        }
        catch (Exception e) {e.printStackTrace();}
    }

    public void setStoreItems(List storeItems) {
        this.storeItems = storeItems;
        try {
            // Before attachment there is no activity, so the list is only stored, and
            // onViewCreated may later overwrite it with Store.skuDetailsList when arguments are
            // present.
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::refreshItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendSelection(int audioTime, SkuDetails skuDetails,
                               JSONObject timeObject) {
        try {
            // Clears the shared purchase-type flags first; because isGiftPurchase is reset here,
            // the gift flag written below is always false.
            Store.isOfferPurchase = false;
            Store.isChipsPurchase = false;
            Store.isThemePurchase = false;
            Store.isGiftPurchase = false;

            JSONObject newResponse = new JSONObject();
            // A null timeObject (no matching plan entry) or a missing key throws, and the catch
            // shows the retry dialog instead of notifying the listener.
            newResponse.put("planid", timeObject.getString("_id"));
            newResponse.put("skuid", timeObject.getString("InAppId"));
            newResponse.put("storetype", "audio_call_store");
            // totalItem comes from the plan entry's Price, while price is the store-formatted SKU
            // price.
            newResponse.put("totalItem", timeObject.getString("Price"));
            newResponse.put("price", skuDetails.getPrice());
            newResponse.put(Store.session.requestKeys.giftFlag, Store.isGiftPurchase);
            newResponse.put("PlanTitle", timeObject.getString("PlanTitle"));
            newResponse.put("AudioTime", audioTime);
            // Read once into a local so the null check and the call use the same listener.
            AudioStoreListener listener = this.listener;
            if (listener != null) {
                listener.onPlanSelected(newResponse);
            }
        } catch (Exception e) {
            Store.showMessageDialog(getActivity(), "Try again", "Some Problem occur. Please try again");
            e.printStackTrace();
        }
    }
}
