package com.example.npmstudent.beancam;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps listener used by Recycler Touch Listener
 */
class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    //access to the recycler touch listener to which this listener is attached
    final RecyclerTouchListener owner;

    //construct using a reference to recycler touch listener
    TapGestureListener(RecyclerTouchListener owner){
        this.owner = owner;
    }

    /**
     * Returning true reports single taps as handled, so the detector returns true for the tap and
     * the item click is fired.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
