package com.rensarix.com.ui.other.adapter;

/**
 * One rating row of the evaluation form: the form key, the chosen value (0, 1 or 2) and the label.
 */
public class OrderEvaluateDataBean {
    private String key;
    private int value;
    private String name;

    public OrderEvaluateDataBean(String key, int value, String name) {
        this.key = key;
        this.value = value;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
