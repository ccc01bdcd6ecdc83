/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): an item
 * of an OptionsPickerView list that supplies its own text; other items are shown with toString().
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
