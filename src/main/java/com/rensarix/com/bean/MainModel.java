package com.rensarix.com.bean;

/**
 * Payload of MainView.getDataSuccess; the main screen loads nothing into it yet.
 */
public class MainModel {
}
