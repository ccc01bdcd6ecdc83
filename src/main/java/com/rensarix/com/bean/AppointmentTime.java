package com.rensarix.com.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 预约时间: a pickup day ("yyyy-MM-dd") or a time slot ("HH:mm~HH:mm"). The picker shows value.
 */
public class AppointmentTime implements IPickerViewData {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Same as setValue, returning this for chaining.
     */
    public AppointmentTime setV(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String getPickerViewText() {
        return value;
    }
}
