/*
 * Holds a settings screen's views as public final fields: text views for titles, amounts, chips,
 * coins and labels, images, frames, seven rows, two SeekBar fields and toggle controls. A subclass
 * passes the located views to the protected constructor, which forwards the binding component,
 * root view and observable-field count to ViewDataBinding and stores each view. The fields from
 * bonusAmountText to progressBar receive no argument of their own. The constructor makes each one
 * another name for a view already stored under an earlier field, so both names reach the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GameSettingsBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final ImageView iconImage;
    public final ImageView avatarImage;
    public final FrameLayout contentFrame;
    public final FrameLayout bannerFrame;
    public final LinearLayout footerLayout;
    public final TextView valueText;
    public final TextView amountText;
    public final TextView countText;
    public final TextView rankText;
    public final TextView scoreText;
    public final TextView levelText;
    public final TextView priceText;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView nameText;
    public final TextView statusText;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final TextView hintText;
    public final ImageView checkImage;
    public final ImageView arrowImage;
    public final ImageView starImage;
    public final ImageView closeImage;
    public final ImageView playImage;
    public final ImageView pauseImage;
    public final TextView captionText;
    public final TextView footnoteText;
    public final FrameLayout overlayFrame;
    /**
     * listLayout is typed TextView, like its parameter, so only TextView methods are available
     * through it.
     */
    public final TextView listLayout;
    public final TextView tagText;
    public final TextView bonusText;
    public final TextView coinText;
    public final TextView chipText;
    public final TextView goldText;
    public final TextView balanceText;
    public final TextView winText;
    /**
     * volumeSeekBar is the only SeekBar argument; progressBar is later pointed at this same
     * widget.
     */
    public final SeekBar volumeSeekBar;
    public final ImageView soundImage;
    public final ImageView musicImage;
    public final FrameLayout dialogFrame;
    public final LinearLayout settingsLayout;
    public final TextView soundLabel;
    public final TextView musicLabel;
    public final TextView vibrateLabel;
    public final TextView notifyLabel;
    public final LinearLayout toggleLayout;
    public final ImageView toggleImage;
    public final TextView toggleText;
    public final TextView resetText;
    public final TextView logoutText;
    public final FrameLayout headerFrame;
    public final TextView titleLabel;
    public final TextView subLabel;
    public final TextView noteText;
    public final TextView detailText;
    public final TextView infoText;
    public final TextView extraText;
    public final TextView extraTwoText;
    /**
     * From here to the end, each field shares a view object with an earlier field instead of
     * taking its own constructor argument.
     */
    public final TextView bonusAmountText;
    public final TextView bonusChipsText;
    public final TextView bonusCoinsText;
    public final ImageView bonusIcon;
    public final TextView chipsText;
    public final TextView chipsTotalText;
    public final TextView coinsText;
    public final TextView coinsTotalText;
    public final TextView headlineText;
    public final TextView noteLabel;
    public final TextView priceLabel;
    public final ImageView smallIcon;
    public final TextView totalAmountText;
    public final SeekBar progressBar;

    /**
     * Takes the binding component, root view and observable-field count, followed by one view per
     * field up to extraTwoText, in the order the fields are declared. Many neighbours share a
     * type, so a misplaced argument still compiles but stores the wrong view.
     */
    protected GameSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, TextView descriptionText, ImageView iconImage, ImageView avatarImage, FrameLayout contentFrame, FrameLayout bannerFrame, LinearLayout footerLayout, TextView valueText, TextView amountText, TextView countText, TextView rankText, TextView scoreText, TextView levelText, TextView priceText, TextView timeText, TextView dateText, TextView nameText, TextView statusText, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven, TextView hintText, ImageView checkImage, ImageView arrowImage, ImageView starImage, ImageView closeImage, ImageView playImage, ImageView pauseImage, TextView captionText, TextView footnoteText, FrameLayout overlayFrame, TextView listLayout, TextView tagText, TextView bonusText, TextView coinText, TextView chipText, TextView goldText, TextView balanceText, TextView winText, SeekBar volumeSeekBar, ImageView soundImage, ImageView musicImage, FrameLayout dialogFrame, LinearLayout settingsLayout, TextView soundLabel, TextView musicLabel, TextView vibrateLabel, TextView notifyLabel, LinearLayout toggleLayout, ImageView toggleImage, TextView toggleText, TextView resetText, TextView logoutText, FrameLayout headerFrame, TextView titleLabel, TextView subLabel, TextView noteText, TextView detailText, TextView infoText, TextView extraText, TextView extraTwoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.contentFrame = contentFrame;
        this.bannerFrame = bannerFrame;
        this.footerLayout = footerLayout;
        this.valueText = valueText;
        this.amountText = amountText;
        this.countText = countText;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.levelText = levelText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.hintText = hintText;
        this.checkImage = checkImage;
        this.arrowImage = arrowImage;
        this.starImage = starImage;
        this.closeImage = closeImage;
        this.playImage = playImage;
        this.pauseImage = pauseImage;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.overlayFrame = overlayFrame;
        this.listLayout = listLayout;
        this.tagText = tagText;
        this.bonusText = bonusText;
        this.coinText = coinText;
        this.chipText = chipText;
        this.goldText = goldText;
        this.balanceText = balanceText;
        this.winText = winText;
        this.volumeSeekBar = volumeSeekBar;
        this.soundImage = soundImage;
        this.musicImage = musicImage;
        this.dialogFrame = dialogFrame;
        this.settingsLayout = settingsLayout;
        this.soundLabel = soundLabel;
        this.musicLabel = musicLabel;
        this.vibrateLabel = vibrateLabel;
        this.notifyLabel = notifyLabel;
        this.toggleLayout = toggleLayout;
        this.toggleImage = toggleImage;
        this.toggleText = toggleText;
        this.resetText = resetText;
        this.logoutText = logoutText;
        this.headerFrame = headerFrame;
        this.titleLabel = titleLabel;
        this.subLabel = subLabel;
        this.noteText = noteText;
        this.detailText = detailText;
        this.infoText = infoText;
        this.extraText = extraText;
        this.extraTwoText = extraTwoText;
        // The alias fields are set from the parameters, so each points at the object passed in.
        // bonusAmountText and titleText name one TextView, so setting text through either changes
        // the same view, and a null titleText leaves both null.
        this.bonusAmountText = titleText;
        this.bonusChipsText = priceText;
        this.bonusCoinsText = dateText;
        // bonusIcon is the same ImageView as avatarImage, so an image or visibility set through
        // one shows under the other.
        this.bonusIcon = avatarImage;
        // chipsText and chipsTotalText reuse nameText and statusText, so a change to these views'
        // text or visibility shows under both names.
        this.chipsText = nameText;
        this.chipsTotalText = statusText;
        // coinsText is hintText, and coinsTotalText on the next line is captionText.
        this.coinsText = hintText;
        this.coinsTotalText = captionText;
        // headlineText, noteLabel and priceLabel reuse bonusText, coinText and winText
        // respectively.
        this.headlineText = bonusText;
        this.noteLabel = coinText;
        this.priceLabel = winText;
        // smallIcon is playImage, so hiding either hides the one shared image.
        this.smallIcon = playImage;
        this.totalAmountText = logoutText;
        // progressBar and volumeSeekBar are one SeekBar. A change listener set through one name
        // replaces any set through the other, and progress set through either is the same value.
        this.progressBar = volumeSeekBar;
    }
}
