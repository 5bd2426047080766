/*
 * Single-column picker. The Builder stores the list, the preselected index, the title and the
 * listener. create builds a non-looping LoopView at that index and passes it to PickerDialog with
 * two callbacks. On sure, the wheel's current index picks the string from the same list object, so
 * that list must not change while the dialog is open; cancel goes to the listener's onCancel.
 */
package com.example.tinderbox.camper.ui.mypicker;

import android.content.Context;

import java.util.List;

/**
 * One wheel over a list of strings; 确定 hands the chosen string and its position to the listener.
 */
public class DataPickerDialog extends PickerDialog {

    private DataPickerDialog(Context context, String title, Runnable onSure, Runnable onCancel, LoopView wheel) {
        super(context, title, onSure, onCancel, wheel);
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int position);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private List<String> data;
        /**
         * Index into data; it stays 0, the first entry, unless setSelection is called.
         */
        private int selection;
        private String title;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            LoopView wheel = new LoopView(context);
            wheel.setNotLoop();
            wheel.setArrayList(data);
            wheel.setPosition(selection);
            // The listener must be set before create: listener::onCancel takes the listener at
            // this moment and throws if it is null.
            return new DataPickerDialog(context, title, () -> {
                int position = wheel.getSelectedItem();
                listener.onDataSelected(data.get(position), position);
            }, listener::onCancel, wheel);
        }
    }
}
