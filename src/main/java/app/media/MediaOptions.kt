/*
 * Holds audio and video settings for a media session in private mutable fields and exposes them
 * through getters. Callers use the setters to configure it before reading values back. The flag
 * setters take no argument and can only switch their option on. setEglContext records that a
 * context was supplied even when the context is null.
 */
package app.media

import android.media.AudioAttributes
import org.webrtc.EglBase
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory

class MediaOptions {

    enum class AudioCodec {
        OPUS
    }

    enum class VideoCodec {
        H264, VP8, VP9, AV1
    }

    companion object

    fun getHardwareAcceleration(): Boolean {
        return hardwareAcceleration
    }

    private var hardwareAcceleration: Boolean = false
    private var noiseSuppression: Boolean = false
    private var echoCancellation: Boolean = false
    private var autoGainControl: Boolean = false
    private var highPassFilter: Boolean = false
    private var videoDecoderFactory: VideoDecoderFactory? = null
    private var videoEncoderFactory: VideoEncoderFactory? = null
    private var eglContext: EglBase.Context? = null
    private var sharedEglContext: EglBase.Context? = null

    /**
     * Becomes true on any setEglContext call, so an explicitly passed null can be told apart from
     * the default null.
     */
    private var eglContextSet = false
    private var aecEnabled: Boolean = true
    private var nsEnabled: Boolean = true
    private var typingDetection = true
    private var recordingEnabled = true
    private var highPassEnabled = true
    private var dtxEnabled = true
    private var aecActive = true
    private var nsActive = true

    private var audioChannels: Int = 1
    private var maxVideoFps: Int = 2

    private var audioCodec: AudioCodec = AudioCodec.OPUS
    private var videoCodec: VideoCodec = VideoCodec.H264
    private var audioAttributes: AudioAttributes? = null

    /**
     * Has no off switch: after one call, autoGainControl stays true for the life of this object.
     */
    fun setAutoGainControl() {
        this.autoGainControl = true
    }

    fun setHighPassFilter() {
        this.highPassFilter = true
    }

    /**
     * The flag is set before the context is stored, and a null argument still counts as set.
     */
    fun setEglContext(context: EglBase.Context?) {
        this.eglContextSet = true
        this.eglContext = context
    }

    /**
     * Stores any Int, including zero or negative channel counts, without validation.
     */
    fun setAudioChannels(value: Int) {
        audioChannels = value
    }

    fun getAudioAttributes() = audioAttributes
    fun getAudioChannels() = audioChannels
    fun getMaxVideoFps() = maxVideoFps
    fun getAecEnabled() = aecEnabled
    fun getNsEnabled() = nsEnabled
    fun getEchoCancellation() = echoCancellation;
    fun getNoiseSuppression() = noiseSuppression
    fun getVideoCodec() = videoCodec
    fun getEglContext() = eglContext
    fun getVideoDecoderFactory() = videoDecoderFactory
    fun getVideoEncoderFactory() = videoEncoderFactory
    fun getSharedEglContext() = sharedEglContext

}
