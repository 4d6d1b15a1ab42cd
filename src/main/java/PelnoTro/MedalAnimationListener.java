/*
 * Connects one medal's scale animation to a HackedMedalView. Each event is passed to the view's
 * current MedalListener, if one is set, and the end event then checks the medal's box.
 */
package PelnoTro;

import android.view.animation.Animation;
import android.widget.CheckBox;

class MedalAnimationListener implements Animation.AnimationListener {

    final CheckBox checkBox;
    final HackedMedalView medalView;

    MedalAnimationListener(HackedMedalView medalView, CheckBox checkBox) {
        this.medalView=medalView;
        this.checkBox=checkBox;
    }


    @Override
    public void onAnimationEnd(Animation animation) {

        if (medalView.getHackedMedalViewListner()!=null){
            medalView.getHackedMedalViewListner().onEnd(animation);
        }

        // The box is checked after the listener's onEnd returns, so onEnd still sees it unchecked.
        checkBox.setChecked(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

        if (medalView.getHackedMedalViewListner()!=null) {
            medalView.getHackedMedalViewListner().onRepeat(animation);
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {

        if (medalView.getHackedMedalViewListner()!=null) {
            medalView.getHackedMedalViewListner().onStart(animation);
        }

    }
}
