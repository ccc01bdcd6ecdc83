/*
 * Renders String key and value pairs in four regions: a single title pair, a single center title
 * pair, and ordered lists of pairs for the center and bottom.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

import java.util.AbstractMap;
import java.util.List;

public interface ChargeDetailView extends BaseView {
    void showTitle(AbstractMap.SimpleEntry<String, String> title);

    void showCenterTitle(AbstractMap.SimpleEntry<String, String> title);

    /**
     * A List of entries rather than a Map keeps the given order and allows repeated keys.
     */
    void showCenter(List<AbstractMap.SimpleEntry<String, String>> center);

    void showBottom(List<AbstractMap.SimpleEntry<String, String>> bottom);
}
