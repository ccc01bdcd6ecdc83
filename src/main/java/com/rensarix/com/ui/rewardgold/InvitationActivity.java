package com.rensarix.com.ui.rewardgold;

/**
 * 邀请好友
 **/
public class InvitationActivity {
}
