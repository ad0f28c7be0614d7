// Stand-in for the Aliyun player SDK's com.alivc.player.VcPlayerLog: the player's logging (this stand-in logs nothing).
package com.alivc.player;

public class VcPlayerLog {

    public static void disableLog() {
    }
}
