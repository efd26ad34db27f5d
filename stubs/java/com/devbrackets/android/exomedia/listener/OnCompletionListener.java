// Stand-in for ExoMedia's OnCompletionListener (the library is not served), written from its
// caller here, BlackCreationVideoPlayActivity.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
