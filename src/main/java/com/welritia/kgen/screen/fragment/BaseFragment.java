/*
 * Lets fragments report that their data is on screen: a subclass calls notifyFragmentReady, which
 * forwards to the one listener set from outside, if any.
 */
package com.welritia.kgen.screen.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    private OnFragmentReadyListener onFragmentReadyListener;

    /**
     * Interface to notify when the fragment is ready and all data is loaded.
     */
    public interface OnFragmentReadyListener {
        void onFragmentReady();
    }

    protected void notifyFragmentReady() {
        // With no listener set this has no effect; a set listener fires on every call.
        if (onFragmentReadyListener != null) {
            onFragmentReadyListener.onFragmentReady();
        }
    }

    /**
     * Setter for OnFragmentReadyListener.
     */
    public void setOnFragmentReadyListener(OnFragmentReadyListener listener) {
        this.onFragmentReadyListener = listener;
    }
}
