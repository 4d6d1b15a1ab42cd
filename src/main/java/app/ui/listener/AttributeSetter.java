package app.ui.listener;

import player.PlaybackRate;
import player.VideoQuality;
import player.PlayerError;
import player.PlayerState;
import player.PlayerBridge;

/**
 * Every method takes the PlayerBridge it acts on as its first argument, followed by the value to
 * apply.
 */
public interface AttributeSetter {

    void apply(PlayerBridge view);

    void reset(PlayerBridge view);

    void setOpacity(PlayerBridge view, float opacity);

    void setBackground(PlayerBridge view, PlaybackRate background);

    void setName(PlayerBridge view, String name);

    void setBorder(PlayerBridge view, PlayerError border);

    void setWidth(PlayerBridge view, float width);

    void setHeight(PlayerBridge view, float height);

    void setFont(PlayerBridge view, PlayerState font);

    void setShadow(PlayerBridge view, VideoQuality shadow);
}
