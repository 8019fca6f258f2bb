/*
 * Formats the height field, which takes one leading character before its first dot. A '.' is
 * appended at lengths one and six, and one is inserted before the last character when two or seven
 * characters arrive without it. The fragment's shared isbackClick flag selects the mode: it is
 * raised by the delete or back key and at lengths two and seven, and cleared at other lengths.
 */
package com.lansano.eaudition.Fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

class HeightTextWatcher implements TextWatcher {
    final MyProfileDashboardFragment fragment;

    HeightTextWatcher(MyProfileDashboardFragment fragment) {
        this.fragment = fragment;

    }

    // Inserts a '.' separator while typing; delete/back keys switch to correction mode
    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Installed anew on each change. Returning false means the field still performs the delete
        // after the flag is raised.
        MyProfileDashboardFragment.txt_Height.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.isbackClick = true;
            }
            return false;
        });
        // At lengths 2 and 7 a slot has just been filled, so the re-entrant call caused by setText
        // does not append a second dot.
        if (charSequence.length() == 2 || charSequence.length() == 7) {
            fragment.isbackClick = true;
        }

        if (!fragment.isbackClick) {
            if ((charSequence.length() == 1) || (charSequence.length() == 6)) {
                // Example: typing '5' turns it into '5.'. The nested call sees length 2 with the
                // dot last and leaves it.
                MyProfileDashboardFragment.txt_Height.setText(MyProfileDashboardFragment.txt_Height.getText() + ".");
                MyProfileDashboardFragment.txt_Height.setSelection(MyProfileDashboardFragment.txt_Height.getText().length());
            }

        } else {
            if ((charSequence.length() == 2) || (charSequence.length() == 7)) {
                // Lengths 2 and 7 guarantee at least one character, so taking the last one cannot
                // fail. A pasted '58' becomes '5.8'.
                if (!".".equals(MyProfileDashboardFragment.txt_Height.getText().toString().
                        substring(MyProfileDashboardFragment.txt_Height.getText().toString().length() - 1, MyProfileDashboardFragment.txt_Height.getText().toString().length()))) {
                    MyProfileDashboardFragment.txt_Height.setText(MyProfileDashboardFragment.txt_Height.getText().toString().substring(0, MyProfileDashboardFragment.txt_Height.getText().toString().length() - 1) + "." + MyProfileDashboardFragment.txt_Height.getText().toString().
                            substring(MyProfileDashboardFragment.txt_Height.getText().toString().length() - 1, MyProfileDashboardFragment.txt_Height.getText().toString().length()));

                    MyProfileDashboardFragment.txt_Height.setSelection(MyProfileDashboardFragment.txt_Height.getText().length());
                }
            } else {
                // Reached after deleting '5.' back to '5' with the flag still raised, so no dot is
                // appended. Clearing the flag lets later typing append again.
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
