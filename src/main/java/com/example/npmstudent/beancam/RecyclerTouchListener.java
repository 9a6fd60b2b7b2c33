/*
 * Turns single taps on a RecyclerView's rows into item-click callbacks carrying the row view and
 * its adapter position. A GestureDetector, fed a TapGestureListener whose onSingleTapUp returns
 * true, decides when an event finishes a tap.
 */
package com.example.npmstudent.beancam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener to be used by the Recycler View
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    //gesture detector
    GestureDetector gestureDetector;
    private ItemClickListener listener;

    //listener interface
    public interface ItemClickListener {
        void onItemClick(View child, int position);
    }

    //constructor
    public RecyclerTouchListener(Context context, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        //process each instance of onTouch event
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The short-circuit order means the detector only sees events over a row with a listener
        // set; returning true claims the tap, while false lets the list handle the event.
        if (view != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(view, recyclerView.getChildAdapterPosition(view));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
}
