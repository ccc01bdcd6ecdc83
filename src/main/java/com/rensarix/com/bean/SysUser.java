package com.rensarix.com.bean;

/**
 * 系统用户 (courier or staff) attached to an order. No member is read on the client.
 */
public class SysUser {
}
