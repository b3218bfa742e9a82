/*
 * An empty implementation of ExoPlayer's AudioRendererEventListener; it adds no behaviour of its
 * own.
 */
package com.norbenor.utils;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public class SpeedChangingAudioProcessor implements AudioRendererEventListener {
}
