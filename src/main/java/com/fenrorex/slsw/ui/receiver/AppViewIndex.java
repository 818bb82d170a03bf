/*
 * Integer screen ids that push messages carry as appViewId. PushUtil switches on these constants
 * to choose which activity or MainActivity view to open, and the values run from 0 to 12.
 */
package com.fenrorex.slsw.ui.receiver;

public class AppViewIndex {
    public static final int LoginActivity = 0;
    /**
     * One routing path opens MainActivity with showFragement 0 for this id, while the other adds a
     * CallLog extra instead.
     */
    public static final int CallRecordFragment = 1;
    public static final int HistoryOrderActivity = 2;
    public static final int OrderManageActivity = 3;
    public static final int OrderDetailActivity = 4;
    public static final int MineActivity = 5;
    public static final int MineInfoActivity = 6;
    public static final int MineCommentActivity = 7;
    public static final int MineInfoMessageCenterActivity = 8;
    public static final int AccountManageActivity = 9;
    public static final int ApplyCentificationActivity = 10;
    public static final int MineServiceInfoActivity = 11;
    public static final int Scramble = 12;//进入抢单详情(PushInfo中会拼入信息)

}
