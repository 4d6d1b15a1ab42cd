/*
 * Shows a leaderboard screen. It waits for server replies that arrive through a static Handler,
 * fills a top-three podium and a RecyclerView from a JSON array of players, and pins a copy of the
 * signed-in user's own row over the list whenever that row scrolls out of view. setupViews and
 * setupSharePopup run from onCreateView, and they must run before any message is handled, because
 * handleMessage and the scroll listener use the views they find. Six parallel arrays, indexed by
 * rank, hold the player data and are shared by the row binder, the adapter and the share-card
 * builder. Sharing fills an off-screen card with three neighbouring entries and captures it as a
 * bitmap once its avatars settle. It then either sends that bitmap to the single configured
 * network or shows a popup of choices next to the tapped view, while the other message codes open
 * a chat, request a profile, show a result dialog or open a table screen.
 */
package app.leaderboard;

import utils.C;
import com.miraria.R;

import app.adapters.UserListAdapter;
import app.bets.TableInfo;

import android.app.Fragment;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.FacebookSdk;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.Activity_ChatScreen;
import com.miraria.IntegerResources;
import com.miraria.Leaderboard;
import com.miraria.Table_Screen;

import java.util.Objects;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;
import utils.VisibleItemHelper;

/**
 * Android Fragment whose views are built once in onCreateView. The Handler is created on the main
 * thread, so its messages, the view listeners and Glide's callbacks all read and write these
 * fields on that one thread.
 */
public class LeaderboardFragment2 extends Fragment {
    View rootView;
    /**
     * Obtained once when the fragment is constructed. Every method reads layout scaling, the
     * typeface, share settings and API key names from this instance.
     */
    public C gameSession = C.getInstance();
    LoadingDialog loadingDialog;

    /**
     * The podium and the bottom panel both start INVISIBLE. handleMessage shows them when a
     * non-empty list arrives and hides them again when an empty one arrives.
     */
    ConstraintLayout topPanel;
    CircleImageView firstAvatar;
    CircleImageView secondAvatar;
    CircleImageView thirdAvatar;
    TextView firstChips;
    TextView secondChips;
    TextView thirdChips;
    TextView emptyStateText;
    ImageView firstRankIcon;
    ImageView secondRankIcon;
    ImageView thirdRankIcon;
    private RecyclerView playerList;
    private View userRowContainer;
    Button primaryButton;
    Button secondaryButton;
    TextView shareButton;
    private FrameLayout sharePopupFrame; // used as a reference for popup width/height measurement
    private View sharePopupView;

    /**
     * Public and static, so other code can post replies to it. It is null before onCreateView and
     * after onDestroyView, so a sender has to check it before posting.
     */
    public static Handler uiHandler;

    int visibleItemCount;
    /**
     * The six player arrays are parallel: index i is rank i + 1 in server order, and all six are
     * sized from the same reply in handleMessage. They stay null until a non-empty reply arrives.
     * A playerPoints entry may still carry a fractional part, except at indices 0 to 2 and at the
     * user's own index, which are trimmed in place.
     */
    String[] playerPoints;
    String[] playerNames;
    /**
     * Rebuilt on each non-empty reply, but only while the fragment is attached to an activity.
     */
    UserListAdapter leaderboardAdapter;
    String[] playerUserIds;
    String[] playerPhotoUrls;
    String[] playerFlags;
    String[] playerExtras;
    TextView userScoreText;
    ConstraintLayout bottomPanel;
    ImageView userAvatar;
    ImageView userRankIcon;
    TextView userRankText;
    TextView userNameText;
    TextView userRowSubtitle;


    /**
     * Assigned in setupSharePopup. shareClickListener tells taps apart by comparing the clicked
     * view with these exact references.
     */
    private TextView facebookShare;
    private TextView twitterShare;
    private TextView whatsappShare;
    private TextView instagramShare;
    private TextView messengerShare;

    /**
     * Eight direction arrows inside the popup. positionSharePopup shows at most one of them,
     * pointing from the popup's chosen side back at the anchor.
     */
    private ImageView arrowLeftBelow, arrowRightBelow, arrowRightAbove, arrowLeftAbove,
            arrowSideTop, arrowSideBottom, arrowTopEdge, arrowBottomEdge;

    /**
     * Index of the signed-in user in the player arrays, or -1 when the user is absent or no data
     * has arrived yet. The scroll listener, the share button and the share card all key off this
     * value.
     */
    int userPosition = -1;
    private VisibleItemHelper visibleItemHelper;
    /**
     * Refreshed on each scroll callback, but only while userPosition is non-negative. Otherwise
     * they keep their last values, and the final check in onScrolled still compares against them.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;
    String vipLogPrefix = "_LEADERBOARD VIP : ";

    // layout params of the user row overlay
    ConstraintLayout.LayoutParams overlayLayoutParams;

    /**
     * Set in both share-completion callbacks just before shareToSingleNetwork runs. The popup
     * options only become visible through that method, so a tap on one shares the card captured
     * most recently.
     */
    private Bitmap profileBitmap;

    private final String shareLogPrefix ="SHARE_BRAG >>> LDR : ";


