/*
 * Callback for a tap on a calendar day, passing the tapped position, its string value and its
 * event objects.
 */
package com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.listeners;

import com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.model.CalenderEventObjects;

public interface OnCalenderDayClickListener {

    void onDayClick(int position, String value, CalenderEventObjects eventObjects);
}
