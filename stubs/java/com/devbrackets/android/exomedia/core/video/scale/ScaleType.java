// Stand-in for ExoMedia's ScaleType (the library is not served), written from its one caller here,
// BlackCreationVideoPlayActivity.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    FIT_XY
}
