/*
 * Non-final codes 0 to 2 for Send_Answer, Send_Commit and Send_Replay_Commit.
 */
package com.renvovel.student.common.constants;

public class SendType {

    public static int Send_Commit = 1;
    public static int Send_Answer = 0;
    public static int Send_Replay_Commit = 2;
}
