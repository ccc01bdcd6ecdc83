package com.rensarix.com.widgit;

import android.app.Activity;
import android.text.TextUtils;

import com.rensarix.com.R;
import com.rensarix.com.bean.Property;

import java.util.List;

/**
 * Bottom popup listing the property companies with the current one marked. A tap reports the
 * chosen name; the caller closes the popup.
 */
public class PropertyPop extends ChoosePop<Property> {
    private PropertyChooseListener listener;

    public interface PropertyChooseListener {
        void propertyChoose(String property);
    }

    public PropertyPop(Activity activity, List<Property> data, String current, PropertyChooseListener listener) {
        super(activity, R.layout.pop_property);
        this.listener = listener;
        // A list not loaded yet (null) shows an empty popup.
        adapter.update(data);
        // Marks the current property, if it is in the list.
        if (data != null && !TextUtils.isEmpty(current)) {
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(current, data.get(i).getName())) {
                    adapter.select(i);
                    break;
                }
            }
        }
    }

    @Override
    protected String text(Property property) {
        return property.getName();
    }

    @Override
    protected void choose(Property property) {
        if (listener != null) {
            listener.propertyChoose(property.getName());
        }
    }
}
