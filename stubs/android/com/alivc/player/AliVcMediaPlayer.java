// Stand-in for the Aliyun player SDK's com.alivc.player.AliVcMediaPlayer: its one-time set-up (nothing to set up here).
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {

    public static void init(Context context) {
    }
}
