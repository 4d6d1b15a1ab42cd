/*
 * Declares how values are applied to, reset on and set on a YouTubePlayer, with one method for
 * each value and the player always as the first argument.
 */
package app.ui.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;


public interface AttributeSetter {

    void apply(YouTubePlayer view);

    void reset(YouTubePlayer view);

    void setOpacity(YouTubePlayer view, float opacity);

    /**
     * The parameter named background is typed as the library's PlaybackRate constant. Likewise,
     * setBorder takes PlayerError, setFont takes PlayerState and setShadow takes PlaybackQuality.
     */
    void setBackground(YouTubePlayer view, PlaybackRate background);

    void setName(YouTubePlayer view, String name);

    void setBorder(YouTubePlayer view, PlayerError border);

    void setWidth(YouTubePlayer view, float width);

    void setHeight(YouTubePlayer view, float height);

    void setFont(YouTubePlayer view, PlayerState font);

    void setShadow(YouTubePlayer view, PlaybackQuality shadow);
}
