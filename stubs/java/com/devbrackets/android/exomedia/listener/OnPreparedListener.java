// Stand-in for ExoMedia's OnPreparedListener (the library is not served), written from its caller
// here, BlackCreationVideoPlayActivity.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
