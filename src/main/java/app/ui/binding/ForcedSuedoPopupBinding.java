/*
 * Holds references to the popup's images, progress bar and embedded YouTube player view, plus a
 * ForcedSuedoPopupData model that a concrete subclass stores through the abstract setModel. The
 * view fields are final and fixed at construction, while the model field stays replaceable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.miraria.model.ForcedSuedoPopupData;

public abstract class ForcedSuedoPopupBinding extends ViewDataBinding {
    protected ForcedSuedoPopupData model;
    public final ImageView topImage;
    public final ImageView middleImage;
    public final ImageView bottomImage;
    public final ProgressBar progressBar;
    public final ImageView closeImage;
    public final YouTubePlayerView videoPlayer;

    protected ForcedSuedoPopupBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ProgressBar progressBar2, ImageView imageView4, YouTubePlayerView youTubePlayerView) {
        super(obj, view, i);
        this.topImage = imageView;
        this.middleImage = imageView2;
        this.bottomImage = imageView3;
        this.progressBar = progressBar2;
        this.closeImage = imageView4;
        this.videoPlayer = youTubePlayerView;
    }

    public abstract void setModel(ForcedSuedoPopupData forcedSuedoPopupData);
}
