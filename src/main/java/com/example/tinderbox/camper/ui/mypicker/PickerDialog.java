/*
 * Builds a full-width dialog anchored to the bottom of the screen from dialog_picker, and lays the
 * given LoopViews side by side in ll_wheels. The cancel and sure texts both dismiss the dialog and
 * then run their callback. Both callbacks run only after dismiss, and the wheels still hold their
 * selections for onSure to read.
 */
package com.example.tinderbox.camper.ui.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tinderbox.camper.R;

/**
 * Bottom dialog shared by the pickers: a bar with a cancel text on the left and 确定 on the right,
 * over a row of wheels of equal width.
 */
class PickerDialog extends Dialog {

    PickerDialog(Context context, String cancelText, Runnable onSure, Runnable onCancel, LoopView... wheels) {
        super(context, R.style.dialog_bottom_full);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_picker, null);
        LinearLayout row = (LinearLayout) view.findViewById(R.id.ll_wheels);
        for (LoopView wheel : wheels) {
            // A width of 0 with weight 1 splits the row evenly; three wheels each get a third.
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // A null cancelText keeps the text set in the layout.
        if (cancelText != null) {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(v -> {
            dismiss();
            // onCancel is run without a null check, so callers must pass one; TimePickerDialog
            // passes an empty lambda.
            onCancel.run();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            onSure.run();
        });
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width lets the bottom dialog span the screen, and WRAP_CONTENT lets it take
        // only the wheels' height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.share_animation);
    }
}
