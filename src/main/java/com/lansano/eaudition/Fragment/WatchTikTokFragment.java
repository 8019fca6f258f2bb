/*
 * Fragment that shows the fragment_watch_tick_tok layout and has no other behavior of its own;
 * onStart only calls the superclass.
 */
package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.eaudition.R;

public class WatchTikTokFragment extends Fragment {
    /**
     * Factory used in place of the constructor; the Bundle is empty, so no arguments are read.
     */
    public static WatchTikTokFragment newInstance() {
        Bundle args = new Bundle();
        WatchTikTokFragment fragment = new WatchTikTokFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_watch_tick_tok, container, false);
        return view;
    }



    @Override
    public void onStart() {
        super.onStart();
    }

}
