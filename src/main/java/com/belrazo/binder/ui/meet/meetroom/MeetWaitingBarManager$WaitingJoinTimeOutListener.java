/*
 * One-method callback interface, waitingJoinTimeOut, taking no arguments and returning nothing.
 */
package com.belrazo.binder.ui.meet.meetroom;

public interface MeetWaitingBarManager$WaitingJoinTimeOutListener {
    public void waitingJoinTimeOut();
}
