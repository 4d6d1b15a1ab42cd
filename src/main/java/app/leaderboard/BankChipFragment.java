/*
 * Shows a grid of chip packs read from the fragment arguments, along with two dialogs that
 * onCreateView builds once: a jumbo-pack dialog with a six-digit countdown and a buy button, and a
 * convert dialog where the user types a chip amount. Tapping a pack leads to one of three
 * outcomes. A jumbo pack fills and shows the jumbo dialog, the last pack opens the convert dialog,
 * and any other pack posts a PACK_CLICK message to Store.uiHandler. The convert button validates
 * the typed amount and sends a "GTB" event, and the buy button posts a BUY message.
 * bindPackDetails sets packsLeft, and the countdown reads it. The countdown also clears the shared
 * config.isTimerRunning flag when it starts. The two dialog builders must run before anything that
 * touches the views they store in fields.
 */
package app.leaderboard;

import utils.C;
import com.miraria.R;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miraria.Store;
import com.miraria.IdResources;
import com.miraria.ResourceIds;
import com.miraria.LayoutResources;
import com.miraria.model.BankAddChipModel;
import com.miraria.ResourceIds2;
import com.miraria.StringResources;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BankChipAdapter;

import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ChipAnimator;
import utils.EventSender;
import utils.PreferenceManager;

public class BankChipFragment extends Fragment {

    /**
     * Rewritten by the amount watcher on every edit, together with enteredUnits. Both drop to 0
     * when the text is empty or not a parsable run of digits.
     */
    private long enteredChips = 0;
    private long enteredUnits = 0;
    private final C config = C.getInstance();

    /**
     * Used as the prefix in the prices that bindPackDetails writes. It stays "$" unless
     * setCurrencySymbol is called before the jumbo dialog is filled.
     */
    private String currencySymbol = "$";
    private ConstraintLayout lobbyTimerLayout;
    private Dialog convertDialog;
    CountDownTimer countdownTimer;
    private Dialog lobbyDialog;
    private TextView lobbyTitleText;
    private TextView lobbyDescriptionText;
    private TextView lobbyPriceText;
    private TextView lobbyChipsCountText;
    private TextView lobbyBonusCountText;
    private TextView lobbyChipsLabelText;
    private TextView lobbyBonusLabel;
    private TextView lobbyFooterText;
    private ImageView lobbyLeftIcon;
    private ImageView lobbyRightIcon;
    private ImageView lobbyExtraIcon;
    private GridView packGrid;
    private BankChipAdapter packAdapter;
    /**
     * Holds the list from the arguments after onCreateView, or a copy after setPacks. It is read
     * by onLobbyBuyClicked, which always takes element 0.
     */
    private List packList;
    /**
     * A count of seconds, not milliseconds, because startLobbyTimer multiplies it by 1000. A value
     * of 0 or less never starts the countdown.
     */
    private long purchaseTime = 0;
    /**
     * Holds 1 or 2 once bindPackDetails has run, and the int default 0 before then. A value of 2
     * makes the countdown cancel itself on its next tick.
     */
    private int packsLeft;
    /**
     * Six views, one for each character of the HHMMSS text built in onTick. setupLobbyDialog fills
     * the array.
     */
    private TextView[] timerDigits;
    private EditText amountInput;
    private TextView chipsValueText;
    private TextView coinsValueText;
    private TextView convertResultText;
    private ImageView convertButton;
    private TextView chipsLabel;
    private TextView coinsLabel;
    ImageView sourceChipIcon,targetChipIcon;
    /**
     * Ten slots that addChipViews fills lazily and reuses. Removing a chip from its layout leaves
     * it in the array.
     */
    ImageView[] chipViews= new ImageView[10];
    ConstraintLayout convertLayout;
    ChipAnimator chipAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework attaches the returned view itself.
        View root = inflater.inflate(LayoutResources.LayoutResource145 , container, false);
        // Sab se pehle read karo
        packList = getArguments().getParcelableArrayList("BankAddChipModel");
        // The value under "pur_time" is treated as seconds all the way down to the CountDownTimer.
        purchaseTime = getArguments().getLong("pur_time");

        View root2 = root.findViewById(R.id.bankRoot);
        FrameLayout.LayoutParams rootParams =
                (FrameLayout.LayoutParams) root2.getLayoutParams();

        // The params object is changed in place without a setLayoutParams call. This works only
        // because the view has not been laid out yet, so the new size applies at the first layout
        // pass.
        rootParams.width =config.scaleWidth(920);
        rootParams.height = config.scaleHeight(550);


