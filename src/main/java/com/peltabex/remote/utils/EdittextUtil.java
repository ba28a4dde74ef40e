package com.peltabex.remote.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Input rules: money fields with at most two decimals, and the check of a Chinese resident ID
 * number (15 or 18 characters, a real birth date, and for 18 the ISO 7064 check character).
 */
public class EdittextUtil {

	/** Keeps at most two digits after the point; a leading point becomes "0.". */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int point = s.toString().indexOf('.');
				if (point == 0) {
					s.insert(0, "0");
				} else if (point > 0 && s.length() - point > 3) {
					s.delete(point + 3, s.length());
				}
			}
		});
	}

	/**
	 * Throws ParseException when the birth-date digits are no date (e.g. month 13); the x of an
	 * 18-character number may be lower or upper case.
	 */
	public static boolean IDCardValidate(String id) throws ParseException {
		String body = id.length() == 18 ? id.substring(0, 17) : id;
		if ((id.length() != 15 && id.length() != 18) || !body.matches("[0-9]+")) {
			return false;
		}
		String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		Date date = format.parse(birth);
		if (date.after(new Date()) || date.before(format.parse("19000101"))) {
			return false;
		}
		if (id.length() == 15) {
			return true;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** IDCardValidate, with a number whose date cannot be read counted as wrong. */
	public static boolean IDCard(String id) {
		try {
			return IDCardValidate(id);
		} catch (ParseException e) {
			return false;
		}
	}
}
