/*
 * A dialog fragment that opens a date picker on today and, when a date is chosen, reloads the
 * hosting all-issues screen for that month.
 */
package util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.wl.paidlib.activity.AllIssuesActivity;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Month picker of the all-issues screen. The chosen month goes to reloadForMonth as one number
 * yyyyMM (e.g. 202501), with -1 as the year argument, which the screen turns into page 0.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, the same base DatePickerDialog takes, so the fields pass
        // through without adjustment.
        return new DatePickerDialog(requireActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only an AllIssuesActivity host reacts, and the day is dropped; month index 11 (December)
        // becomes the last two digits 12 after the +1, giving yyyy12.
        if (getActivity() instanceof AllIssuesActivity) {
            ((AllIssuesActivity) getActivity()).reloadForMonth(year * 100 + month + 1, -1, 0);
        }
    }
}
