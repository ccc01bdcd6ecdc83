/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): a
 * picker with one column (setPicker(list)) or two linked columns (setPicker(list, sublists), the
 * second column showing the sublist of the item selected in the first). returnData(), or 确定 in
 * the default title bar, calls onOptionsSelect with the selected indexes.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener selectListener;
    private WheelView wheel1;
    private WheelView wheel2;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.options);
        this.selectListener = builder.selectListener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, final List<List<T>> options2Items) {
        removeWheels();
        wheel1 = addWheel(labelAt(0));
        wheel1.setItems(texts(options1Items));
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = addWheel(labelAt(1));
            if (!options2Items.isEmpty()) {
                wheel2.setItems(texts(options2Items.get(0)));
            }
            wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // The second column follows the first one's selection.
                    wheel2.setItems(texts(options2Items.get(index)));
                }
            });
        }
    }

    private List<String> texts(List<T> items) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item));
        }
        return texts;
    }

    @Override
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getCurrentItem(),
                    wheel2 == null ? 0 : wheel2.getCurrentItem(), 0, contentView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        private final PickerOptions options = new PickerOptions();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        /** Replaces the title bar with the caller's layout, handed to customListener once inflated. */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            options.layoutRes = res;
            options.customListener = customListener;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            options.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            options.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            options.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            options.cancelColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            options.textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            options.textColorOut = color;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
