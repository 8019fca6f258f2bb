/*
 * Formats the waist field by appending a '.' once two or six characters are typed. When three or
 * seven characters arrive without a trailing dot, one is placed before the last character. Which
 * mode applies is held in isbackClick on the fragment. The bust, chest and height watchers write
 * the same field, so a delete pressed in any of them affects the next change here.
 */
package com.lansano.eaudition.Fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

class WaistTextWatcher implements TextWatcher {
    final MyProfileDashboardFragment fragment;

    WaistTextWatcher(MyProfileDashboardFragment fragment) {
        this.fragment = fragment;

    }

    // Inserts a '.' separator while typing; delete/back keys switch to correction mode
    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Set again on each change. Returning false lets the field carry out the delete once the
        // flag is raised.
        MyProfileDashboardFragment.txt_Waist.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK)
            {
                fragment.isbackClick = true;
            }
            return false;
        });
        // Lengths 3 and 7 mean a slot has just been filled, so append mode is switched off before
        // the check below.
        if (charSequence.length() == 3 || charSequence.length() == 7) {

            fragment.isbackClick = true;
        }

        if (!fragment.isbackClick) {
            if ((charSequence.length() == 2) || (charSequence.length() == 6)) {

                // For example, '7','2' becomes '72.'. The nested call caused by setText sees
                // length 3 with the dot last and adds nothing.
                MyProfileDashboardFragment.txt_Waist.setText(MyProfileDashboardFragment.txt_Waist.getText() + ".");
                MyProfileDashboardFragment.txt_Waist.setSelection(MyProfileDashboardFragment.txt_Waist.getText().length());
            }

        } else {
            if ((charSequence.length() == 3) || (charSequence.length() == 7)) {

                // A last character other than '.' at length 3 or 7, such as '725' entered at once,
                // gives '72.5'.
                if (!".".equals(MyProfileDashboardFragment.txt_Waist.getText().toString().
                        substring(MyProfileDashboardFragment.txt_Waist.getText().toString().length() - 1, MyProfileDashboardFragment.txt_Waist.getText().toString().length()))) {
                    MyProfileDashboardFragment.txt_Waist.setText(MyProfileDashboardFragment.txt_Waist.getText().toString().substring(0, MyProfileDashboardFragment.txt_Waist.getText().toString().length() - 1) + "." + MyProfileDashboardFragment.txt_Waist.getText().toString().
                            substring(MyProfileDashboardFragment.txt_Waist.getText().toString().length() - 1, MyProfileDashboardFragment.txt_Waist.getText().toString().length()));
                    MyProfileDashboardFragment.txt_Waist.setSelection(MyProfileDashboardFragment.txt_Waist.getText().length());
                }
            } else {
                // Other lengths clear the flag. Deleting '72.' to '72' lands here rather than
                // appending, and afterwards typing appends dots again.
                fragment.isbackClick = false;
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
