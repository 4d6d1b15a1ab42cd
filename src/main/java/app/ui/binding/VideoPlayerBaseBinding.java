/*
 * Holds final references to a video layout's root ConstraintLayout, a thumbnail ImageView and a
 * YouTubePlayerView. The constructor forwards the component, root and count to ViewDataBinding and
 * stores the three views. A concrete binding locates them and passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView thumbnailImage;

    public final YouTubePlayerView playerView;

    protected VideoPlayerBaseBinding(Object component,
                                     View root,
                                     int viewCount,
                                     ConstraintLayout rootLayout,
                                     ImageView thumbnailImage,
                                     YouTubePlayerView playerView) {

        super(component, root, viewCount);

        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        this.playerView = playerView;
    }
}
