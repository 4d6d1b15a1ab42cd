package live.videosdk.rtc.android.listeners;

import org.webrtc.VideoFrame;

/**
 * Interface for processing captured video frames.
 */
public interface VideoFrameProcessor {
    /**
     * Called after a video frame has been captured.
     *
     * @param frame The captured {@link VideoFrame}.
     * @return The processed frame to be passed down the pipeline.
     */
    VideoFrame onFrameCaptured(VideoFrame frame);
}
