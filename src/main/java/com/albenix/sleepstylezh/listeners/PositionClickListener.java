/*
 * Forwards a view click to a ClickHandler together with the position fixed at construction, so one
 * handler can tell clicks apart by position.
 */
package com.albenix.sleepstylezh.listeners;

import android.view.View;

public final class PositionClickListener implements android.view.View.OnClickListener{
    final ClickHandler handler; 
    final int position; 

    public PositionClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        handler.onItemClick(position, view);
    }

    public interface ClickHandler {
        void onItemClick(int position, android.view.View view);
    }
}
