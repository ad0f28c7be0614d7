// Stand-in for the Aliyun player SDK's com.alivc.player.AliyunErrorCode: the error codes the player reports.
package com.alivc.player;

public enum AliyunErrorCode {
    /** No input file to play. */
    ALIVC_ERROR_NO_INPUTFILE(4003),
    /** The media could not be opened or played. */
    ALIVC_ERROR_UNKNOWN(4400);

    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
