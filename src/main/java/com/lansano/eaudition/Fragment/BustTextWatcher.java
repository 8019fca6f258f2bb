/*
 * Formats the bust field as it is typed, adding a '.' when the text reaches two or six characters.
 * When three or seven characters arrive without a trailing dot, it inserts one before the last
 * character. The fragment's isbackClick flag picks between these two modes. It is raised by the
 * delete or back key and by the slot lengths, and cleared at any other length.
 */
package com.lansano.eaudition.Fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

class BustTextWatcher implements TextWatcher {
    final MyProfileDashboardFragment fragment;

    BustTextWatcher(MyProfileDashboardFragment fragment) {
        this.fragment = fragment;

    }

    // Inserts a '.' separator while typing; delete/back keys switch to correction mode
    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The listener is installed again on every change. Returning false lets the field still
        // handle the key, so the flag is raised and the deletion still takes place.
        MyProfileDashboardFragment.txt_Bust.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.isbackClick = true;
            }
            return false;
        });
        if (charSequence.length() == 3 || charSequence.length() == 7) {
            fragment.isbackClick = true;
        }

        if (!fragment.isbackClick) {
            if ((charSequence.length() == 2) || (charSequence.length() == 6)) {

                // Example: typing '3' then '4' makes the text '34.'. setText calls this method
                // again with length 3, which raises the flag and finds the dot already last, so
                // nothing more is added.
                MyProfileDashboardFragment.txt_Bust.setText(MyProfileDashboardFragment.txt_Bust.getText() + ".");
                MyProfileDashboardFragment.txt_Bust.setSelection(MyProfileDashboardFragment.txt_Bust.getText().length());
            }
        } else {
            if ((charSequence.length() == 3) || (charSequence.length() == 7)) {

                // Only lengths 3 or 7 reach this point, so the text is never empty when its last
                // character is taken. A pasted '345' becomes '34.5'.
                if (!".".equals(MyProfileDashboardFragment.txt_Bust.getText().toString().
                        substring(MyProfileDashboardFragment.txt_Bust.getText().toString().length() - 1, MyProfileDashboardFragment.txt_Bust.getText().toString().length()))) {
                    MyProfileDashboardFragment.txt_Bust.setText(MyProfileDashboardFragment.txt_Bust.getText().toString().substring(0, MyProfileDashboardFragment.txt_Bust.getText().toString().length() - 1) + "." + MyProfileDashboardFragment.txt_Bust.getText().toString().
                            substring(MyProfileDashboardFragment.txt_Bust.getText().toString().length() - 1, MyProfileDashboardFragment.txt_Bust.getText().toString().length()));

                    MyProfileDashboardFragment.txt_Bust.setSelection(MyProfileDashboardFragment.txt_Bust.getText().length());

                }
            } else {
                // Deleting '34.' to '34' reaches this branch with the flag raised, so no dot is
                // appended. Clearing the flag here restores append mode for later lengths.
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
