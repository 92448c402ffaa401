/*
 * Shows a consent dialog built from alert_dialog_addmob that asks whether ads may be personalised,
 * and reports the answer to a TwoButtonDialogListener. A separate static call, setnpa, records a
 * non-personalised choice in the Ad_Global preferences. The dialog never writes preferences
 * itself, so setnpa is the only writer of "npa" here.
 */
package com.beldarex.message;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Ad_Global {
    /**
     * The preferences that keep the ad consent answer under "npa": true for non-personalised ads.
     */
    public static final String PREFS = "Ad_Global";

    public Ad_Global(){

    }

    /**
     * commit() writes synchronously and only ever stores true; nothing here sets "npa" back to
     * false.
     */
    public static void setnpa(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("npa", true).commit();
    }

    @SuppressLint("ResourceType")
    public static void showPersonalizeDialog(final boolean b, Context ctx, String title,
                                             String data1, String data2, final String data3, final TwoButtonDialogListener twoButtonDialogListener) {

        final Dialog dialog = new Dialog(ctx);
        dialog.setContentView(R.layout.alert_dialog_addmob);
        // With cancel disabled, back presses and outside touches do nothing, so only the two
        // buttons close the dialog.
        dialog.setCancelable(false);
        // Removes the default window background so only the layout's own views are drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtDesc1 = dialog.findViewById(R.id.txtDesc1);
        TextView txtDesc2 = dialog.findViewById(R.id.txtDesc2);
        TextView txtDesc3 = dialog.findViewById(R.id.txtDesc3);
        RadioButton radioPersonalized = dialog.findViewById(R.id.radioPersonalized);
        RadioButton radioNonPersonalized = dialog.findViewById(R.id.radioNonPersonalized);
        final RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);

        txtTitle.setText(title);
        txtDesc1.setText(data1);
        txtDesc2.setText(data2);
        txtDesc3.setText(data3);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before onCancel runs.
                dialog.dismiss();
                twoButtonDialogListener.onCancel();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Anything other than the personalised button being checked counts as
                    // non-personalised, including no selection at all (id -1).
                    if (radioGroup.getCheckedRadioButtonId() == R.id.radioPersonalized) {
                        twoButtonDialogListener.onOk(true);
                    } else {
                        twoButtonDialogListener.onOk(false);
                    }
                    // Dismiss comes after the callback; if onOk throws, the catch only logs it and
                    // the dialog stays open.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A failure to show is only logged, and then neither listener method is ever called.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
