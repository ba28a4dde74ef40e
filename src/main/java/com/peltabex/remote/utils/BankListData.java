package com.peltabex.remote.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltabex.remote.bean.BankJsonBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * The banks of assets/bank.json, each with the drawable name of its logo.
 */
public class BankListData {
	private static List<BankJsonBean> banks;

	/** The bank of that name; an unknown bank gives a bean whose path is null. */
	public static BankJsonBean getBank(Context context, String bankName) {
		if (banks == null) {
			try (Reader reader = new InputStreamReader(context.getAssets().open("bank.json"), "UTF-8")) {
				banks = new Gson().fromJson(reader, new TypeToken<List<BankJsonBean>>() {
				}.getType());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		for (BankJsonBean bank : banks) {
			if (bank.getName().equals(bankName)) {
				return bank;
			}
		}
		return new BankJsonBean();
	}
}
