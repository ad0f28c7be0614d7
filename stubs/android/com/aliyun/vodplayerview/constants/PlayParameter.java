// Stand-in for the Aliyun player view's com.aliyun.vodplayerview.constants.PlayParameter: the kind of source to play
// ("localSource" for a URL or path, which is all this stand-in plays).
package com.aliyun.vodplayerview.constants;

public class PlayParameter {

    public static String PLAY_PARAM_TYPE = "localSource";
}
