/*
 * Moves focus across four one-digit OTP fields as text changes: one character jumps to the next
 * field, and an emptied field jumps back to the previous one. One instance is attached per field.
 * The view passed in identifies which field it watches, and the array must hold the four fields in
 * order at indexes 0 to 3.
 */
package com.belretra.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.belretra.android.R;

public class OtpTextWatcher implements TextWatcher {
    private final View view;
    private final EditText[] editText;

    public OtpTextWatcher(View view, EditText[] editText) {
        this.editText = editText;
        this.view = view;

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // The first field never moves back and the fourth never moves forward, so every index
        // stays between 0 and 3.
        switch (view.getId()) {
            case R.id.et_otp_digit_1:
                if (text.length() == 1) {
                    editText[1].requestFocus();
                }
                break;
            case R.id.et_otp_digit_2:
                if (text.length() == 1) {
                    editText[2].requestFocus();
                } else if (text.length() == 0) {
                    editText[0].requestFocus();
                }
                break;
            case R.id.et_otp_digit_3:
                if (text.length() == 1) {
                    editText[3].requestFocus();
                } else if (text.length() == 0) {
                    editText[1].requestFocus();
                }
                break;

            case R.id.et_otp_digit_4:
                if (text.length() == 0) {
                    editText[2].requestFocus();
                }
                break;


        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