        ImageView titleHeader = root.findViewById(R.id.bankTitleImage);
        ConstraintLayout.LayoutParams titleheadParams =
                (ConstraintLayout.LayoutParams) titleHeader.getLayoutParams();
        titleheadParams.leftMargin = config.scaleHeight(10);
        // The language code is compared case-insensitively, so "HI" also picks the Hindi header.
        // Each branch calls getLanguage again, and any code outside the four listed falls through
        // to the default image.
        if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")){
            titleHeader.setBackgroundResource(R.drawable.bankTitleHindi);
        }else if(PreferenceManager.getLanguage().equalsIgnoreCase("mr")){
            titleHeader.setBackgroundResource(R.drawable.bankTitleMarathi);
        }else if(PreferenceManager.getLanguage().equalsIgnoreCase("gu")){
            titleHeader.setBackgroundResource(R.drawable.bankTitleGujarati);
        }else if(PreferenceManager.getLanguage().equalsIgnoreCase("te")){
            titleHeader.setBackgroundResource(R.drawable.bankTitleTelugu);
        }else{
            titleHeader.setBackgroundResource(R.drawable.bankTitleDefault);
        }



        // The grid's column width and both spacings all go through config.scaleWidth, even the
        // vertical spacing.
        packGrid = (GridView) root.findViewById(R.id.packGrid);
        packGrid.setColumnWidth(config.scaleWidth(260));
        packGrid.setPadding(0, 0, 0, 0);
        packGrid.setVerticalSpacing(config.scaleWidth(10));
        packGrid.setHorizontalSpacing(config.scaleWidth(10));
        packGrid.setVerticalScrollBarEnabled(false);


        // Both dialogs must be built here, ahead of the code below. lobbyTimerLayout, amountInput,
        // convertButton and the convert text views are assigned inside them, and using them before
        // this point would throw a NullPointerException.
        setupLobbyDialog();
        showConvertDialog();


        if (packList != null) {

            // Reads the first pack, so a non-null list must also be non-empty. When showProgress
            // is false, the header keeps whatever visibility the layout gives it.
            if (((BankAddChipModel) packList.get(0)).isShowProgress()) {
                titleHeader.setVisibility(View.VISIBLE);
            }

        }

        // The raw List is passed to a List<BankAddChipModel> parameter unchecked. Each element
        // must therefore be a BankAddChipModel, or the casts in onPackClicked fail.
        setupPackAdapter(packList);

        Log.d("Office==", " counter → " + purchaseTime + " pirchesLeftCounter → " + packsLeft + " timerflag → " + config.isTimerRunning);

        // Timer tabhi start karo jab purchase time bacha ho, packsLeft 2 na ho aur timer flag on ho
        if (purchaseTime > 0 && packsLeft != 2 && config.isTimerRunning) {
            // On a fresh fragment packsLeft is still 0, so in practice only a positive
            // purchaseTime and the shared flag decide. startLobbyTimer then clears the flag, so a
            // later instance does not start again unless something sets the flag back.
            lobbyTimerLayout.setVisibility(View.VISIBLE);
            startLobbyTimer(purchaseTime);

        }

        packGrid.setAdapter(packAdapter);
        // Runs before the watcher below is attached, so clearing the input here does not fire
        // onTextChanged. chipsValueText is therefore left as the layout set it.
        clearInputs();

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is not a run of digits a long can hold counts as empty.
                if (s.length() > 0 && isParsableAmount(s.toString())) {
                    enteredChips = Long.parseLong(s.toString());
                    // Long division truncates. If chipsPerUnit were 100, typing 250 would give 2
                    // units. chipsPerUnit must be non-zero, because dividing a long by zero throws
                    // ArithmeticException.
                    enteredUnits = Long.parseLong(s.toString()) / config.chipsPerUnit;
                    chipsValueText.setText(config.formatAmount(enteredChips));
                    coinsValueText.setText(config.formatAmount(enteredUnits));
                } else {
                    enteredChips = 0;
                    enteredUnits = 0;
                    chipsValueText.setText("");
                    coinsValueText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The listener goes on the view returned by ViewUtils.getClickableView, which may differ
        // from convertButton itself.
        ViewUtils.getClickableView(convertButton).setOnClickListener(v -> {
            onConvertClicked(v);
        });
        return root;
    }

    /**
     * Builds a fresh ChipAnimator on every call. The call expects addChipViews to have filled all
     * ten chipViews slots and attached them to convertLayout, because each slot is used without a
     * null check.
     */
    private void startChipAnimation() {

        chipAnimator = new ChipAnimator();
        int chipCount = chipViews.length;
        chipAnimator.initAnimations(chipCount);

        float chip1X = config.getViewX(sourceChipIcon);
        float chip1Y = config.getViewY(sourceChipIcon);
        float emptyX = config.getViewX(targetChipIcon);
        float emptyY = config.getViewY(targetChipIcon);
        Log.i("TAG", "BANK ANIMATION : SX : " + chip1X);
        Log.i("TAG", "BANK ANIMATION : SY : " + chip1Y);
        Log.i("TAG", "BANK ANIMATION : DX : " + emptyX);
        Log.i("TAG", "BANK ANIMATION : DY : " + emptyY);
        // The argument order is source x, target x, source y, target y, not two separate points.
        chipAnimator.setupAnimations(chip1X, emptyX, chip1Y, emptyY);

        // Setup each chip view
        for (int i = 0; i < chipViews.length; i++) {
            ConstraintLayout.LayoutParams currentParams = new ConstraintLayout.LayoutParams(
                    config.scaleWidth(42),
                    config.scaleHeight(42)
            );
            // Chips are placed at the source icon's raw x and y here. This replaces the centred
            // position that addChipViews set.
            currentParams.leftMargin = (int) chip1X;
            currentParams.topMargin = (int) chip1Y;
            chipViews[i].setLayoutParams(currentParams);
            chipViews[i].setBackgroundResource(R.drawable.bankChip);
            // startAnimation only schedules the animation for the next drawn frame. The listener
            // attached just after it therefore still receives onAnimationStart, which makes the
            // hidden chip visible.
            chipViews[i].startAnimation(chipAnimator.animations[i]);
            int finalI = i;
            chipAnimator.animations[i].setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                @Override
                public void onAnimationStart(android.view.animation.Animation animation) {
                    // Make chip visible when animation starts
                    chipViews[finalI].setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(android.view.animation.Animation animation) {
                    // Hide chip after animation and check if it's the last chip
                    chipViews[finalI].setVisibility(View.GONE);

                    // If this is the last chip, remove all chip views
                    if (finalI == chipViews.length - 1) {
                        // Removal is tied to the end of chip index 9 alone. Whether every other
                        // chip has finished by then depends on the timings set inside
                        // ChipAnimator.
                        removeChipViews(convertLayout);
                    }
                }

                @Override
                public void onAnimationRepeat(android.view.animation.Animation animation) {
                }
            });
        }

    }

    /**
     * Method to remove all dynamically added chip views from the parent layout
     */
    private void removeChipViews(ConstraintLayout parent) {
        // Chips stay in the array after removal, so addChipViews can add the same views again.
        // addView throws if a view still has a parent, so this must run before the next
        // addChipViews.
        for (ImageView chipView : chipViews) {
            if (chipView != null && chipView.getParent() != null) {
                // Only remove if it's actually a child of the parent we're trying to remove from
                if (chipView.getParent() == parent) {
                    parent.removeView(chipView);
                }
            }
        }
    }


    /**
     * The list passed in is the one captured by the adapter's click lambda, not necessarily the
     * current packList field. Each branch checks it for null, so a null list makes the tap do
     * nothing.
     */
    private void onPackClicked(List packList, int position) {

        // The jumbo check comes first, so a jumbo pack in the last position takes this branch, not
        // the one that opens the convert dialog. A jumbo pack with one in-app id or fewer does
        // nothing at all.
        if (packList != null && ((BankAddChipModel) packList.get(position)).isJumboPack()) {
            if (((BankAddChipModel) packList.get(position)).getInAppIds().length > 1) {
                bindPackDetails(((BankAddChipModel) packList.get(position)));
                this.lobbyDialog.show();
            }
        } else if (packList != null && position == packList.size() - 1) {
            this.convertDialog.show();
        } else if (packList != null) {
            // The receiver gets the pack index in arg1 and the pack model itself in obj.
            Message msgObj1 = new Message();
            msgObj1.what = this.config.messages.PACK_CLICK;
            msgObj1.arg1 = position;
            msgObj1.obj = packList.get(position);
            Store.uiHandler.sendMessage(msgObj1);
        }
    }

    /**
     * The whole string must be one or more ASCII digits that a long can hold. Leading zeros pass,
     * so "007" is accepted and later parsed as 7. Each failure writes its own message to
     * convertResultText.
     */
    private boolean isValidAmount(String str) {
        // The empty check comes first, so blank input shows amountEmptyError rather than
        // amountInvalidError.
        if (str.length() == 0) {
            setConvertMessage(getActivity().getResources().getString(R.string.amountEmptyError));
            return false;
        } else if (!isParsableAmount(str)) {
            setConvertMessage(getActivity().getResources().getString(R.string.amountInvalidError));
            return false;
        } else {
            return true;
        }
    }

    /** True for a run of ASCII digits that a long can hold. */
    private static boolean isParsableAmount(String str) {
        // String.matches tests the whole string. "12a", "-5" and " 7" therefore fail, and so does
        // "" when it reaches here. Nineteen nines or more overflow a long, so parseLong throws and
        // the method returns false.
        try {
            return str.matches("[0-9]+") && Long.parseLong(str) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Reads the text at the moment of the tap, not enteredChips. It can run only after
     * showConvertDialog has set amountInput and convertResultText.
     */
    private void onConvertClicked(View v) {
        String toString = amountInput.getText().toString();
        if (isValidAmount(toString)) {
            // With a minimum of 500, typing 499 puts the amountBelowMinimum text on screen with
            // its "###" replaced by the formatted 500, and sends nothing.
            if (Long.parseLong(toString) < config.minConvertChips) {
                String errMsg = getResources().getString(R.string.amountBelowMinimum);
                setConvertMessage(errMsg.replace("###", config.formatAmount(config.minConvertChips)));
                return;
            }
            JSONObject obj = new JSONObject();
            try {
                // The raw input string is sent, leading zeros included, so "007" goes out as "007"
                // even though the minimum check saw 7. The dialog stays open after the event is
                // sent.
                obj.put(config.keys.AMOUNT, toString);

                EventSender.sendEvent(obj, "GTB");
                Log.d("TAG", "BankChipFragment: onCreateView @ bank_convert_btn_bg Click- GTB Sent.. " + obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Cancelling by back press or an outside tap already dismisses the dialog. The isShowing check
     * in dismissConvertDialog makes this call a no-op in that case.
     */
    private void onConvertDialogCancel(DialogInterface dialog) {
        dismissConvertDialog();
    }

    private void onConvertCloseClicked(View v) {
        dismissConvertDialog();
    }

    private void onLobbyCloseClicked(View v) {
        if (lobbyDialog.isShowing()) {
            lobbyDialog.dismiss();
        }
    }

    /**
     * Only a shown jumbo dialog has a reachable buy button, but the message carries
     * packList.get(0), whichever pack filled the dialog.
     */
    private void onLobbyBuyClicked(View v) {
        // arg1 is 1 when the first pack has showProgress set and 0 otherwise. This mirrors the 1
        // or 2 that bindPackDetails stores in packsLeft.
        int packType = ((BankAddChipModel) packList.get(0)).isShowProgress() ? 1 : 0;
        if (Store.uiHandler != null) {
            Message msgObj1 = new Message();
            msgObj1.what = config.messages.BUY;
            msgObj1.arg1 = packType;
            msgObj1.obj = packList.get(0);
            Store.uiHandler.sendMessage(msgObj1);
        }
        if (lobbyDialog.isShowing()) {
            lobbyDialog.dismiss();
        }
    }

    /**
     * Called once from onCreateView and again from setPacks. Each call replaces packAdapter, and
     * the grid only shows the new adapter after setAdapter.
     */
    private void setupPackAdapter(List<BankAddChipModel> packList) {
        // The adapter and the click lambda keep this list. setPacks later builds a new adapter
        // around its copy and sets it on the grid.
        packAdapter = new BankChipAdapter(packList, position -> onPackClicked(packList, position));
    }

    /**
     * Chips are created only for empty slots and reused afterwards. Each chip must be detached
     * before this runs, because addView throws for a view that already has a parent.
     */
    private void addChipViews(ConstraintLayout rootLayout) {
        for (int i = 0; i < chipViews.length; i++) {
            if (chipViews[i] == null) {
                chipViews[i] = new ImageView(getActivity());
                chipViews[i].setImageResource(R.drawable.bankChip);
            }
            // A chip is added hidden and stays GONE until its animation starts. Its margins assume
            // rootLayout is a ConstraintLayout.
            rootLayout.addView(chipViews[i]);
            chipViews[i].setVisibility(View.GONE);
            ConstraintLayout.LayoutParams chipParams = new ConstraintLayout.LayoutParams(
                    config.scaleWidth(42),
                    config.scaleHeight(42)
            );
            // Start position at the centre of the source chip
            chipParams.leftMargin = config.getViewX(sourceChipIcon) + sourceChipIcon.getWidth() / 2;
            chipParams.topMargin = config.getViewY(sourceChipIcon) + sourceChipIcon.getHeight() / 2;
            chipViews[i].setLayoutParams(chipParams);
        }
    }

    /**
     * Every pack array is read at indices 0 and 1, so each must have at least two entries. The
     * method also sets packsLeft, which later decides whether the countdown keeps ticking.
     */
    private void bindPackDetails(BankAddChipModel pack) {
        // totalChips covers both parts of the jumbo pack, base chips plus extra chips. For chips
        // {1000, 2000} and extras {100, 500}, it is 3600.
        long totalChips = pack.getTotalPackChips()[0] + pack.getTotalPackChips()[1] + pack.getTotalPackExtraChips()[0] + pack.getTotalPackExtraChips()[1];
        // showProgress means the first part has been bought and one part is left. Otherwise two
        // parts are left.
        if (pack.isShowProgress()) {
            packsLeft = 1;
        } else {
            packsLeft = 2;
        }
        String packPrice1 = "";
        String chips1 = "";
        long priceAmount = 0;
        long priceAmount2 = 0;
        long firstPackPrice = 0;
        // In the two-left case firstPackPrice stays 0, so the price line further down shows "0".
        // The footer shows the first part's price.
        if (packsLeft == 2) {
            priceAmount = pack.getTotalPackPrice()[0] + pack.getTotalPackPrice()[1];
            priceAmount2 = pack.getTotalPackPrice()[0];

            packPrice1 = config.formatAmount(pack.getTotalPackChips()[0] + pack.getTotalPackExtraChips()[0]);
        } else {
            // With prices {10, 20} and the chips above, the one-left case gives a price line of
            // the formatted 1100 with "$ 10". Both priceAmount and the footer come from the second
            // price, 20.
            firstPackPrice = pack.getTotalPackPrice()[0];
            chips1 = config.formatAmount(pack.getTotalPackChips()[0] + pack.getTotalPackExtraChips()[0]);
            long priceAmount3 = pack.getTotalPackPrice()[1];
            priceAmount2 = pack.getTotalPackPrice()[1];
            priceAmount = priceAmount3;
            packPrice1 = config.formatAmount(pack.getTotalPackChips()[1] + pack.getTotalPackExtraChips()[1]);
        }
        // In jumboPackTitle, "!!!" becomes the formatted total and "@@@" becomes getPackPrice() as
        // given. In the description, "!!!" becomes packsLeft and "@@@" becomes the symbol and
        // first price.
        String titleText = getResources().getString(R.string.jumboPackTitle).replace("!!!", config.formatAmount(totalChips)).replace("@@@", pack.getPackPrice());
        // The built description is shown only in the two-left case. The one-left case shows the
        // jumboPackProgress string instead.
        String descriptionText = getResources().getString(R.string.jumboPackDescription).replace("!!!", String.valueOf(packsLeft)).replace("@@@", currencySymbol + " " + config.formatAmount(pack.getTotalPackPrice()[0]));
        String hintOne = getResources().getString(R.string.jumboPackProgress);
        String priceText = chips1 + " (" + currencySymbol + " " + config.formatAmount(firstPackPrice) + ")";
        String footerText = currencySymbol + " " + config.formatAmount(priceAmount2);
        lobbyTitleText.setText(titleText);
        if (packsLeft == 2) {
            lobbyDescriptionText.setText(descriptionText);

            lobbyLeftIcon.setVisibility(View.GONE);
            lobbyRightIcon.setVisibility(View.VISIBLE);
            lobbyBonusCountText.setVisibility(View.VISIBLE);
            lobbyChipsCountText.setText(config.formatAmount(pack.getTotalPackChips()[0]) + " +");
            lobbyBonusCountText.setText(config.formatAmount(pack.getTotalPackChips()[1] + pack.getTotalPackExtraChips()[1]));


            lobbyExtraIcon.setVisibility(View.GONE);
            lobbyBonusLabel.setVisibility(View.GONE);


            lobbyChipsLabelText.setText(packPrice1);
        } else {
            lobbyDescriptionText.setText(hintOne);
            lobbyLeftIcon.setVisibility(View.VISIBLE);
            lobbyRightIcon.setVisibility(View.GONE);
            lobbyBonusCountText.setVisibility(View.GONE);
            lobbyChipsCountText.setText(config.formatAmount(pack.getTotalPackChips()[1] + pack.getTotalPackExtraChips()[1]) + " (" + currencySymbol + " " + config.formatAmount(priceAmount) + ")");

            lobbyExtraIcon.setVisibility(View.VISIBLE);
            lobbyBonusLabel.setVisibility(View.VISIBLE);
            lobbyChipsLabelText.setText(config.formatAmount(pack.getTotalPackChips()[1]) + " +");
            lobbyBonusLabel.setText(config.formatAmount(pack.getTotalPackExtraChips()[1]));
        }
        // The comparison is against the number 0, not the formatted text. In the one-left case, a
        // free first part also shows "0".
        lobbyPriceText.setText(firstPackPrice == 0 ? "0" : priceText);
        lobbyFooterText.setText(footerText);

    }


    /**
     * Builds the convert dialog once per onCreateView and stores its key views in fields. The
     * convert button's click listener is attached later in onCreateView, not here.
     */
    private void showConvertDialog() {
        convertDialog = new Dialog(getActivity(), StringResources.StringResource3);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content is set.
        convertDialog.requestWindowFeature(1);
        convertDialog.setContentView(LayoutResources.LayoutResource104);
        convertDialog.setCancelable(true);
        convertDialog.setOnCancelListener(dialog -> onConvertDialogCancel(dialog));
        ImageView convertHeaderIcon = (ImageView) convertDialog.findViewById(R.id.convertHeaderIcon);
        // convertLayout becomes the parent of the flying chips in addChipViews and
        // removeChipViews.
        convertLayout = convertDialog.findViewById(R.id.convertLayout);
        ConstraintLayout.LayoutParams headerParams = (ConstraintLayout.LayoutParams) convertHeaderIcon.getLayoutParams();
        headerParams.height = config.scaleHeight(100);
        TextView convertTitle = (TextView) convertDialog.findViewById(R.id.convertTitle);
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) convertTitle.getLayoutParams();
        titleParams.height = config.scaleHeight(100);
        convertTitle.setTypeface(config.typeface);
        convertTitle.setTextSize(0, (float) config.scaleHeight(44));
        ImageView convertCloseButton = (ImageView) convertDialog.findViewById(R.id.convertCloseButton);
        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) convertCloseButton.getLayoutParams();
        closeParams.height = config.scaleHeight(76);
        closeParams.width = config.scaleWidth(76);
        closeParams.topMargin = config.scaleHeight(10);
        closeParams.rightMargin = config.scaleWidth(10);
        TextView convertSubtitle = (TextView) convertDialog.findViewById(R.id.convertSubtitle);
        ConstraintLayout.LayoutParams subtitleParams = (ConstraintLayout.LayoutParams) convertSubtitle.getLayoutParams();
        subtitleParams.topMargin = config.scaleHeight(5);
        convertSubtitle.setTypeface(config.typeface);
        convertSubtitle.setTextSize(0, (float) config.scaleHeight(28));
        LinearLayout convertLeftRow = (LinearLayout) convertDialog.findViewById(R.id.convertLeftRow);
        ConstraintLayout.LayoutParams leftRowParams = (ConstraintLayout.LayoutParams) convertLeftRow.getLayoutParams();
        leftRowParams.height = config.scaleHeight(80);
        leftRowParams.width = config.scaleWidth(300);
        leftRowParams.topMargin = config.scaleHeight(10);
        leftRowParams.leftMargin = config.scaleWidth(40);
        // targetChipIcon is where the chip animation ends. sourceChipIcon, found further down, is
        // where it starts and where addChipViews centres new chips.
        targetChipIcon = (ImageView) convertDialog.findViewById(R.id.convertTargetIcon);
        LinearLayout.LayoutParams sourceIconParams = (LinearLayout.LayoutParams) targetChipIcon.getLayoutParams();
        sourceIconParams.height = config.scaleHeight(42);
        sourceIconParams.width = config.scaleWidth(42);
        sourceIconParams.rightMargin = config.scaleWidth(15);
        sourceIconParams.topMargin = config.scaleHeight(10);
        sourceIconParams.bottomMargin = config.scaleHeight(10);
        coinsLabel = (TextView) convertDialog.findViewById(R.id.convertCoinsLabel);
        coinsLabel.setTypeface(config.typeface);
        coinsLabel.setTextSize(0, (float) config.scaleHeight(28));
        TextView convertChipsLabel2 = (TextView) convertDialog.findViewById(R.id.convertChipsTitle);
        ConstraintLayout.LayoutParams chipsLabelParams2 = (ConstraintLayout.LayoutParams) convertChipsLabel2.getLayoutParams();
        chipsLabelParams2.topMargin = config.scaleHeight(5);
        convertChipsLabel2.setTypeface(config.typeface);
        convertChipsLabel2.setTextSize(0, (float) config.scaleHeight(28));
        LinearLayout convertBody = (LinearLayout) convertDialog.findViewById(R.id.convertRightRow);
        ConstraintLayout.LayoutParams bodyParams = (ConstraintLayout.LayoutParams) convertBody.getLayoutParams();
        bodyParams.height = config.scaleHeight(80);
        bodyParams.width = config.scaleWidth(300);
        bodyParams.topMargin = config.scaleHeight(10);
        bodyParams.rightMargin = config.scaleWidth(40);
        sourceChipIcon = (ImageView) convertDialog.findViewById(R.id.convertSourceIcon);
        LinearLayout.LayoutParams sourceIconParams2 = (LinearLayout.LayoutParams) sourceChipIcon.getLayoutParams();
        sourceIconParams2.height = config.scaleHeight(42);
        sourceIconParams2.width = config.scaleWidth(42);
        sourceIconParams2.rightMargin = config.scaleWidth(15);
        sourceIconParams2.topMargin = config.scaleHeight(10);
        sourceIconParams2.bottomMargin = config.scaleHeight(10);
        chipsLabel = (TextView) convertDialog.findViewById(R.id.convertChipsLabel);
        chipsLabel.setTypeface(config.typeface);
        chipsLabel.setTextSize(0, (float) config.scaleHeight(28));
        ImageView convertBody2 = (ImageView) convertDialog.findViewById(R.id.convertPanelBackground);
        ConstraintLayout.LayoutParams convertBodyParams2 = (ConstraintLayout.LayoutParams) convertBody2.getLayoutParams();
        convertBodyParams2.height = config.scaleHeight(335);
        convertBodyParams2.topMargin = config.scaleHeight(30);
        TextView convertHint = (TextView) convertDialog.findViewById(R.id.convertHint);
        convertHint.setTypeface(config.typeface);
        convertHint.setTextSize(0, (float) config.scaleHeight(26));
        String hintOne = getResources().getString(R.string.convertMinimumHint);
        // The hint's "###" becomes the same formatted minimum that onConvertClicked enforces.
        convertHint.setText(hintOne.replace("###", config.formatAmount(config.minConvertChips)));
        ImageView convertInputBackground = (ImageView) convertDialog.findViewById(R.id.convertInputBackground);
        ConstraintLayout.LayoutParams inputBgParams = (ConstraintLayout.LayoutParams) convertInputBackground.getLayoutParams();
        inputBgParams.height = config.scaleHeight(60);
        inputBgParams.width = config.scaleWidth(626);
        inputBgParams.topMargin = config.scaleHeight(10);
        // amountInput gets its text watcher in onCreateView. clearInputs empties the field.
        amountInput = (EditText) convertDialog.findViewById(R.id.convertAmountInput);
        ConstraintLayout.LayoutParams amountInputParams = (ConstraintLayout.LayoutParams) amountInput.getLayoutParams();
        amountInputParams.height = config.scaleHeight(60);
        amountInput.setTypeface(config.typeface);
        amountInput.setTextSize(0, (float) config.scaleHeight(30));
        ImageView convertUnitIcon = (ImageView) convertDialog.findViewById(R.id.convertUnitIcon);
        ConstraintLayout.LayoutParams chipsIconParams = (ConstraintLayout.LayoutParams) convertUnitIcon.getLayoutParams();
        chipsIconParams.height = config.scaleHeight(50);
        chipsIconParams.width = config.scaleWidth(133);
        chipsIconParams.rightMargin = config.scaleWidth(5);
        chipsValueText = (TextView) convertDialog.findViewById(R.id.convertChipsValue);
        ConstraintLayout.LayoutParams chipsValueParams = (ConstraintLayout.LayoutParams) chipsValueText.getLayoutParams();
        chipsValueParams.height = config.scaleHeight(50);
        chipsValueParams.topMargin = config.scaleHeight(10);
        chipsValueText.setTypeface(config.typeface);
        chipsValueText.setPadding(0, 0, 0, config.scaleHeight(10));
        chipsValueText.setTextSize(0, (float) config.scaleHeight(24));
        ImageView convertResultBackground = (ImageView) convertDialog.findViewById(R.id.convertResultBackground);
        ConstraintLayout.LayoutParams resultBgParams = (ConstraintLayout.LayoutParams) convertResultBackground.getLayoutParams();
        resultBgParams.width = config.scaleWidth(626);
        resultBgParams.height = config.scaleHeight(60);
        resultBgParams.topMargin = config.scaleHeight(30);
        coinsValueText = (TextView) convertDialog.findViewById(R.id.convertCoinsValue);
        ConstraintLayout.LayoutParams coinsValueParams = (ConstraintLayout.LayoutParams) coinsValueText.getLayoutParams();
        coinsValueParams.height = config.scaleHeight(60);
        coinsValueText.setTypeface(config.typeface);
        coinsValueText.setTextSize(0, (float) config.scaleHeight(30));
        // convertButton gets its click listener in onCreateView through
        // ViewUtils.getClickableView.
        convertButton = (ImageView) convertDialog.findViewById(R.id.convertButtonView);
        ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) convertButton.getLayoutParams();
        buttonParams.width = config.scaleWidth(362);
        buttonParams.height = config.scaleHeight(66);
        ImageView convertInfoIcon = (ImageView) convertDialog.findViewById(R.id.convertInfoIcon);
        ConstraintLayout.LayoutParams infoIconParams = (ConstraintLayout.LayoutParams) convertInfoIcon.getLayoutParams();
        infoIconParams.width = config.scaleWidth(40);
        infoIconParams.height = config.scaleHeight(40);
        infoIconParams.rightMargin = config.scaleWidth(10);
        TextView convertInfoText = (TextView) convertDialog.findViewById(R.id.convertInfoText);
        convertInfoText.setTypeface(config.typeface);
        convertInfoText.setTextSize(0, (float) config.scaleHeight(28));
        // All validation and minimum-amount messages land in convertResultText through
        // setConvertMessage.
        convertResultText = (TextView) convertDialog.findViewById(R.id.convertResultText);
        ConstraintLayout.LayoutParams resultTextParams = (ConstraintLayout.LayoutParams) convertResultText.getLayoutParams();
        resultTextParams.topMargin = config.scaleHeight(5);
        convertResultText.setTypeface(config.typeface);
        convertResultText.setTextSize(0, (float) config.scaleHeight(26));
        TextView convertFooterText = (TextView) convertDialog.findViewById(R.id.convertFooterText);
        convertFooterText.setTypeface(config.typeface);
        convertFooterText.setTextSize(0, (float) config.scaleHeight(22));
        ImageView convertFooterIconLeft = (ImageView) convertDialog.findViewById(R.id.convertFooterIconLeft);
        LinearLayout.LayoutParams footerLeftIconParams = (LinearLayout.LayoutParams) convertFooterIconLeft.getLayoutParams();
        footerLeftIconParams.height = config.scaleHeight(30);
        footerLeftIconParams.width = config.scaleWidth(30);
        footerLeftIconParams.leftMargin = config.scaleWidth(10);
        footerLeftIconParams.rightMargin = config.scaleWidth(10);
        TextView convertFooterLabel = (TextView) convertDialog.findViewById(R.id.convertFooterLabel);
        convertFooterLabel.setTypeface(config.typeface);
        convertFooterLabel.setTextSize(0, (float) config.scaleHeight(22));
        ImageView convertFooterIconRight = (ImageView) convertDialog.findViewById(R.id.convertFooterIconRight);
        LinearLayout.LayoutParams footerRightIconParams = (LinearLayout.LayoutParams) convertFooterIconRight.getLayoutParams();
        footerRightIconParams.height = config.scaleHeight(30);
        footerRightIconParams.width = config.scaleWidth(30);
        footerRightIconParams.leftMargin = config.scaleWidth(10);
        footerRightIconParams.rightMargin = config.scaleWidth(10);
        // The close button goes through the same isShowing-guarded dismiss that the cancel
        // listener uses.
        ViewUtils.getClickableView(convertCloseButton).setOnClickListener(v -> {
            onConvertCloseClicked(v);
        });
    }


    /**
     * Builds the jumbo-pack dialog once and stores the text and icon views that bindPackDetails
     * later fills. No cancel listener is set, so back press just dismisses the dialog.
     */
    private void setupLobbyDialog() {
        this.lobbyDialog = new Dialog(getActivity(), StringResources.StringResource3);
        this.lobbyDialog.requestWindowFeature(1);
        this.lobbyDialog.setContentView(LayoutResources.LayoutResource107);
        this.lobbyDialog.setCancelable(true);
        ImageView lobbyBackground = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyBackground);
        ConstraintLayout.LayoutParams bgParams = (ConstraintLayout.LayoutParams) lobbyBackground.getLayoutParams();
        bgParams.height = this.config.scaleHeight(530);
        bgParams.width = this.config.scaleWidth(800);
        ImageView lobbyCloseIcon = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyCloseIcon);
        ConstraintLayout.LayoutParams closeIconParams = (ConstraintLayout.LayoutParams) lobbyCloseIcon.getLayoutParams();
        closeIconParams.height = this.config.scaleHeight(65);
        closeIconParams.width = this.config.scaleWidth(65);
        this.lobbyTitleText = (TextView) this.lobbyDialog.findViewById(R.id.lobbyTitleText);
        this.lobbyTitleText.setTypeface(this.config.typeface);
        this.lobbyTitleText.setTextSize(0, (float) this.config.scaleHeight(48));
        this.lobbyDescriptionText = (TextView) this.lobbyDialog.findViewById(R.id.lobbyDescriptionText);
        ConstraintLayout.LayoutParams descrParams = (ConstraintLayout.LayoutParams) this.lobbyDescriptionText.getLayoutParams();
        descrParams.topMargin = this.config.scaleHeight(10);
        descrParams.bottomMargin = this.config.scaleHeight(10);
        this.lobbyDescriptionText.setTypeface(this.config.typeface);
        this.lobbyDescriptionText.setTextSize(0, (float) this.config.scaleHeight(26));
        // This timer container is hidden in startLobbyTimer's onFinish and shown in onCreateView
        // when a countdown starts.
        this.lobbyTimerLayout = (ConstraintLayout) this.lobbyDialog.findViewById(R.id.lobbyTimerContainer);
        ConstraintLayout.LayoutParams timerLayoutParams = (ConstraintLayout.LayoutParams) this.lobbyTimerLayout.getLayoutParams();
        timerLayoutParams.height = this.config.scaleHeight(121);
        timerLayoutParams.width = this.config.scaleWidth(307);
        this.timerDigits = new TextView[6];
        for (int idx = 0; idx < this.timerDigits.length; idx++) {
            // Each digit view is found by name, "lmg_lobby_timer_" plus the index 0 to 5, through
            // getIdentifier. The call chain below reads its layout params at once.
            this.timerDigits[idx] = (TextView) this.lobbyDialog.findViewById(getResources().getIdentifier("lmg_lobby_timer_" + idx, "id", getActivity().getPackageName()));
            ConstraintLayout.LayoutParams digitParams = (ConstraintLayout.LayoutParams) this.timerDigits[idx].getLayoutParams();
            digitParams.width = this.config.scaleWidth(33);
            digitParams.height = this.config.scaleHeight(50);
            this.timerDigits[idx].setTextSize(0, (float) this.config.scaleHeight(28));
        }
        TextView lobbyHintOne = (TextView) this.lobbyDialog.findViewById(R.id.lobbyHintOne);
        lobbyHintOne.setTextSize(0, (float) this.config.scaleHeight(18));
        TextView lobbyHintTwo = (TextView) this.lobbyDialog.findViewById(R.id.lobbyHintTwo);
        lobbyHintTwo.setTextSize(0, (float) this.config.scaleHeight(18));
        ImageView lobbyTimerBg = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyTimerBackground);
        ConstraintLayout.LayoutParams timerBgParams = (ConstraintLayout.LayoutParams) lobbyTimerBg.getLayoutParams();
        timerBgParams.height = this.config.scaleHeight(114);
        timerBgParams.width = this.config.scaleWidth(314);
        timerBgParams.topMargin = this.config.scaleHeight(20);
        this.lobbyLeftIcon = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyLeftIcon);
        ConstraintLayout.LayoutParams leftIconParams = (ConstraintLayout.LayoutParams) this.lobbyLeftIcon.getLayoutParams();
        leftIconParams.width = this.config.scaleWidth(34);
        leftIconParams.height = this.config.scaleHeight(34);
        leftIconParams.leftMargin = this.config.scaleWidth(55);
        TextView lobbyPriceLabel = (TextView) this.lobbyDialog.findViewById(R.id.lobbyPriceLabel);
        ConstraintLayout.LayoutParams priceLabelParams = (ConstraintLayout.LayoutParams) lobbyPriceLabel.getLayoutParams();
        priceLabelParams.height = this.config.scaleHeight(45);
        priceLabelParams.width = this.config.scaleWidth(314);
        lobbyPriceLabel.setTypeface(this.config.typeface);
        lobbyPriceLabel.setTextSize(0, (float) this.config.scaleHeight(26));
        ImageView lobbyPriceIcon = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyPriceIcon);
        ConstraintLayout.LayoutParams priceIconParams = (ConstraintLayout.LayoutParams) lobbyPriceIcon.getLayoutParams();
        priceIconParams.height = this.config.scaleHeight(40);
        priceIconParams.width = this.config.scaleWidth(40);
        this.lobbyPriceText = (TextView) this.lobbyDialog.findViewById(R.id.lobbyPriceText);
        ((ConstraintLayout.LayoutParams) this.lobbyPriceText.getLayoutParams()).leftMargin = this.config.scaleWidth(4);
        this.lobbyPriceText.setTypeface(this.config.typeface);
        this.lobbyPriceText.setTextSize(0, (float) this.config.scaleHeight(26));
        ImageView lobbyRightPanel = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyRightPanel);
        ConstraintLayout.LayoutParams rightPanelParams = (ConstraintLayout.LayoutParams) lobbyRightPanel.getLayoutParams();
        rightPanelParams.height = this.config.scaleHeight(114);
        rightPanelParams.width = this.config.scaleWidth(314);
        rightPanelParams.leftMargin = this.config.scaleWidth(35);
        TextView lobbyBonusText = (TextView) this.lobbyDialog.findViewById(R.id.lobbyBonusText);
        ConstraintLayout.LayoutParams bonusTextParams = (ConstraintLayout.LayoutParams) lobbyBonusText.getLayoutParams();
        bonusTextParams.width = this.config.scaleWidth(314);
        bonusTextParams.height = this.config.scaleHeight(45);
        lobbyBonusText.setTypeface(this.config.typeface);
        lobbyBonusText.setTextSize(0, (float) this.config.scaleHeight(26));
        ImageView lobbyChipsIcon = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyChipsIcon);
        ConstraintLayout.LayoutParams chipsIconParams = (ConstraintLayout.LayoutParams) lobbyChipsIcon.getLayoutParams();
        chipsIconParams.height = this.config.scaleHeight(40);
        chipsIconParams.width = this.config.scaleWidth(40);
        this.lobbyChipsCountText = (TextView) this.lobbyDialog.findViewById(R.id.lobbyChipsCountText);
        ((ConstraintLayout.LayoutParams) this.lobbyChipsCountText.getLayoutParams()).leftMargin = this.config.scaleWidth(4);
        this.lobbyChipsCountText.setTypeface(this.config.typeface);
        this.lobbyChipsCountText.setTextSize(0, (float) this.config.scaleHeight(26));
        this.lobbyRightIcon = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyRightIcon);
        ConstraintLayout.LayoutParams rightIconParams = (ConstraintLayout.LayoutParams) this.lobbyRightIcon.getLayoutParams();
        rightIconParams.height = this.config.scaleHeight(40);
        rightIconParams.width = this.config.scaleWidth(40);
        this.lobbyBonusCountText = (TextView) this.lobbyDialog.findViewById(R.id.lobbyBonusCountText);
        ((ConstraintLayout.LayoutParams) this.lobbyBonusCountText.getLayoutParams()).leftMargin = this.config.scaleWidth(4);
        this.lobbyBonusCountText.setTypeface(this.config.typeface);
        this.lobbyBonusCountText.setTextSize(0, (float) this.config.scaleHeight(26));
        ImageView lobbyBuyButton = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyBuyButton);
        ConstraintLayout.LayoutParams buyButtonParams = (ConstraintLayout.LayoutParams) lobbyBuyButton.getLayoutParams();
        buyButtonParams.width = this.config.scaleWidth(400);
        buyButtonParams.height = this.config.scaleHeight(131);
        buyButtonParams.topMargin = this.config.scaleHeight(10);
        this.lobbyFooterText = (TextView) this.lobbyDialog.findViewById(R.id.lobbyFooterText);
        ((ConstraintLayout.LayoutParams) this.lobbyFooterText.getLayoutParams()).topMargin = this.config.scaleHeight(5);
        this.lobbyFooterText.setTypeface(this.config.typeface);
        this.lobbyFooterText.setTextSize(0, (float) this.config.scaleHeight(46));
        ImageView lobbyChipsLabelIcon = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyChipsLabelIcon);
        ConstraintLayout.LayoutParams chipsLabelIconParams = (ConstraintLayout.LayoutParams) lobbyChipsLabelIcon.getLayoutParams();
        chipsLabelIconParams.height = this.config.scaleHeight(30);
        chipsLabelIconParams.width = this.config.scaleWidth(30);
        chipsLabelIconParams.rightMargin = this.config.scaleWidth(5);
        chipsLabelIconParams.topMargin = this.config.scaleHeight(10);
        this.lobbyChipsLabelText = (TextView) this.lobbyDialog.findViewById(R.id.lobbyChipsLabelText);
        this.lobbyChipsLabelText.setTypeface(this.config.typeface);
        this.lobbyChipsLabelText.setTextSize(0, (float) this.config.scaleHeight(28));
        this.lobbyExtraIcon = (ImageView) this.lobbyDialog.findViewById(R.id.lobbyExtraIcon);
        ConstraintLayout.LayoutParams extraIconParams = (ConstraintLayout.LayoutParams) this.lobbyExtraIcon.getLayoutParams();
        extraIconParams.height = this.config.scaleHeight(30);
        extraIconParams.width = this.config.scaleWidth(30);
        extraIconParams.leftMargin = this.config.scaleWidth(5);
        this.lobbyBonusLabel = (TextView) this.lobbyDialog.findViewById(R.id.lobbyBonusLabel);
        this.lobbyBonusLabel.setTypeface(this.config.typeface);
        this.lobbyBonusLabel.setTextSize(0, (float) this.config.scaleHeight(28));
        // Closing the dialog leaves the countdown running. Only onFinish, or packsLeft equal to 2,
        // ends it.
        ViewUtils.getClickableView(lobbyCloseIcon).setOnClickListener(view -> {
            onLobbyCloseClicked(view);
        });
        // Buying dismisses the dialog only after the BUY message has been posted, and it does not
        // cancel the countdown.
        ViewUtils.getClickableView(lobbyBuyButton).setOnClickListener(view -> {
            onLobbyBuyClicked(view);
        });
    }

    /**
     * Safe to call before showConvertDialog has run or when the dialog is already closed, because
     * of the null and isShowing checks.
     */
    public void dismissConvertDialog() {
        if (convertDialog != null && convertDialog.isShowing()) {
            convertDialog.dismiss();
        }
    }

    /**
     * Clearing the field after cancel makes repeated calls no-ops. startLobbyTimer calls this
     * first, so at most one countdown started here runs at a time.
     */
    public void cancelCountdown() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    /**
     * Adds the chips straight away and starts their animation 300 ms later. convertLayout must
     * already exist, so showConvertDialog must have run.
     */
    public void restartChipAnimation() {
        addChipViews(convertLayout);

        // A Handler built with no looper argument binds to the calling thread's looper. This
        // method must therefore be called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                startChipAnimation();
            }
        }, 300);
    }

    /**
     * Takes whole seconds and ticks every 1000 ms. Calling it again replaces any running countdown
     * instead of adding a second one.
     */
    public void startLobbyTimer(long seconds) {
        // Clears the shared flag that onCreateView checks, so the countdown is started at most
        // once until something sets the flag again.
        this.config.isTimerRunning = false;
        cancelCountdown();

        this.countdownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onFinish() {
                // The dialog may already be closed or never shown, so it is dismissed only while
                // showing.
                if (lobbyDialog != null && lobbyDialog.isShowing()) {
                    lobbyDialog.dismiss();
                }
                // The "CSB" event carries an empty JSON object and is sent on every natural
                // finish, whether or not the dialog was open.
                EventSender.sendEvent(new JSONObject(), "CSB");
                lobbyTimerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // packsLeft becomes 2 when bindPackDetails shows a pack with no progress. The
                // countdown then stops on its next tick without calling onFinish, so no "CSB" is
                // sent.
                if (packsLeft == 2) {
                    countdownTimer.cancel();
                } else {
                    // The fields are hours = s / 3600, minutes = s / 60 − hours × 60, and seconds
                    // = s % 60, each padded to two digits. For 3725000 ms, s is 3725, which gives
                    // 1, 2 and 5 and the text "010205".
                    String timerText = String.format("%02d%02d%02d",
                            new Object[]{
                                    Long.valueOf((millisUntilFinished / 1000) / 3600),
                                    Long.valueOf((millisUntilFinished / 1000) / 60 - ((millisUntilFinished / 1000) / 3600) * 60),
                                    Long.valueOf((millisUntilFinished / 1000) % 60)
                            }
                    );

                    // One character goes to each digit view. From 100 hours upward the text is
                    // longer than six characters, and only its first six are shown.
                    for (int i = 0; i < timerDigits.length; i++) {
                        if (timerDigits[i] != null) {
                            timerDigits[i].setText(String.valueOf(timerText.charAt(i)));
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Clearing amountInput fires the text watcher once it is attached. The watcher also blanks
     * chipsValueText and zeroes enteredChips and enteredUnits.
     */
    public void clearInputs() {
        if (amountInput != null) {
            amountInput.setText("");
        }
        if (coinsValueText != null) {
            coinsValueText.setText("");
        }
        if (convertResultText != null) {
            convertResultText.setText("");
        }
        // Balances are refreshed on every clear, so a shown dialog picks up config's current chip
        // and coin balances.
        updateBalanceLabels();
    }

    /**
     * Unlike dismissConvertDialog, this passes the activity to config.dismissDialogSafely and does
     * not check isShowing itself.
     */
    public void hideConvertDialog() {
        if (convertDialog != null) {
            this.config.dismissDialogSafely(convertDialog, getActivity());
        }
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Before onCreateView has run, only the field is set, and onCreateView then replaces it with
     * the list from the arguments.
     */
    public void setPacks(List packList) {
        // The copy keeps later changes to the caller's list out of the grid. A null argument
        // throws here.
        this.packList = new ArrayList(packList);
        if (this.packGrid != null) {
            // A new adapter is bound to the copied list, so later taps pass that copy to
            // onPackClicked.
            setupPackAdapter(this.packList);
            this.packGrid.setAdapter(packAdapter);
            this.packGrid.invalidateViews();
        }
    }

    /**
     * convertResultText must exist, so showConvertDialog must have run before any call.
     */
    public void setConvertMessage(String message) {
        convertResultText.setText(message);
    }

    /**
     * The null checks let this run before showConvertDialog has assigned the labels. In that case
     * it does nothing.
     */
    public void updateBalanceLabels() {
        if (chipsLabel != null) {
            chipsLabel.setText(config.formatAmount(config.chipsBalance));
        }
        if (coinsLabel != null) {
            coinsLabel.setText(config.formatAmount(config.coinsBalance));
        }
    }


}
