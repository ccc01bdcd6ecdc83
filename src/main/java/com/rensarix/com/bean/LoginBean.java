package com.rensarix.com.bean;

/**
 * Result of the old password login (member/login). No member is read on the client.
 */
public class LoginBean {
}
