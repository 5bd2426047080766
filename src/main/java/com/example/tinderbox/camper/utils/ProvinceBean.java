/*
 * Wraps a province name for the pickerview library's OptionsPickerView, which shows the text
 * getPickerViewText returns, here the name unchanged.
 */
package com.example.tinderbox.camper.utils;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * A province of the region picker, shown by its name.
 */
public class ProvinceBean implements OptionsPickerView.PickerViewData {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