    /**
     * Finds the popup views inside rootView, hides every share option and arrow, styles and sizes
     * them, and then reveals only the configured networks. It must run after setupViews, because
     * the scroll listener it installs writes to playerList, userRowContainer and
     * overlayLayoutParams, which setupPlayerList assigns.
     */
    private void setupSharePopup() {
        sharePopupFrame = rootView.findViewById(R.id.share_popup_frame);
        // Starts GONE. The toggle checks in showCardPopupAt and onShareClicked look only for
        // VISIBLE, so the first share tap builds a card instead of closing anything.
        sharePopupFrame.setVisibility(View.GONE);

        sharePopupView = rootView.findViewById(R.id.share_popup);
        LinearLayout layout = sharePopupView.findViewById(R.id.share_popup_options);
        layout.setPadding(
                gameSession.scaleWidth(5),
                gameSession.scaleHeight(5),
                gameSession.scaleWidth(5),
                gameSession.scaleHeight(5));

        facebookShare = sharePopupView.findViewById(R.id.share_facebook);
        ViewUtils.asClickable(facebookShare).setOnClickListener(shareClickListener);
        // Every option starts hidden; showShareOptions later turns on only the ones named in the
        // configuration.
        facebookShare.setVisibility(View.GONE);

        twitterShare = sharePopupView.findViewById(R.id.share_twitter);
        ViewUtils.asClickable(twitterShare).setOnClickListener(shareClickListener);
        twitterShare.setVisibility(View.GONE);

        instagramShare = sharePopupView.findViewById(R.id.share_instagram);
        ViewUtils.asClickable(instagramShare).setOnClickListener(shareClickListener);
        instagramShare.setVisibility(View.GONE);

        whatsappShare = sharePopupView.findViewById(R.id.share_whatsapp);
        ViewUtils.asClickable(whatsappShare).setOnClickListener(shareClickListener);
        whatsappShare.setVisibility(View.GONE);

        messengerShare = sharePopupView.findViewById(R.id.share_messenger);
        ViewUtils.asClickable(messengerShare).setOnClickListener(shareClickListener);
        messengerShare.setVisibility(View.GONE);

        TextView googleShare = sharePopupView.findViewById(R.id.share_google);
        ViewUtils.asClickable(googleShare).setOnClickListener(shareClickListener);
        googleShare.setVisibility(View.GONE);

        arrowLeftBelow  = sharePopupView.findViewById(R.id.arrow_left_below);
        // INVISIBLE, unlike GONE, keeps each arrow's space in the popup layout. The popup's
        // measured size therefore does not depend on which arrow is showing.
        arrowLeftBelow.setVisibility(View.INVISIBLE);

        arrowRightBelow = sharePopupView.findViewById(R.id.arrow_right_below);
        arrowRightBelow.setVisibility(View.INVISIBLE);

        arrowLeftAbove  = sharePopupView.findViewById(R.id.arrow_left_above);
        arrowLeftAbove.setVisibility(View.INVISIBLE);

        arrowRightAbove = sharePopupView.findViewById(R.id.arrow_right_above);
        arrowRightAbove.setVisibility(View.INVISIBLE);

        arrowSideTop    = sharePopupView.findViewById(R.id.arrow_side_top);
        arrowSideTop.setVisibility(View.INVISIBLE);

        arrowSideBottom = sharePopupView.findViewById(R.id.arrow_side_bottom);
        arrowSideBottom.setVisibility(View.INVISIBLE);

        arrowTopEdge    = sharePopupView.findViewById(R.id.arrow_top_edge);
        arrowTopEdge.setVisibility(View.INVISIBLE);

        arrowBottomEdge = sharePopupView.findViewById(R.id.arrow_bottom_edge);
        arrowBottomEdge.setVisibility(View.INVISIBLE);

        hideAllArrows();
        // Apply all dynamic scaling/styling
        applyPopupTextStyles();  // sets font, size, padding on the 5 textviews
        sizeShareIcons();        // resizes the 5 share options and the arrows
        showShareOptions(gameSession.shareOptions); // sets visibility based on shareOptions

        // Hide popup and place the user row overlay when the list scrolls
        playerList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled with zero deltas after a layout pass changes
                // what is visible. The overlay is therefore placed once the adapter is set, not
                // only after the user scrolls.
                super.onScrolled(recyclerView, dx, dy);

                // for hiding the popup for sharing when scrolling
                hideSharePopupOnScroll();

                // Only a user found in the list gets a pinned row; when userPosition is -1, the
                // else branch keeps the row GONE.
                if (userPosition >= 0) {
                    visibleItemHelper = VisibleItemHelper.create(recyclerView);
                    visibleItemCount = recyclerView.getChildCount();
                    // These are adapter positions, the same indexing as userPosition, so they
                    // compare directly. Example: with items 4 to 11 visible, userPosition 2 takes
                    // the first branch and pins the row to the top, and userPosition 15 takes the
                    // second branch and pins it to the bottom.
                    firstVisiblePosition = visibleItemHelper.findFirstVisibleItemPosition();
                    lastVisiblePosition = visibleItemHelper.findLastVisibleItemPosition();

                    // When the user's own row has scrolled off the top or sits at the first
                    // visible item, the pinned copy is attached to the top of bottomPanel. When
                    // it is off the bottom, it is attached to the bottom of bottomPanel. When
                    // it is in view, the pinned copy is hidden so the row is not shown twice.
                    if (userPosition <= firstVisiblePosition) {
                        // User row is at or above the first visible item
                        overlayLayoutParams.bottomToBottom = -1;
                        // The bottom constraint is unset (-1) first. If both top and bottom were
                        // tied to bottomPanel, ConstraintLayout would centre the row between them
                        // instead of pinning it to the top.
                        overlayLayoutParams.topToTop = bottomPanel.getId();
                        // Passing the mutated params back through setLayoutParams makes the parent
                        // lay out again with the new constraints; changing the fields alone does
                        // not request a layout.
                        userRowContainer.setLayoutParams(overlayLayoutParams);
                        userRowContainer.setVisibility(View.VISIBLE);

                    } else if (userPosition >= lastVisiblePosition) {
                        // User row is at or below the last visible item
                        overlayLayoutParams.topToTop = -1;
                        // Mirror of the branch above: the top constraint is unset so that only the
                        // bottom anchor to bottomPanel applies.
                        overlayLayoutParams.bottomToBottom = bottomPanel.getId();
                        userRowContainer.setLayoutParams(overlayLayoutParams);
                        userRowContainer.setVisibility(View.VISIBLE);
                    } else {
                        // User row is visible inside the list, hide the overlay
                        userRowContainer.setVisibility(View.GONE);
                    }
                }else{
                    userRowContainer.setVisibility(View.GONE);
                }
                // Overrides the branches above. When the user's row is the last visible item, part
                // of it is already on screen, so the pinned copy is hidden. Example: userPosition
                // 11 with last visible 11 would be pinned by the second branch, and this check
                // removes it.
                if (lastVisiblePosition == userPosition ) {
                    userRowContainer.setVisibility(View.GONE);


                }
            }
        });
    }

    /**
     * Resets the arrows so positionSharePopup can show at most one that matches its chosen
     * placement. If no placement fits, none is shown.
     */
    private void hideAllArrows() {
        arrowLeftBelow.setVisibility(View.INVISIBLE);
        arrowRightBelow.setVisibility(View.INVISIBLE);
        arrowLeftAbove.setVisibility(View.INVISIBLE);
        arrowRightAbove.setVisibility(View.INVISIBLE);
        arrowSideTop.setVisibility(View.INVISIBLE);
        arrowSideBottom.setVisibility(View.INVISIBLE);
        arrowTopEdge.setVisibility(View.INVISIBLE);
        arrowBottomEdge.setVisibility(View.INVISIBLE);
    }


    // Sets font size, bold, and left padding on the 5 share textviews
    private void applyPopupTextStyles() {

        // The size from scaleHeight is applied as raw pixels (COMPLEX_UNIT_PX), so the user's
        // font-scale setting does not enlarge it any further.
        facebookShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleHeight(28));
        facebookShare.setTypeface(gameSession.typeface, Typeface.BOLD);
        // Only the left padding is non-zero, which indents the label from the option's left edge.
        facebookShare.setPadding(gameSession.scaleWidth(25), gameSession.scaleHeight(0), gameSession.scaleWidth(0), gameSession.scaleHeight(0));

        twitterShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleHeight(28));
        twitterShare.setTypeface(gameSession.typeface, Typeface.BOLD);
        twitterShare.setPadding(gameSession.scaleWidth(25), gameSession.scaleHeight(0), gameSession.scaleWidth(0), gameSession.scaleHeight(0));

        instagramShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleHeight(28));
        instagramShare.setTypeface(gameSession.typeface, Typeface.BOLD);
        instagramShare.setPadding(gameSession.scaleWidth(25), gameSession.scaleHeight(0), gameSession.scaleWidth(0), gameSession.scaleHeight(0));

        whatsappShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleHeight(28));
        whatsappShare.setTypeface(gameSession.typeface, Typeface.BOLD);
        whatsappShare.setPadding(gameSession.scaleWidth(25), gameSession.scaleHeight(0), gameSession.scaleWidth(0), gameSession.scaleHeight(0));

        messengerShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleHeight(28));
        messengerShare.setTypeface(gameSession.typeface, Typeface.BOLD);
        messengerShare.setPadding(gameSession.scaleWidth(25), gameSession.scaleHeight(0), gameSession.scaleWidth(0), gameSession.scaleHeight(0));
    }

    /**
     * Gives each of the five options the same box of 285 by 63 design units with 5-unit margins,
     * and each arrow a box of 21 by 24 offset 30 units from its edge. The LayoutParams objects are
     * changed in place without setLayoutParams. This takes effect because the method runs inside
     * onCreateView, before the first layout pass.
     */
    private void sizeShareIcons() {
        // Size the 5 share options
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sharePopupView.findViewById(R.id.share_facebook).getLayoutParams();
        lp.width  = gameSession.scaleWidth(285);
        lp.height = gameSession.scaleHeight(63);
        lp.leftMargin = gameSession.scaleWidth(5);
        lp.topMargin = gameSession.scaleHeight(5);
        lp.rightMargin = gameSession.scaleWidth(5);
        lp.bottomMargin = gameSession.scaleHeight(5);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) sharePopupView.findViewById(R.id.share_instagram).getLayoutParams();
        lp1.width  = gameSession.scaleWidth(285);
        lp1.height = gameSession.scaleHeight(63);
        lp1.leftMargin = gameSession.scaleWidth(5);
        lp1.topMargin = gameSession.scaleHeight(5);
        lp1.rightMargin = gameSession.scaleWidth(5);
        lp1.bottomMargin = gameSession.scaleHeight(5);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) sharePopupView.findViewById(R.id.share_messenger).getLayoutParams();
        lp2.width  = gameSession.scaleWidth(285);
        lp2.height = gameSession.scaleHeight(63);
        lp2.leftMargin = gameSession.scaleWidth(5);
        lp2.topMargin = gameSession.scaleHeight(5);
        lp2.rightMargin = gameSession.scaleWidth(5);
        lp2.bottomMargin = gameSession.scaleHeight(5);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) sharePopupView.findViewById(R.id.share_twitter).getLayoutParams();
        lp3.width  = gameSession.scaleWidth(285);
        lp3.height = gameSession.scaleHeight(63);
        lp3.leftMargin = gameSession.scaleWidth(5);
        lp3.topMargin = gameSession.scaleHeight(5);
        lp3.rightMargin = gameSession.scaleWidth(5);
        lp3.bottomMargin = gameSession.scaleHeight(5);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) sharePopupView.findViewById(R.id.share_whatsapp).getLayoutParams();
        lp4.width  = gameSession.scaleWidth(285);
        lp4.height = gameSession.scaleHeight(63);
        lp4.leftMargin = gameSession.scaleWidth(5);
        lp4.topMargin = gameSession.scaleHeight(5);
        lp4.rightMargin = gameSession.scaleWidth(5);
        lp4.bottomMargin = gameSession.scaleHeight(5);

        // Also scale the arrow indicators

        ConstraintLayout.LayoutParams lp7 = (ConstraintLayout.LayoutParams) arrowLeftBelow.getLayoutParams();
        lp7.width = gameSession.scaleWidth(21);
        lp7.height = gameSession.scaleHeight(24);
        lp7.leftMargin = gameSession.scaleWidth(30);

        ConstraintLayout.LayoutParams lp8 = (ConstraintLayout.LayoutParams) arrowRightBelow.getLayoutParams();
        lp8.width = gameSession.scaleWidth(21);
        lp8.height = gameSession.scaleHeight(24);
        lp8.rightMargin = gameSession.scaleWidth(30);

        ConstraintLayout.LayoutParams lp9 = (ConstraintLayout.LayoutParams) arrowLeftAbove.getLayoutParams();
        lp9.width = gameSession.scaleWidth(21);
        lp9.height = gameSession.scaleHeight(24);
        lp9.leftMargin = gameSession.scaleWidth(30);

        ConstraintLayout.LayoutParams lp10 = (ConstraintLayout.LayoutParams) arrowRightAbove.getLayoutParams();
        lp10.width = gameSession.scaleWidth(21);
        lp10.height = gameSession.scaleHeight(24);
        lp10.rightMargin = gameSession.scaleWidth(30);

        // positionSharePopup later replaces the vertical margins of arrowSideBottom,
        // arrowBottomEdge, arrowSideTop and arrowTopEdge with a value derived from the anchor
        // height. These 30-unit values therefore last only until the first placement.
        ConstraintLayout.LayoutParams lp11 = (ConstraintLayout.LayoutParams) arrowSideBottom.getLayoutParams();
        lp11.width = gameSession.scaleWidth(21);
        lp11.height = gameSession.scaleHeight(24);
        lp11.bottomMargin = gameSession.scaleHeight(30);

        ConstraintLayout.LayoutParams lp12 = (ConstraintLayout.LayoutParams) arrowBottomEdge.getLayoutParams();
        lp12.width = gameSession.scaleWidth(21);
        lp12.height = gameSession.scaleHeight(24);
        lp12.bottomMargin = gameSession.scaleHeight(30);

        ConstraintLayout.LayoutParams lp13 = (ConstraintLayout.LayoutParams) arrowSideTop.getLayoutParams();
        lp13.width = gameSession.scaleWidth(21);
        lp13.height = gameSession.scaleHeight(24);
        lp13.topMargin = gameSession.scaleHeight(30);

        ConstraintLayout.LayoutParams lp14 = (ConstraintLayout.LayoutParams) arrowTopEdge.getLayoutParams();
        lp14.width = gameSession.scaleWidth(21);
        lp14.height = gameSession.scaleHeight(24);
        lp14.topMargin = gameSession.scaleHeight(30);
    }

    // Shows each share option listed in the shareOptions JSONArray from AppConfig
    private void showShareOptions(JSONArray shareOptions) {
        // Names match case-insensitively after trimming, and unknown names are skipped. An empty
        // array leaves all five options hidden. Example: [" whatsapp", "Facebook"] shows exactly
        // those two.
        for (int i = 0; i < shareOptions.length(); i++) {
            String opt = shareOptions.optString(i).trim();
            if (opt.equalsIgnoreCase("FACEBOOK")) {
                facebookShare.setVisibility(View.VISIBLE);
            } else if (opt.equalsIgnoreCase("MESSENGER")) {
                messengerShare.setVisibility(View.VISIBLE);
            } else if (opt.equalsIgnoreCase("INSTAGRAM")) {
                instagramShare.setVisibility(View.VISIBLE);
            } else if (opt.equalsIgnoreCase("TWITTER")) {
                twitterShare.setVisibility(View.VISIBLE);
            } else if (opt.equalsIgnoreCase("WHATSAPP")) {
                whatsappShare.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses where the popup frame goes relative to an anchor at screen point (x, y), trying left
     * of it, right of it, above it and below it in that order. It shows the arrow that points back
     * at the anchor. pwidth and pheight are the anchor's size, and dwidth and dheight are the
     * popup's own measured size. The frame is left INVISIBLE with new margins, and the caller's
     * following shareToSingleNetwork decides whether it is shown.
     */
    private void positionSharePopup(View parentView, float x, float y, boolean isUsedContentVIew) {

        hideAllArrows(); // reset all

        int pwidth, pheight;

        int px = (int) x;
        int py = (int) y;

        // The flag selects the anchor's laid-out size. Otherwise the anchor is re-measured without
        // constraints, which gives its natural wrap size; both callers pass false.
        if (isUsedContentVIew) {
            pwidth = parentView.getWidth();
            pheight = parentView.getHeight();
        } else {
            parentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            pwidth = parentView.getMeasuredWidth();
            pheight = parentView.getMeasuredHeight();
        }

        int xoff = gameSession.scaleWidth(0);
        int yoff = gameSession.scaleHeight(0);

        // Measured with UNSPECIFIED specs, so dwidth and dheight are the popup's natural size even
        // while it is still GONE before its first placement.
        sharePopupFrame.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int dwidth = sharePopupFrame.getMeasuredWidth();
        int dheight = sharePopupFrame.getMeasuredHeight();

        arrowSideBottom.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The arrow sizes are measured, so they follow the boxes set in sizeShareIcons. arrowSide
        // centres the side and edge arrows on the anchor, and arrowSideW shifts the above and
        // below placements.
        int arrowSide = arrowSideBottom.getMeasuredHeight();
        int arrowSideW = arrowSideBottom.getMeasuredWidth();

        arrowRightAbove.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int arrowTop = arrowRightAbove.getMeasuredHeight();

        int leftPos = 0, topPos = 0;

        // Holds the anchor's right edge on screen (x plus anchor width), where a popup placed to
        // the right begins.
        int rightMargin = px + pwidth;

        // Left placement needs at least a popup width of free space to the left of the anchor.
        // Example: an anchor at x 600 with a 300-wide popup and zero offsets gives leftPos 300.
        if (px >= dwidth + xoff * 2) {
            // CASE 1 — Show on LEFT side
            leftPos = px - (dwidth + xoff * 2);

            // Within a side placement, the popup is bottom-aligned when there is a popup height of
            // room above the anchor. Otherwise it is top-aligned when it fits below within
            // screenHeight. If neither holds, topPos stays 0 and no arrow is shown.
            if (py >= dheight + yoff * 2) {
                // Places the popup's bottom arrowTop pixels below the anchor's bottom. Example: py
                // 900, anchor height 60, arrowTop 24 and popup height 400 give 900 + 60 + 24 - 400
                // = 584.
                topPos = py + pheight + arrowTop - dheight;

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) arrowBottomEdge.getLayoutParams();
                // Centres the arrow on the anchor's height using integer halves. Example: an
                // anchor 60 high and an arrow 24 high give 30 - 12 = 18.
                lp.bottomMargin = (pheight / 2) - (arrowSide / 2);
                arrowBottomEdge.setLayoutParams(lp);
                arrowBottomEdge.setVisibility(View.VISIBLE);
                sharePopupView.requestLayout();
                sharePopupView.invalidate();

            } else if (py + pheight + (dheight + yoff * 2) <= gameSession.screenHeight) {
                // Top-aligned case: the popup starts one arrow height above the anchor's top.
                // Example: py 200 with arrowTop 24 gives topPos 176.
                topPos = py - (arrowTop);

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) arrowTopEdge.getLayoutParams();
                lp.topMargin = (pheight / 2) - (arrowSide / 2);
                arrowTopEdge.setLayoutParams(lp);
                arrowTopEdge.setVisibility(View.VISIBLE);
                sharePopupView.requestLayout();
                sharePopupView.invalidate();

            }

        } else if (rightMargin + (dwidth + xoff * 2) <= gameSession.screenWidth) {
            // CASE 2 — Show on RIGHT side
            leftPos = rightMargin + xoff;

            if (py >= dheight + yoff * 2) {
                topPos = py + pheight + arrowTop - dheight;

                // Same vertical rules as the left case, but this side uses the side arrows instead
                // of the edge arrows.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) arrowSideBottom.getLayoutParams();
                lp.bottomMargin = (pheight / 2) - (arrowSide / 2);
                arrowSideBottom.setLayoutParams(lp);
                arrowSideBottom.setVisibility(View.VISIBLE);
                sharePopupView.requestLayout();
                sharePopupView.invalidate();

            } else if (py + pheight + (dheight + yoff * 2) <= gameSession.screenHeight) {
                topPos = py - (arrowTop);

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) arrowSideTop.getLayoutParams();
                lp.topMargin = (pheight / 2) - (arrowSide / 2);
                arrowSideTop.setLayoutParams(lp);
                arrowSideTop.setVisibility(View.VISIBLE);
                sharePopupView.requestLayout();
                sharePopupView.invalidate();

            }

        } else if (py >= (dheight + yoff * 2)) {
            // CASE 3 — Show ABOVE
            topPos = py - (dheight + yoff * 2);

            // Above and below placements anchor the popup's right side to the anchor's right edge
            // when a popup starting at x would reach the screen edge. Otherwise they start it at
            // x. Both are shifted by one arrow width. Example: screenWidth 1080, px 900, anchor
            // 100 wide, popup 300 and arrow 21 give 900 + 300 >= 1080, so leftPos = 1000 + 21 -
            // 300 = 721.
            if (px + dwidth >= gameSession.screenWidth) {
                // right-anchored
                leftPos = rightMargin + arrowSideW - dwidth;

                arrowRightAbove.setVisibility(View.VISIBLE);

            } else {
                // left-anchored
                leftPos = px - arrowSideW;
                arrowLeftAbove.setVisibility(View.VISIBLE);
            }

        } else if ((py + pheight) + (dheight + yoff * 2) <= gameSession.screenHeight) {
            // CASE 4 — Show BELOW
            topPos = py + pheight + yoff;

            if (px + dwidth >= gameSession.screenWidth) {
                // right-anchored
                leftPos = rightMargin + arrowSideW - dwidth;
                arrowRightBelow.setVisibility(View.VISIBLE);
            } else {
                // left-anchored
                leftPos = px - arrowSideW;
                arrowLeftBelow.setVisibility(View.VISIBLE);
            }
        } else {
            // No room found, fall back to 0,0
            leftPos = 0;
            topPos = 0;
        }

        // Left INVISIBLE, so it is laid out at the new position but not yet shown.
        // shareToSingleNetwork, called next by both share paths, makes it VISIBLE or GONE.
        sharePopupFrame.setVisibility(View.INVISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.share_popup_frame).getLayoutParams();
        params.leftMargin = leftPos ;
        // A fixed shift of scaleHeight(-95) is added to every placement. In the 0,0 fallback, the
        // top margin is that scaled value by itself.
        params.topMargin = topPos + gameSession.scaleHeight(-(95));

        // Force layout update
        sharePopupFrame.requestLayout();
    }

    /**
     * Runs after a card bitmap has been captured. With more than one configured option, the
     * positioned popup is shown and the user's tap goes through shareClickListener. Otherwise the
     * popup is hidden and the single option is shared at once, with its tracking event. With an
     * empty array, optString(0) returns an empty string, no branch matches and nothing is shared.
     */
    private void shareToSingleNetwork() {

        JSONArray options = gameSession.shareOptions;
        // Counts the configured entries, not the visible options, so an unrecognised name still
        // makes the popup appear. Example: ["FACEBOOK", "OTHER"] shows a popup that offers only
        // one network.
        if (options.length() > 1) {
            sharePopupFrame.setVisibility(View.VISIBLE); // show popup, user picks network first
        } else {
            sharePopupFrame.setVisibility(View.GONE);
            // At most one option — share directly
            if (options.optString(0).trim().equalsIgnoreCase("FACEBOOK")) {
                // Facebook, Twitter and WhatsApp also receive gameSession.shareText; Messenger and
                // Instagram are given only the image.
                PreferenceManager.shareToFacebook(profileBitmap, gameSession.shareText, FacebookSdk.getApplicationContext());
                gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventFacebook, "");
            } else if (options.optString(0).trim().equalsIgnoreCase("MESSENGER")) {
                PreferenceManager.shareToMessenger(profileBitmap, FacebookSdk.getApplicationContext());
                gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventMessenger, "");
            } else if (options.optString(0).trim().equalsIgnoreCase("INSTAGRAM")) {
                PreferenceManager.shareToInstagram(profileBitmap, FacebookSdk.getApplicationContext());
                gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventInstagram, "");
            } else if (options.optString(0).trim().equalsIgnoreCase("TWITTER")) {
                PreferenceManager.shareToTwitter(profileBitmap, gameSession.shareText, FacebookSdk.getApplicationContext());
                gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventTwitter, "");
            } else if (options.optString(0).trim().equalsIgnoreCase("WHATSAPP")) {
                PreferenceManager.shareToWhatsapp(profileBitmap, gameSession.shareText, FacebookSdk.getApplicationContext());
                gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventWhatsapp, "");
            }
        }
    }

    /**
     * Called from onScrolled, so a popup placed at fixed screen coordinates does not stay beside a
     * row that has moved.
     */
    private void hideSharePopupOnScroll() {
        sharePopupFrame.setVisibility(View.GONE);
    }

    /**
     * Counts finished avatar loads for the current share card. populateShareCards resets it to 0,
     * and the completion that finds it already at 2 fires the card's listener.
     */
    int retryCount = 0;

    /**
     * Hides both panels until data arrives, styles the header, the podium and the empty-state
     * text, and then builds the list and the Handler. The Handler uses the main thread's looper,
     * so its messages are processed only after onCreateView returns, once every view handleMessage
     * touches has been found.
     */
    private void setupViews() {


        topPanel = rootView.findViewById(R.id.top_panel);
        // INVISIBLE keeps the panels' space, so the layout does not shift when handleMessage shows
        // them.
        topPanel.setVisibility(View.INVISIBLE);
        bottomPanel = rootView.findViewById(R.id.bottom_panel);
        bottomPanel.setVisibility(View.INVISIBLE);

        TextView headerLabel2 = rootView.findViewById(R.id.header_label);
        headerLabel2.setTypeface(gameSession.typeface);
        headerLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(24));


        firstAvatar = rootView.findViewById(R.id.first_avatar);
        secondAvatar = rootView.findViewById(R.id.second_avatar);
        thirdAvatar = rootView.findViewById(R.id.third_avatar);

        firstChips = rootView.findViewById(R.id.first_chips);
        secondChips = rootView.findViewById(R.id.second_chips);
        thirdChips = rootView.findViewById(R.id.third_chips);
        firstChips.setTypeface(gameSession.typeface);
        secondChips.setTypeface(gameSession.typeface);
        thirdChips.setTypeface(gameSession.typeface);
        firstChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(20));
        secondChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(20));
        thirdChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(20));
        // Marquee scrolling runs only on a view that is selected and scrolls horizontally, hence
        // all three calls. The first-place chip text is not given this treatment.
        secondChips.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        secondChips.setHorizontallyScrolling(true);
        secondChips.setSelected(true);
        thirdChips.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        thirdChips.setHorizontallyScrolling(true);
        thirdChips.setSelected(true);


        firstRankIcon = rootView.findViewById(R.id.first_rank_icon);
        secondRankIcon = rootView.findViewById(R.id.second_rank_icon);
        thirdRankIcon = rootView.findViewById(R.id.third_rank_icon);


        emptyStateText = rootView.findViewById(R.id.empty_state_text);
        emptyStateText.setTypeface(gameSession.typeface);
        emptyStateText.setTextColor(Color.WHITE);
        // Shown by handleMessage in place of the panels when the reply holds no players.
        emptyStateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(26));


        // user list initialization
        setupPlayerList();

        initHandler();
    }

    /**
     * Prepares the list and the pinned user row. The row's own LayoutParams object is kept in
     * overlayLayoutParams, and the scroll listener later mutates and reapplies it.
     */
    private void setupPlayerList() {
        userRowContainer = rootView.findViewById(R.id.user_row_container);
        userRowContainer.setVisibility(View.GONE);
        playerList = rootView.findViewById(R.id.player_list);
        playerList.setVisibility(View.GONE);
        LinearLayoutManager playerListLayoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        playerList.setLayoutManager(playerListLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(playerList.getContext(), playerListLayoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(playerList.getContext(), R.drawable.list_divider);
        // Fails at once with a NullPointerException if the divider drawable cannot be resolved,
        // rather than handing null to setDrawable, which rejects it.
        Objects.requireNonNull(drawable);
        dividerItemDecoration.setDrawable(drawable);
        playerList.addItemDecoration(dividerItemDecoration);

        // Get the existing LayoutParams
        overlayLayoutParams = (ConstraintLayout.LayoutParams) userRowContainer.getLayoutParams();
        // The top constraint starts unset (-1); from then on the scroll listener sets either the
        // top or the bottom constraint against bottomPanel.
        overlayLayoutParams.topToTop = -1;
        overlayLayoutParams.bottomToBottom = playerList.getBottom();
        userRowContainer.setLayoutParams(overlayLayoutParams);

        userRowContainer.setBackgroundColor(getResources().getColor(R.color.user_row_background));
        userAvatar = userRowContainer.findViewById(R.id.user_avatar);
        userRankIcon = userRowContainer.findViewById(R.id.user_rank_icon);
        userRankText = userRowContainer.findViewById(R.id.user_rank_text);
        userNameText = userRowContainer.findViewById(R.id.user_name_text);
        userRowSubtitle = userRowContainer.findViewById(R.id.user_row_subtitle);
        userScoreText = userRowContainer.findViewById(R.id.user_score_text);
        primaryButton = userRowContainer.findViewById(R.id.primary_button);
        secondaryButton = userRowContainer.findViewById(R.id.secondary_button);
        shareButton = userRowContainer.findViewById(R.id.share_button);
        shareButton.setText(getResources().getString(R.string.share));
        shareButton.setGravity(Gravity.CENTER_VERTICAL);
        shareButton.setPadding(gameSession.scaleWidth(15), 0, 0, 0);
        shareButton.setTextColor(Color.WHITE);
        shareButton.setTypeface(gameSession.typeface);
        shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(24));
        userRankText.setTypeface(gameSession.typeface);
        userRankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(22));
        userRankText.setTextColor(Color.WHITE);
        userNameText.setTypeface(gameSession.typeface);
        userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(24));
        userNameText.setTextColor(getResources().getColor(R.color.highlight_text));
        userRowSubtitle.setTypeface(gameSession.typeface);
        userRowSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(22));
        userRowSubtitle.setTextColor(getResources().getColor(R.color.subtitle_text));
        userScoreText.setTypeface(gameSession.typeface);
        userScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSession.scaleFontSize(24));
        userScoreText.setTextColor(getResources().getColor(R.color.highlight_text));
        userRankText.setGravity(Gravity.START);
        userNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userNameText.setHorizontallyScrolling(true);
        userNameText.setSelected(true);
        userScoreText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userScoreText.setHorizontallyScrolling(true);
        userScoreText.setSelected(true);
        userRowSubtitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userRowSubtitle.setHorizontallyScrolling(true);
        userRowSubtitle.setSelected(true);
        // The pinned row offers only sharing; the other two buttons stay hidden here and again in
        // bindUserRow.
        shareButton.setVisibility(View.VISIBLE);
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        // The tapped view is passed on to onShareClicked, whose screen position later anchors the
        // popup.
        ViewUtils.asClickable(shareButton).setOnClickListener(view -> onShareClicked(view));
    }

    /**
     * Searches userIds case-insensitively for the stored user id and fills the pinned row from the
     * first match. A duplicated id therefore binds the higher-ranked entry. Returns that index, or
     * -1 when the user is not ranked, in which case the row keeps its earlier contents.
     * points[index] is trimmed in place, so the array later handed to the adapter is changed too.
     */
    private int bindUserRow(String[] points, String[] names, String[] userIds, String[] photoUrls, String[] flags, String[] extras) {
        for (int index = 0; index < userIds.length; index++) {
            if (userIds[index].equalsIgnoreCase(PreferenceManager.getStoredUserId())) {

                // A flag of exactly "0" shows the off badge; any other value shows the on badge.
                if (playerFlags[index].equals("0")) {
                    userRankIcon.setImageResource(R.drawable.user_badge_off);
                } else {
                    userRankIcon.setImageResource(R.drawable.user_badge_on);
                }
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                loadImageInto(gameSession.buildAvatarUrl(playerPhotoUrls[index]), userAvatar);
                // The displayed rank is index + 1; for example, index 4 shows "5.".
                userRankText.setText((index + 1) + ".");
                userNameText.setText(names[index]);
                userRowSubtitle.setText(getResources().getString(R.string.extra_label) + " : " + extras[index]);
                // split with limit 2 keeps only the text before the first '.', so "1250.75"
                // becomes "1250" with no rounding. Long.parseLong throws on non-numeric text, and
                // handleMessage's catch then logs the error before the adapter is set.
                points[index] = points[index].split("\\.", 2)[0];
                userScoreText.setText(" " + gameSession.formatChips(Long.parseLong(points[index])));
                return index;
            }
        }
        return -1;
    }

    /**
     * Builds a payload with the user's name and id, type "leaderboard", the given text and event
     * type 46, and sends it under tag "GTI". A JSONException is only logged, and the payload is
     * still sent with whatever keys were added before the failure.
     */
    private void sendLeaderboardShareRequest(String shareText) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(ApiKeys.KEY_NAME, PreferenceManager.getUserName());
            payload.put(ApiKeys.KEY_USER_ID, PreferenceManager.getStoredUserId());
            payload.put(gameSession.apiKeys.keyType, "leaderboard");
            payload.put(gameSession.apiKeys.keyShareText, shareText);
            payload.put(ApiKeys.KEY_EVENT_TYPE, 46);
        } catch (JSONException e) {
            gameSession.logError(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(payload, "GTI");
    }

    /**
     * Shows the loading dialog, which handleMessage hides when the profile reply arrives. An
     * exception from show is logged, and the request is still sent under tag "GTP".
     */
    private void sendProfileRequest(String userId) {
        try {
            loadingDialog.show(getResources().getString(R.string.loading));
        } catch (Exception e) {
            gameSession.logError(e);
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put(ApiKeys.KEY_USER_ID, userId);
        } catch (JSONException e) {
            gameSession.logError(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(payload, "GTP");
    }

    /**
     * The Handler binds to the looper of the calling thread, here the main thread inside
     * onCreateView, and forwards each message to handleMessage. Each new view replaces the static
     * reference, so only the most recent view receives messages.
     */
    private void initHandler() {
        uiHandler = new Handler(this::handleMessage);
    }

    /**
     * handles messages from event receptor
     *
     * @return always false
     */
    private boolean handleMessage(Message msg) {
        // The first four codes are checked in one if/else chain, and 4006 in a separate block; a
        // message matching no code is ignored.
        if (msg.what == 4037) {
            // leaderboard data
            try {
                // Hidden before parsing, so a malformed reply still clears any loading dialog; a
                // failure to hide it is only logged.
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                gameSession.logError(e);
            }
            try {
                // msg.obj is turned into text with toString before parsing, so either a String or
                // a JSONObject is accepted. Reading the data field with getString and parsing it
                // again accepts either a nested array or a string holding one.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONArray data = new JSONArray(jsonObject.getString(gameSession.apiKeys.keyData));
                // Initialize user list variables
                if (data.length() > 0) {
                    playerPoints = new String[data.length()];
                    playerNames = new String[data.length()];
                    playerUserIds = new String[data.length()];
                    playerPhotoUrls = new String[data.length()];
                    playerFlags = new String[data.length()];
                    playerExtras = new String[data.length()];
                    topPanel.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.VISIBLE);

                    // setFirstRowVisible controls the second-place entry and setSecondRowVisible
                    // the third. Example: two players show first and second and drop the third
                    // place icon; one player shows only first place.
                    if (data.length() == 1) {
                        this.setFirstRowVisible(false);
                        this.setSecondRowVisible(false);
                        thirdRankIcon.setVisibility(View.INVISIBLE);

                    } else if (data.length() == 2) {
                        this.setFirstRowVisible(true);
                        this.setSecondRowVisible(false);
                        thirdRankIcon.setVisibility(View.GONE);
                    } else {
                        this.setFirstRowVisible(true);
                        this.setSecondRowVisible(true);
                        thirdRankIcon.setVisibility(View.VISIBLE);
                    }

                    // Every entry needs all six keys. A missing key throws a JSONException that
                    // the outer catch logs, leaving the new arrays partly filled and the list
                    // unchanged.
                    for (int i = 0; i < data.length(); i++) {
                        emptyStateText.setVisibility(View.GONE);
                        playerPoints[i] = data.getJSONObject(i).getString(gameSession.apiKeys.keyPoints);
                        playerNames[i] = data.getJSONObject(i).getString(ApiKeys.KEY_NAME);
                        playerUserIds[i] = data.getJSONObject(i).getString(gameSession.apiKeys.keyUserId);
                        playerPhotoUrls[i] = data.getJSONObject(i).getString(gameSession.apiKeys.keyPhotoUrl);
                        playerFlags[i] = data.getJSONObject(i).getString(gameSession.apiKeys.keyFlag);
                        playerExtras[i] = data.getJSONObject(i).getString(gameSession.apiKeys.keyExtra);

                        // Only the first three entries feed the podium. Their points are trimmed
                        // in place to the integer part before parsing, so the adapter receives
                        // them without a fraction.
                        if (i < 3) {
                            if (i == 0) {
                                playerPoints[i] = playerPoints[i].split("\\.", 2)[0];
                                firstChips.setText(String.format(" %s", gameSession.formatChips(Long.parseLong(playerPoints[i]))));
                                // Glide.with(getActivity()) ties these loads to the activity's
                                // lifecycle. The placeholder image also serves as the error image.
                                Glide.with(getActivity())
                                        .load(gameSession.buildAvatarUrl(playerPhotoUrls[i]))
                                        .placeholder(R.drawable.avatar_placeholder)
                                        .error(R.drawable.avatar_placeholder)
                                        .into(firstAvatar);

                            } else if (i == 1) {
                                playerPoints[i] = playerPoints[i].split("\\.", 2)[0];
                                secondChips.setText(String.format(" %s", gameSession.formatChips(Long.parseLong(playerPoints[i]))));
                                Glide.with(getActivity())
                                        .load(gameSession.buildAvatarUrl(playerPhotoUrls[i]))
                                        .placeholder(R.drawable.avatar_placeholder)
                                        .error(R.drawable.avatar_placeholder)
                                        .into(secondAvatar);

                            } else {
                                playerPoints[i] = playerPoints[i].split("\\.", 2)[0];
                                thirdChips.setText(String.format(" %s", gameSession.formatChips(Long.parseLong(playerPoints[i]))));
                                Glide.with(getActivity())
                                        .load(gameSession.buildAvatarUrl(playerPhotoUrls[i]))
                                        .placeholder(R.drawable.avatar_placeholder)
                                        .error(R.drawable.avatar_placeholder)
                                        .into(thirdAvatar);
                            }
                        }
                    }

                    if (playerPoints != null && playerNames != null && playerUserIds != null
                            && playerPhotoUrls != null && playerFlags != null && playerExtras != null) {
                        // bindUserRow runs before the adapter is built, so the user's own points
                        // are already trimmed when the adapter receives the arrays.
                        userPosition = bindUserRow(playerPoints, playerNames, playerUserIds, playerPhotoUrls, playerFlags, playerExtras);
                        // The pinned row starts visible when the user is ranked; the next
                        // onScrolled callback then decides whether it stays.
                        userRowContainer.setVisibility(userPosition >= 0 ? View.VISIBLE : View.GONE);
                        // The adapter is rebuilt only while the fragment is attached. Otherwise
                        // the previous adapter, or null, is set on the list below.
                        if (getActivity() != null && isAdded()) {
                            leaderboardAdapter = new UserListAdapter(playerPoints, playerNames,
                                    playerUserIds, playerPhotoUrls, playerFlags, playerExtras,
                                    this, (playerListPos, playerIds, profileButton, touchX, touchY) ->
                                            showCardPopupAt(playerListPos, playerIds, profileButton, touchX, touchY));
                        }
                        playerList.setVisibility(View.VISIBLE);
                        playerList.setAdapter(leaderboardAdapter);
                    } else {
                        topPanel.setVisibility(View.INVISIBLE);
                        topPanel.setVisibility(View.INVISIBLE);
                        emptyStateText.setVisibility(View.VISIBLE);
                    }
                } else {
                    topPanel.setVisibility(View.INVISIBLE);
                    bottomPanel.setVisibility(View.INVISIBLE);
                    emptyStateText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                gameSession.logError(e);
                e.printStackTrace();
            }
        } else if (msg.what == 500) {
            // open a chat with the selected player
            try {
                // Reads the sender's id and name and opens the chat screen as a buddy chat. It
                // also passes along whether the leaderboard was opened from a table.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String uId = jsonObject.getString(gameSession.apiKeys.keySenderId);
                String uName = jsonObject.getString(ApiKeys.KEY_NAME);
                Intent nextScreen = new Intent(getActivity(), Activity_ChatScreen.class);
                nextScreen.putExtra("isFromTable", Leaderboard.isFromTable);
                nextScreen.putExtra("buddyChat", true);
                nextScreen.putExtra(gameSession.apiKeys.keyChatUserId, uId);
                nextScreen.putExtra(ApiKeys.KEY_NAME, uName);
                startActivity(nextScreen);
                // The chat screen enters with its own animation, and the current screen gets none
                // (0).
                getActivity().overridePendingTransition(R.anim.chat_enter, 0);
            } catch (JSONException e) {
                gameSession.logError(e);
                e.printStackTrace();
            }
        } else if (msg.what == 501) {
            // request the selected player's profile
            try {
                // Only the user id is taken from the message and sent on as a profile request.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String uid = jsonObject.getString(ApiKeys.KEY_USER_ID);
                sendProfileRequest(uid);
            } catch (JSONException e) {
                gameSession.logError(e);
                e.printStackTrace();
            }
        } else if (msg.what == 4073) {
            // profile result

            try {
                // Clears the dialog shown by sendProfileRequest.
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                gameSession.logError(e);
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                // A false success value shows the server's message in an alert; true passes the
                // whole reply text to showResultDialog.
                Boolean isSucess = jsonObject.getBoolean(gameSession.apiKeys.keySuccess);
                if (isSucess) {
                    showResultDialog(msg.obj.toString());
                } else {
                    gameSession.showAlert(getActivity(), getResources().getString(R.string.alert_title), jsonObject.getString(gameSession.apiKeys.keyMessage));
                }
            } catch (Exception e) {
                gameSession.logError(e);
            }
        }

        // Kept outside the chain above; since msg.what holds one code, at most one block runs for
        // any message.
        if (msg.what == 4006) {
            // table data
            try {
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                gameSession.logError(e);
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                boolean isSucess = jsonObject.getBoolean(gameSession.apiKeys.keySuccess);
                if (!isSucess) {
                    try {
                        gameSession.showAlert(getActivity(), getResources().getString(R.string.error_title), jsonObject.getString(gameSession.apiKeys.keyMessage));
                    } catch (Exception e) {
                        gameSession.logError(e);
                        e.printStackTrace();
                    }
                } else {
                    // On success, setTableInfo runs before startTableSession, and tableOpened is
                    // set before the table screen is launched.
                    TableInfo newTableInfo = new TableInfo(jsonObject.getJSONObject((gameSession.apiKeys.keyData)));
                    gameSession.tableManager.setTableInfo(newTableInfo);
                    gameSession.startTableSession();
                    gameSession.tableOpened = true;
                    Intent nextScreen = new Intent(getActivity(), Table_Screen.class);
                    startActivity(nextScreen);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, 0);
                    // Calling overridePendingTransition after finish sets the slide-out animation
                    // for closing this activity.
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, android.R.anim.slide_out_right);
                }
            } catch (Exception e) {
                gameSession.logError(e);
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Sets visibility for the rank 2 entry
     */
    private void setFirstRowVisible(Boolean visible) {
        if (visible) {
            secondAvatar.setVisibility(View.VISIBLE);
            firstRankIcon.setVisibility(View.VISIBLE);
            secondChips.setVisibility(View.VISIBLE);
        } else {
            secondAvatar.setVisibility(View.GONE);
            firstRankIcon.setVisibility(View.GONE);
            secondChips.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility for the rank 3 entry
     */
    private void setSecondRowVisible(Boolean visible) {
        if (visible) {
            thirdAvatar.setVisibility(View.VISIBLE);
            secondRankIcon.setVisibility(View.VISIBLE);
            thirdChips.setVisibility(View.VISIBLE);
        } else {
            thirdAvatar.setVisibility(View.GONE);
            secondRankIcon.setVisibility(View.GONE);
            thirdChips.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a bitmap with all variants cached on disk, a centre crop and a 20000 ms timeout, and
     * sets it on target in onResourceReady. The request is bound to the application context, so it
     * is not cancelled along with this fragment or its activity. onLoadCleared leaves the last
     * bitmap in place, and a failed load leaves target unchanged because CustomTarget's default
     * onLoadFailed does nothing. Exceptions thrown while starting the request are only printed.
     */
    private void loadImageInto(String url, ImageView target) {
        try {
            Glide.with(FacebookSdk.getApplicationContext()).asBitmap()
                    .load(url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .apply(RequestOptions.centerCropTransform())
                    .apply(new RequestOptions().timeout(20000))
                    .placeholder(R.drawable.avatar_placeholder)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            target.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills an off-screen share card with three leaderboard entries around parentPos and loads
     * three avatars into it. The views are found by name through getIdentifier, so the card layout
     * must define brag_iv_profile_pic_, brag_tv_position_, brag_tv_chip_ and brag_tv_name_ with
     * suffixes 0 to 2. The listener fires from the image callback that finds retryCount already at
     * 2. It returns without notifying the listener when the fragment is detached or no player data
     * exists.
     */
    private void populateShareCards(View layout, int parentPos, String[] userIds,
                                    final C.ShareCompletionListener shareCompletionListener) {
        if (!isAdded()) return;

        final CircleImageView[] profileImages = new CircleImageView[3];

        final TextView[] rankText = new TextView[3];

        final TextView[] chipText = new TextView[3];

        final TextView[] nameText = new TextView[3];

        // Logo
        ImageView logo = layout.findViewById(R.id.brag_logo);
        // skipMemoryCache forces a fresh decode each time, while DiskCacheStrategy.ALL keeps the
        // logo on disk between cards.
        Glide.with(getActivity())
                .load(gameSession.getShareLogoUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(logo);

        // Profile images
        for (int i = 0; i < 3; i++) {
            // The name is built from the loop index; for example, i = 1 looks up the id named
            // brag_iv_profile_pic_1 in this app's package.
            profileImages[i] = layout.findViewById(
                    getResources().getIdentifier(
                            "brag_iv_profile_pic_" + i, "id", getActivity().getPackageName()));

            rankText[i] = layout.findViewById(
                    getResources().getIdentifier(
                            "brag_tv_position_" + i, "id", getActivity().getPackageName()));

            chipText[i] = layout.findViewById(
                    getResources().getIdentifier(
                            "brag_tv_chip_" + i, "id", getActivity().getPackageName()));

            nameText[i] = layout.findViewById(
                    getResources().getIdentifier(
                            "brag_tv_name_" + i, "id", getActivity().getPackageName()));

        }
        if (playerNames == null) return;

        // Slot 1 always holds the anchor entry at parentPos, and how close the anchor is to the
        // end decides which neighbours fill slots 0 and 2. Example with 10 players: parentPos 8 is
        // the second-to-last entry, and slots 0, 1 and 2 show ranks #8, #9 and #10.
        if (parentPos == playerNames.length - 2) {
            rankText[1].setText("#" + (parentPos + 1));
            rankText[2].setText("#" + (parentPos + 2));
            nameText[1].setText(playerNames[parentPos]);
            nameText[2].setText(playerNames[parentPos + 1]);
            // Long.parseLong gets only the part before the first '.', because handleMessage
            // strips the decimal part only for indices 0 to 2, and bindUserRow only for the
            // user's own index.
            chipText[1].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos].split("\\.", 2)[0])));
            chipText[2].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos + 1].split("\\.", 2)[0])));
            // With two players the anchor is first, so there is no entry above it for slot 0.
            if (parentPos >= 1) {
                rankText[0].setText("#" + (parentPos));
                nameText[0].setText(playerNames[parentPos - 1]);
                chipText[0].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos - 1].split("\\.", 2)[0])));
            }
        } else if (parentPos == playerNames.length - 1) {
            rankText[1].setText("#" + (parentPos + 1));
            nameText[1].setText(playerNames[parentPos]);
            chipText[1].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos].split("\\.", 2)[0])));
            // With one or two players there are fewer than two entries above the anchor, so the
            // slots without one keep their layout text.
            if (parentPos >= 1) {
                rankText[0].setText("#" + (parentPos));
                nameText[0].setText(playerNames[parentPos - 1]);
                chipText[0].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos - 1].split("\\.", 2)[0])));
            }
            if (parentPos >= 2) {
                rankText[2].setText("#" + (parentPos - 1));
                nameText[2].setText(playerNames[parentPos - 2]);
                chipText[2].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos - 2].split("\\.", 2)[0])));
            }

        } else {
            // Normal — anchor centered
            rankText[0].setText("#" + (parentPos + 2));
            rankText[1].setText("#" + (parentPos + 1));
            rankText[2].setText("#" + (parentPos + 3));
            nameText[0].setText(playerNames[parentPos + 1]);
            nameText[1].setText(playerNames[parentPos]);
            nameText[2].setText(playerNames[parentPos + 2]);
            chipText[0].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos + 1].split("\\.", 2)[0])));
            chipText[1].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos].split("\\.", 2)[0])));
            chipText[2].setText(gameSession.formatChips(Long.parseLong(playerPoints[parentPos + 2].split("\\.", 2)[0])));

        }
        // The card's texts use a font resource, not the gameSession.typeface used on screen.
        chipText[0].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        chipText[1].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        chipText[2].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        nameText[0].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        nameText[1].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        nameText[2].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        rankText[0].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        rankText[1].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        rankText[2].setTypeface(ResourcesCompat.getFont(getActivity(), R.font.share_card_font));
        // Reset before any load starts, so a load whose callback fires synchronously, such as a
        // memory-cache hit, is counted for this card.
        retryCount = 0;
        // Load the avatars; the listener is notified once the third one finishes
        for (int imgIdx = 0; imgIdx < userIds.length; imgIdx++) {
            // Copied to a final local, so each listener writes its own slot.
            final int index = imgIdx;

            Glide.with(FacebookSdk.getApplicationContext())
                    .load(gameSession.buildAvatarUrl(userIds[imgIdx]))
                    .placeholder(R.drawable.avatar_placeholder)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model,
                                                       Target target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {

                            // The raw RequestListener delivers an Object, which is cast to
                            // Drawable, Glide's default load type.
                            return applyDrawable((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        public boolean applyDrawable(Drawable resource, Object model,
                                                     Target target,
                                                     DataSource dataSource,
                                                     boolean isFirstResource) {
                            profileImages[index].setImageDrawable(resource);
                            // The first two completions raise retryCount to 1 and then 2, and the
                            // third finds 2 and fires the listener once. Returning false lets
                            // Glide also set the drawable on the target as usual.
                            if (retryCount == 2) {
                                shareCompletionListener.onStringValue("");
                            } else {
                                retryCount++;
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target target,
                                                    boolean isFirstResource) {

                            // A failure counts the same as a success, so the card is still
                            // captured and the failed slot shows the placeholder.
                            if (retryCount == 2) {
                                shareCompletionListener.onStringValue("");
                            } else {
                                retryCount++;
                            }
                            return false;
                        }
                    })
                    .into(profileImages[index]);
        }
    }

    /**
     * Handles a row's profile-button tap from the adapter; a tap while the popup is visible only
     * hides it. Otherwise it shows the loading dialog and inflates a share card that is never
     * attached to the window. When populateShareCards reports the avatars done, it places the
     * popup beside profileButton, captures the card, then shares it or shows the popup.
     */
    private void showCardPopupAt(int parentPosition, String[] parentUserIds,
                                 TextView profileButton, float startX, float startY) {
        if (sharePopupFrame.getVisibility() == View.VISIBLE) {
            sharePopupFrame.setVisibility(View.INVISIBLE);
            return;
        }

        try {
            loadingDialog.show(getResources().getString(R.string.loading));
        } catch (Exception e) {
            gameSession.logError(e);
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View layout = inflater.inflate(R.layout.share_card, null, false);

        populateShareCards(layout, parentPosition, parentUserIds, new C.ShareCompletionListener() {
            @Override
            public void onStringValue(String imagePath) {
                // Here positioning comes before the capture, the reverse of onShareClicked. In
                // both paths the capture finishes before shareToSingleNetwork, whose popup options
                // share profileBitmap.
                positionSharePopup(profileButton, startX, startY, false);
                profileBitmap = PreferenceManager.captureBitmap(layout);
                shareToSingleNetwork();
                layout.setDrawingCacheEnabled(false);
                try {
                    loadingDialog.stopAndHide();
                } catch (Exception e) {
                    gameSession.logError(e);
                }
            }
        });
    }

    /**
     * Handles the pinned row's share button, toggling the popup off if it is visible. Otherwise it
     * picks the photo values for the user's card neighbours, in the same slot order
     * populateShareCards uses for names. It then builds the card and, once the avatars finish,
     * captures it and positions the popup at the button's screen location.
     */
    private void onShareClicked(View view) {
        if (sharePopupFrame.getVisibility() == View.VISIBLE) {
            sharePopupFrame.setVisibility(View.INVISIBLE);
            return;
        }
        String[] parentUserIds = new String[3];

        // Index errors are caught here and leave the unfilled slots null. Example: in a one-player
        // list the user is at index 0, the second branch reads index -1, and all three slots stay
        // null.
        try {
            if (userPosition == playerNames.length - 2) {
                parentUserIds[0] = playerPhotoUrls[userPosition - 1];
                parentUserIds[1] = playerPhotoUrls[userPosition];
                parentUserIds[2] = playerPhotoUrls[userPosition + 1];
            } else if (userPosition == playerNames.length - 1) {
                parentUserIds[0] = playerPhotoUrls[userPosition - 1];
                parentUserIds[1] = playerPhotoUrls[userPosition];
                parentUserIds[2] = playerPhotoUrls[userPosition - 2];
            } else {
                parentUserIds[0] = playerPhotoUrls[userPosition + 1];
                parentUserIds[1] = playerPhotoUrls[userPosition];
                parentUserIds[2] = playerPhotoUrls[userPosition + 2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View layout = inflater.inflate(R.layout.share_card, null, false);

        try {
            loadingDialog.show(getResources().getString(R.string.loading));
        } catch (Exception e) {
            gameSession.logError(e);
        }

        // userPosition is passed as the anchor, so the card is laid out around the user's own
        // entry.
        populateShareCards(layout, userPosition, parentUserIds, new C.ShareCompletionListener() {
            @Override
            public void onStringValue(String path) {
                profileBitmap = PreferenceManager.captureBitmap(layout);
                layout.setDrawingCacheEnabled(false);
                int[] location = new int[2];
                // The tapped view's screen location becomes the anchor point, and shareButton
                // supplies the anchor size; here the capture comes before positioning.
                view.getLocationOnScreen(location);
                positionSharePopup(shareButton, location[0], location[1], false);
                shareToSingleNetwork();
                try {
                    loadingDialog.stopAndHide();
                } catch (Exception e) {
                    gameSession.logError(e);
                }
            }
        });
    }

    /**
     * Choice callback from showResultDialog, and only answer 1 acts. If the leaderboard was opened
     * from a table and that screen's handler exists, the reply text goes there as message 502 and
     * this screen closes. Otherwise, for a non-win result (autoTriggered is the win flag),
     * sendLeaderboardShareRequest receives the profile's user id, provided a stored user id
     * exists.
     */
    private void sendShareResultToServer(String message, boolean autoTriggered, int answer) {

        if (answer == 1) {
            if (Leaderboard.isFromTable && Table_Screen.messageHandler != null) {
                Message msg = new Message();
                msg.what = 502;
                msg.obj = message;
                Table_Screen.messageHandler.sendMessage(msg);
                getActivity().finish();
                getActivity().overridePendingTransition(0, android.R.anim.slide_out_right);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    JSONObject pData = jsonObject.getJSONObject(gameSession.apiKeys.keyData);
                    String uId = pData.getString(gameSession.apiKeys.keyUserId);
                    // An empty stored user id skips the request.
                    if (PreferenceManager.getStoredUserId().length() > 0) {
                        if (!autoTriggered) {
                            sendLeaderboardShareRequest(uId);
                        }
                    }
                } catch (JSONException e) {
                    gameSession.logError(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the text for a profile result and shows a choice dialog. A non-zero win flag selects
     * the win text; otherwise the result type is compared with resultTypes[0] and resultTypes[1],
     * and if neither matches the message stays empty. In each text the token "123789" is replaced
     * by the amount, so 500 turns "won 123789" into "won 500". A missing key throws JSONException
     * to handleMessage, which logs it.
     */
    public void showResultDialog(String message) throws JSONException {
        JSONObject jsonObject = new JSONObject(message);
        JSONObject data = jsonObject.getJSONObject(gameSession.apiKeys.keyData);
        boolean type = data.getInt(gameSession.apiKeys.keyWinFlag) != 0;
        String dialogMessage = "";
        if (type) {
            dialogMessage = getResources().getString(R.string.win_amount_message).replace("123789", "" + data.get(gameSession.apiKeys.keyAmount)) + " " + getResources().getString(R.string.win_message_suffix);
        } else {
            if (data.get(gameSession.apiKeys.keyResultType).equals(gameSession.apiKeys.resultTypes[0])) {
                dialogMessage = getResources().getString(R.string.result_type_first_message).replace("123789", "" + data.get(gameSession.apiKeys.keyAmount));
            }
            if (data.get(gameSession.apiKeys.keyResultType).equals(gameSession.apiKeys.resultTypes[1])) {
                dialogMessage = getResources().getString(R.string.result_type_second_message).replace("123789", "" + data.get(gameSession.apiKeys.keyAmount));
            }
        }

        try {
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            gameSession.logError(e);
            e.printStackTrace();
        }
        // A win shows only the win button, with an empty second label; otherwise positive and
        // negative buttons are shown. The chosen button's int goes to sendShareResultToServer.
        gameSession.showChoiceDialog(getActivity(),
                getResources().getString(R.string.alert_title),
                dialogMessage,
                getResources().getString(type ? R.string.win_button : R.string.positive_button),
                !type ? getResources().getString(R.string.negative_button) : "",
                "",
                i -> sendShareResultToServer(message, type, i));
    }


    /**
     * Order matters here. rootView and loadingDialog must exist before setupViews, and setupViews,
     * which assigns playerList and the pinned row, must run before setupSharePopup, whose scroll
     * listener and popup code use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        setupViews();
        setupSharePopup();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pending messages are removed and the static reference is cleared, so replies arriving
        // after this are not delivered to views that are being destroyed.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        uiHandler = null;
        super.onDestroyView();
    }

    /**
     * Initialised with the instance, so it already exists when setupSharePopup attaches it in
     * onCreateView. It compares against the option fields at tap time, after they are assigned.
     * Each branch shares the last captured profileBitmap and sends the matching event, the same
     * calls as shareToSingleNetwork, and the popup stays open after a tap.
     */
    private final View.OnClickListener shareClickListener = view -> {
        if (view == facebookShare) {
            PreferenceManager.shareToFacebook(profileBitmap, gameSession.shareText, FacebookSdk.getApplicationContext());
            gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventFacebook, "");
        } else if (view == instagramShare) {
            PreferenceManager.shareToInstagram(profileBitmap, FacebookSdk.getApplicationContext());
            gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventInstagram, "");
        } else if (view == messengerShare) {
            PreferenceManager.shareToMessenger(profileBitmap, FacebookSdk.getApplicationContext());
            gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventMessenger, "");
        } else if (view == twitterShare) {
            PreferenceManager.shareToTwitter(profileBitmap, gameSession.shareText, FacebookSdk.getApplicationContext());
            gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventTwitter, "");
        } else if (view == whatsappShare) {
            PreferenceManager.shareToWhatsapp(profileBitmap, gameSession.shareText, FacebookSdk.getApplicationContext());
            gameSession.sendShareEvent(gameSession.apiKeys.eventTag, gameSession.apiKeys.eventCategory, gameSession.apiKeys.eventAction, gameSession.apiKeys.eventWhatsapp, "");
        }
    };
}
