package com.peltabex.remote.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the coupon and contract forms ("yyyy-MM-dd"): today, today plus some months, a date
 * picker, and the check that an end date lies after its start.
 */
public class TimeUtils {

	public interface TimeListener {
		/** The picked date and how many months it lies after the current month. */
		void getTime(String time, int number);
	}

	private static String format(Calendar calendar) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
	}

	public static String getNowTime() {
		return format(Calendar.getInstance());
	}

	public static String getEndTime(int months) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, months);
		return format(calendar);
	}

	/** Opens a date picker on today plus the given months. */
	public static void showTime(Activity activity, int months, final TimeListener listener) {
		final Calendar now = Calendar.getInstance();
		Calendar start = Calendar.getInstance();
		start.add(Calendar.MONTH, months);
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar picked = Calendar.getInstance();
				picked.set(year, month, day);
				listener.getTime(format(picked), (year - now.get(Calendar.YEAR)) * 12 + month
						- now.get(Calendar.MONTH));
			}
		}, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** True (refuse the pick) when the end date is not after the start date. */
	public static boolean getDate(String start, String end) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		try {
			return !format.parse(end).after(format.parse(start));
		} catch (ParseException e) {
			return false;
		}
	}
}
