/*
 * Adds a '.' to the chest field after the second and sixth typed characters, and puts one before
 * the last character when the text jumps to three or seven characters without one. The mode comes
 * from isbackClick, a single field on the fragment that the bust, height and waist watchers also
 * set. So a delete pressed in one of those fields can stop the next dot being appended here: the
 * flag is still raised at length two, and that call only clears it.
 */
package com.lansano.eaudition.Fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

class ChestTextWatcher implements TextWatcher {
    final MyProfileDashboardFragment fragment;

    ChestTextWatcher(MyProfileDashboardFragment fragment) {
        this.fragment = fragment;

    }

    // Inserts a '.' separator while typing; delete/back keys switch to correction mode
    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Set again on each change. Returning false leaves the key to the field's own handling
        // after the flag is raised.
        MyProfileDashboardFragment.txt_Chest.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.isbackClick = true;
            }
            return false;
        });
        // Lengths 3 and 7 mean a separator slot has just been filled, whether by the appended dot
        // or by a digit, so append mode is turned off.
        if (charSequence.length() == 3 || charSequence.length() == 7) {

            fragment.isbackClick = true;
        }

        if (!fragment.isbackClick) {
            if ((charSequence.length() == 2) || (charSequence.length() == 6)) {

                // For example, '86' becomes '86.'. The nested call from setText sees length 3 with
                // a dot at the end and changes nothing.
                MyProfileDashboardFragment.txt_Chest.setText(MyProfileDashboardFragment.txt_Chest.getText() + ".");
                MyProfileDashboardFragment.txt_Chest.setSelection(MyProfileDashboardFragment.txt_Chest.getText().length());
            }

        } else {
            if ((charSequence.length() == 3) || (charSequence.length() == 7)) {

                // If the last of three or seven characters is not a dot, such as '865' arriving at
                // once, the text becomes '86.5'.
                if (!".".equals(MyProfileDashboardFragment.txt_Chest.getText().toString().
                        substring(MyProfileDashboardFragment.txt_Chest.getText().toString().length() - 1, MyProfileDashboardFragment.txt_Chest.getText().toString().length()))) {
                    MyProfileDashboardFragment.txt_Chest.setText(MyProfileDashboardFragment.txt_Chest.getText().toString().substring(0, MyProfileDashboardFragment.txt_Chest.getText().toString().length() - 1) + "." + MyProfileDashboardFragment.txt_Chest.getText().toString().
                            substring(MyProfileDashboardFragment.txt_Chest.getText().toString().length() - 1, MyProfileDashboardFragment.txt_Chest.getText().toString().length()));
                    MyProfileDashboardFragment.txt_Chest.setSelection(MyProfileDashboardFragment.txt_Chest.getText().length());

                }
            } else {
                // Any length other than 3 or 7 clears the flag. After a deletion back to two
                // characters, this is the path taken instead of appending a dot.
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
