/*
 * Drives the account screens under Robolectric against the backend store seeded by BackendTest.
 * Each test types into fields and clicks buttons, then checks toasts, started intents, result
 * codes, the values kept in Config and the rows the store holds. logInPhone writes a session into
 * Config before any screen that needs one starts. login and code push a screen through a round
 * trip to the store, and pick returns a written PNG file as a gallery result. verify runs a whole
 * verification round from RealName through a form and back, and returns the row that form stored.
 */
package com.peltabex.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.peltabex.remote.BackendTest;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The account jobs: log in, register, open a shop, passwords, phone, verification, feedback, help. */
public class AccountTest extends BackendTest {

	/**
	 * Starts the screen with an empty Intent, for tests that pass no extras.
	 */
	private static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	/** Asks for a code with the button, waits until the screen has it and types the one sent. */
	private static void code(Activity a, int button, int field, String phone) {
		// The request and the wait come before the lookup, because the code is read from the
		// store's sms rows and must exist before the last one is taken.
		click(a, button);
		waitFor(() -> {
			try {
				// The screen's private values field turns non-null once its code request has
				// answered. A renamed field makes this lookup fail the test with an
				// AssertionError.
				java.lang.reflect.Field f = a.getClass().getDeclaredField("values");
				f.setAccessible(true);
				return f.get(a) != null;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
		// The last sms row for the phone is the newest, so a repeated request types the latest
		// code. With no row, the get on index -1 throws.
		type(a, field, str(store().all("sms", "phone", phone).get(store().all("sms", "phone", phone).size() - 1), "value"));
	}

	private void logInPhone(String user, String phone) {
		// Writes the session straight into Config without passing through Login, for screens that
		// only read the user id and phone.
		Config.setUserID(ctx, user);
		Config.setPhone(ctx, phone);
	}

	private Login login(String phone, String password) {
		Login a = start(Login.class);
		type(a, R.id.name, phone);
		type(a, R.id.password, password);
		// The toast is reset before the click so the wait below reacts only to a toast from this
		// attempt, not one left by an earlier step.
		ShadowToast.reset();
		click(a, R.id.login);
		// Returns on success, when the screen finishes, or on failure, when a toast appears.
		// Callers tell the two apart by the result code or the toast text.
		waitFor(() -> a.isFinishing() || toast() != null);
		return a;
	}

	/** Picks a picture from the gallery for the image view id, as CarmerUtils offers it. */
	private void pick(Activity a, int id) throws Exception {
		// Each call rewrites the same 8 by 8 PNG in the cache directory, so the Uri returned below
		// always points at an existing file.
		File file = new File(ctx.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(a, id);
		// Item 1 of the chooser dialog is the gallery entry. The activity it starts is then
		// answered with RESULT_OK and the file's Uri.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	@Test
	public void logInSavesTheAccount() {
		// This phone and password belong to seeded user 1 with shop 1 of type 1, so every Config
		// value is checked after login.
		Login a = login("13800000001", "123456");
		// Result code 1 marks a successful login; later tests use it the same way to prove a
		// password works.
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals("1", Config.getUserID(ctx));
		assertEquals("1", Config.getshopID(ctx));
		assertEquals("1", Config.getShopType(ctx));
		assertEquals("13800000001", Config.getPhone(ctx));
		assertEquals("张记家政", Config.getShopName(ctx));
	}

	@Test
	public void logInRefusesEmptyFieldsAndAWrongPassword() {
		Login a = start(Login.class);
		// With both fields empty the refusal comes at once, before any request, so the toast is
		// read without waiting.
		click(a, R.id.login);
		assertEquals("请填写以上完整内容", toast());
		a = login("13800000001", "000000");
		assertEquals("手机号或密码错误", toast());
		// A wrong password leaves Login open.
		assertFalse(a.isFinishing());
	}

	@Test
	public void registerLogsInAndOpensTheShopForm() {
		Login login = start(Login.class);
		// The right title button opens Register. Its intent is kept so Register's result can be
		// fed back to Login at the end.
		click(login, R.id.title_right);
		Intent toRegister = shadowOf(login).getNextStartedActivity();
		Register a = start(Register.class, toRegister);
		type(a, R.id.name, "13700000007");
		// The code is requested for the number it is typed for;
		// registerRefusesTheCodeOfAnotherPhone changes the number afterwards to test that pairing.
		code(a, R.id.bt_code, R.id.code, "13700000007");
		type(a, R.id.password, "abc123");
		type(a, R.id.yaoqingnumber, "88");
		((CheckBox) a.findViewById(R.id.agree)).setChecked(true);
		click(a, R.id.register);
		// After saving, Register finishes and starts OpenShop, passing the invitation number on
		// under yaoqingnumbertext.
		waitFor(a::isFinishing);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OpenShop.class.getName(), next.getComponent().getClassName());
		assertEquals("88", next.getStringExtra("yaoqingnumbertext"));
		Map<String, Object> user = store().find("users", "phone", "13700000007");
		assertEquals("abc123", str(user, "password"));
		assertEquals(str(user, "id"), Config.getUserID(ctx));
		// A new account has shop type 0; openShopSavesTheShop shows it turns to 1 once a shop is
		// saved.
		assertEquals("0", Config.getShopType(ctx));
		// Login, which opened Register, closes with result 1 too.
		shadowOf(login).receiveResult(toRegister, 1, shadowOf(a).getResultIntent());
		assertTrue(login.isFinishing());
		assertEquals(1, shadowOf(login).getResultCode());
	}

	@Test
	public void registerChecksCodeAgreementAndKnownPhone() {
		Register a = start(Register.class);
		type(a, R.id.name, "13800000001");
		click(a, R.id.bt_code);
		// A phone that is already registered is refused at the code request itself.
		waitToast("该手机号已注册");
		type(a, R.id.name, "13700000007");
		code(a, R.id.bt_code, R.id.code, "13700000007");
		type(a, R.id.password, "abc123");
		// The agreement box is still unchecked, so with the right code this click fails on the
		// agreement.
		click(a, R.id.register);
		assertEquals("请同意《56异地服务协议》", toast());
		type(a, R.id.code, "x");
		click(a, R.id.register);
		// With a wrong code, the code refusal comes first even though the box is still unchecked.
		assertEquals("验证码不正确", toast());
		// None of the refused attempts stores a user.
		assertEquals(null, store().find("users", "phone", "13700000007"));
	}

	@Test
	public void registerRefusesTheCodeOfAnotherPhone() {
		Register a = start(Register.class);
		type(a, R.id.name, "13700000007");
		code(a, R.id.bt_code, R.id.code, "13700000007");
		// The sent code stays tied to its phone, so changing the number after the request makes
		// the same code wrong.
		type(a, R.id.name, "13700000008");
		type(a, R.id.password, "abc123");
		((CheckBox) a.findViewById(R.id.agree)).setChecked(true);
		click(a, R.id.register);
		assertEquals("验证码不正确", toast());
		assertEquals(null, store().find("users", "phone", "13700000008"));
	}

	@Test
	public void openShopSavesTheShop() throws Exception {
		// The inserted user has no shop, so login leaves shop type 0. Its id is matched later
		// against the shop's mra_bh.
		Map<String, Object> user = store().insert("users", "phone", "13700000008", "password", "1");
		login("13700000008", "1");
		assertEquals("0", Config.getShopType(ctx));
		OpenShop a = start(OpenShop.class, new Intent().putExtra("yaoqingnumbertext", "88"));
		GridView grid = a.findViewById(R.id.grid_first);
		waitFor(() -> grid.getAdapter() != null);
		// Item 0 of the first grid and the second child of the layout are the choices that feed
		// the stored row checked below.
		grid.performItemClick(null, 0, 0);
		((CheckBox) ((ViewGroup) a.findViewById(R.id.layout)).getChildAt(1)).setChecked(true);
		type(a, R.id.name, "新店");
		type(a, R.id.content, "上门保洁");
		type(a, R.id.keyword, "保洁");
		click(a, R.id.company_resource);
		pick(a, R.id.img_logo);
		// The first save is refused because no address has been picked yet.
		click(a, R.id.dredge);
		assertEquals("请填写以上完整内容", toast());
		click(a, R.id.city);
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(BaiduMapGetAddress.class.getName(), map.getComponent().getClassName());
		// The map screen's result carries the coordinates, full address, city and district. The
		// city field then shows the full address.
		shadowOf(a).receiveResult(map, 1, new Intent().putExtra("lng", "116.48").putExtra("lat", "39.99")
				.putExtra("dizhi", "北京市朝阳区望京街1号").putExtra("chengshi", "北京").putExtra("city", "朝阳区"));
		assertEquals("北京市朝阳区望京街1号", text(a, R.id.city));
		click(a, R.id.dredge);
		waitFor(a::isFinishing);
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals("1", Config.getShopType(ctx));
		assertEquals("新店", Config.getShopName(ctx));
		Map<String, Object> shop = store().find("shops", "mra_bh", user.get("id"));
		// The fields are joined with | so one assert reports them all at once; daili_bh holds the
		// 88 passed in the yaoqingnumbertext extra.
		assertEquals("新店|1|12|110105|88|保洁", str(shop, "name") + "|" + str(shop, "msi_aut") + "|" + str(shop, "range")
				+ "|" + str(shop, "qu_id") + "|" + str(shop, "daili_bh") + "|" + str(shop, "msi_kwords"));
		// The picked logo is stored as an https URL, not as the local file path.
		assertTrue(str(shop, "img").startsWith("https://"));
		// The shop id kept at login is the new shop's: its customer list runs without a new login.
		assertEquals(str(shop, "id"), Config.getshopID(ctx));
		ShopCustomerList customers = start(ShopCustomerList.class);
		// The count is read from the decor view and waited for, because it is filled in after
		// loading.
		waitFor(() -> "共 0 客户".equals(text(customers.getWindow().getDecorView(), R.id.shopnum)));
	}

	@Test
	public void forgottenPasswordIsResetAndLogsIn() {
		ForgetPassword a = start(ForgetPassword.class);
		type(a, R.id.et_phone_name, "13900000099");
		click(a, R.id.btn_getcode);
		// An unregistered phone is refused at the code request.
		waitToast("该手机号未注册");
		type(a, R.id.et_phone_name, "13800000002");
		code(a, R.id.btn_getcode, R.id.et_code, "13800000002");
		type(a, R.id.et_new_psw, "654321");
		click(a, R.id.forgetLogin_btn);
		waitFor(a::isFinishing);
		assertEquals("修改成功", toast());
		// Logging in with the new password proves the reset reached the store.
		assertEquals(1, shadowOf(login("13800000002", "654321")).getResultCode());
	}

	@Test
	public void forgottenPasswordRefusesTheCodeOfAnotherPhone() {
		ForgetPassword a = start(ForgetPassword.class);
		type(a, R.id.et_phone_name, "13800000002");
		code(a, R.id.btn_getcode, R.id.et_code, "13800000002");
		// Switching to another number after the code was sent makes that code wrong for the reset.
		type(a, R.id.et_phone_name, "13800000001");
		type(a, R.id.et_new_psw, "654321");
		click(a, R.id.forgetLogin_btn);
		assertEquals("验证码不正确", toast());
		// The other account still logs in with its old password.
		assertEquals(1, shadowOf(login("13800000001", "123456")).getResultCode());
	}

	@Test
	public void accountSafeOpensItsFourScreens() {
		AccountSafe a = start(AccountSafe.class);
		// rows and screens are parallel arrays. The row at index i must open the screen at the
		// same index, and each one is checked against the next started intent, in click order.
		int[] rows = { R.id.pay, R.id.pay_forget, R.id.alipay, R.id.bank };
		Class<?>[] screens = { SetPayPassword.class, PayForgetPassword.class, ZhifubaoActivity.class, BankListActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void logOutClearsTheAccount() {
		logInPhone("1", "13800000001");
		// A non-empty appid is set first, so the empty value checked after logout shows that
		// logout cleared it.
		store().find("users", "id", 1).put("appid", "token");
		Personal a = start(Personal.class);
		// The phone is shown with its middle four digits masked.
		assertEquals("138****0001", text(a, R.id.phone));
		click(a, R.id.exit);
		Dialog hint = ShadowDialog.getLatestDialog();
		// Logout happens only through the sure button of the confirmation dialog.
		hint.findViewById(R.id.sure).performClick();
		waitFor(a::isFinishing);
		// Personal closes with result 200 after logout, not with the 1 that other screens return.
		assertEquals(200, shadowOf(a).getResultCode());
		assertEquals("", Config.getUserID(ctx));
		assertEquals("", str(store().find("users", "id", 1), "appid"));
	}

	@Test
	public void changePasswordNeedsTheOldOne() {
		logInPhone("1", "13800000001");
		ChangePassword a = start(ChangePassword.class);
		type(a, R.id.old_psw, "000000");
		type(a, R.id.new_psw, "111111");
		type(a, R.id.confirm_new_psw, "222222");
		click(a, R.id.confirm_save);
		// The two new passwords are compared locally before the old one is checked, so this toast
		// needs no wait.
		assertEquals("两次新密码输入有误！", toast());
		type(a, R.id.confirm_new_psw, "111111");
		click(a, R.id.confirm_save);
		// The old-password refusal arrives after a round trip, hence the wait for its toast.
		waitToast("原密码错误");
		type(a, R.id.old_psw, "123456");
		click(a, R.id.confirm_save);
		waitFor(a::isFinishing);
		assertEquals("111111", str(store().find("users", "id", 1), "password"));
	}

	@Test
	public void changePhoneTakesAnUnusedNumber() {
		logInPhone("1", "13800000001");
		ChangePhone a = start(ChangePhone.class);
		// A number that already belongs to an account is refused at the code request.
		type(a, R.id.et_phone_number, "13800000002");
		click(a, R.id.send_code);
		waitToast("该手机号已注册");
		type(a, R.id.et_phone_number, "13700000001");
		code(a, R.id.send_code, R.id.et_code, "13700000001");
		// A matching code is enough to move the account to the new number; no password is asked
		// for.
		click(a, R.id.confirm_modify);
		waitToast("修改成功");
		assertEquals("13700000001", str(store().find("users", "id", 1), "phone"));
	}

	@Test
	public void payPasswordChangeNeedsTheOldOne() {
		logInPhone("1", "13800000001");
		SetPayPassword a = start(SetPayPassword.class);
		// User 1 has a pay password, so the old-password row appears once the screen has loaded.
		// The test waits for it before typing.
		waitFor(() -> a.findViewById(R.id.lin_old_psw).getVisibility() == View.VISIBLE);
		type(a, R.id.et_old_psw, "111111");
		type(a, R.id.et_new_psw, "123123");
		type(a, R.id.et_confirm_psw, "123123");
		click(a, R.id.confirm_save);
		waitToast("原支付密码错误");
		// This is seeded user 1's pay password.
		type(a, R.id.et_old_psw, "888888");
		click(a, R.id.confirm_save);
		waitFor(a::isFinishing);
		assertEquals("123123", str(store().find("users", "id", 1), "mva_pwd"));
	}

	@Test
	public void firstPayPasswordIsSetWithoutAnOldOne() {
		logInPhone("2", "13800000002");
		SetPayPassword a = start(SetPayPassword.class);
		// User 2 has no pay password, so the screen says so and keeps the old-password row hidden.
		waitToast("未设置支付密码");
		assertEquals(View.GONE, a.findViewById(R.id.lin_old_psw).getVisibility());
		type(a, R.id.et_new_psw, "135790");
		type(a, R.id.et_confirm_psw, "135791");
		click(a, R.id.confirm_save);
		// A mismatched confirmation is refused locally, without waiting.
		assertEquals("两次密码输入不一致", toast());
		type(a, R.id.et_confirm_psw, "135790");
		click(a, R.id.confirm_save);
		waitFor(a::isFinishing);
		assertEquals("135790", str(store().find("users", "id", 2), "mva_pwd"));
	}

	@Test
	public void forgottenPayPasswordIsReset() {
		logInPhone("1", "13800000001");
		PayForgetPassword a = start(PayForgetPassword.class);
		type(a, R.id.et_phone_name, "13800000001");
		// The code goes to the logged-in user's own phone, and the new pay password is stored in
		// mva_pwd without the old one.
		code(a, R.id.btn_getcode, R.id.et_code, "13800000001");
		type(a, R.id.et_new_psw, "246810");
		click(a, R.id.forgetLogin_btn);
		waitFor(a::isFinishing);
		assertEquals("246810", str(store().find("users", "id", 1), "mva_pwd"));
	}

	@Test
	public void realNameShowsEachStatus() {
		logInPhone("1", "13800000001");
		// A personal row with status 1 and a company row with status 2 are seeded, and there is no
		// nonprofit row. They show, in order, as verified, rejected and not submitted.
		store().insert("dk_autonyms", "mra_bh", 1, "status", "1");
		store().insert("qy_autonyms", "mra_bh", 1, "mrm_cat", "0", "status", "2");
		RealName a = start(RealName.class);
		// The labels fill in after loading, so the test waits on the first one.
		waitFor(() -> !text(a, R.id.personal_text).isEmpty());
		assertEquals("已认证|未通过|未提交", text(a, R.id.personal_text) + "|" + text(a, R.id.company_text) + "|"
				+ text(a, R.id.nonprofit_text));
	}

	/** Sends the papers from the form that RealName's row opens; RealName then shows 审核中. */
	private Map<String, Object> verify(int row, int status, Class<? extends Activity> screen, int submit, int... fields)
			throws Exception {
		// User 2 has no verification rows, so every label starts as not submitted.
		logInPhone("2", "13800000002");
		RealName real = start(RealName.class);
		waitFor(() -> "未提交".equals(text(real, status)));
		click(real, row);
		Intent open = shadowOf(real).getNextStartedActivity();
		Activity a = start(screen, open);
		// values are typed in the order of the fields argument; a form with two fields takes only
		// the first two.
		String[] values = {"某某", "11010519491231002X", "123456789", "张三"};
		for (int i = 0; i < fields.length; i++) {
			type(a, fields[i], values[i]);
		}
		// Ids a form lacks give null and are skipped, so one list of image views serves all three
		// forms.
		for (int id : new int[] {R.id.front_img, R.id.verso_img, R.id.img_zz, R.id.img_left, R.id.img_right}) {
			if (a.findViewById(id) != null) {
				pick(a, id);
			}
		}
		click(a, submit);
		waitFor(a::isFinishing);
		assertEquals(1, shadowOf(a).getResultCode());
		// Result 1 fed back to RealName makes it load the statuses again.
		shadowOf(real).receiveResult(open, 1, null);
		waitFor(() -> "审核中".equals(text(real, status)));
		// The personal form stores into dk_autonyms, the company and nonprofit forms into
		// qy_autonyms, and both are keyed by the user in mra_bh.
		return store().find(screen == PersonalName.class ? "dk_autonyms" : "qy_autonyms", "mra_bh", 2);
	}

	@Test
	public void personalVerificationIsSent() throws Exception {
		Map<String, Object> row = verify(R.id.personal, R.id.personal_text, PersonalName.class, R.id.btn_submit,
				R.id.personal_et_name, R.id.personal_et_number);
		// A new submission is stored with status 0, which RealName shows as pending review.
		assertEquals("某某|11010519491231002X|0", str(row, "name") + "|" + str(row, "id_card") + "|" + str(row, "status"));
		assertTrue(str(row, "img_front").startsWith("https://"));
	}

	@Test
	public void companyVerificationIsSent() throws Exception {
		Map<String, Object> row = verify(R.id.company_name, R.id.company_text, CompanyName.class, R.id.updata,
				R.id.company, R.id.id_card, R.id.card, R.id.name);
		// The company form stores mrm_cat 0, with the typed values in the same order as its
		// fields.
		assertEquals("0|某某|123456789|张三", str(row, "mrm_cat") + "|" + str(row, "mrm_name") + "|"
				+ str(row, "mrm_don") + "|" + str(row, "mrm_cper"));
	}

	@Test
	public void nonprofitVerificationIsSent() throws Exception {
		Map<String, Object> row = verify(R.id.nonprofit, R.id.nonprofit_text, Nonprofit.class, R.id.updata,
				R.id.company, R.id.id_card, R.id.card, R.id.name);
		// The nonprofit form uses the same field ids and table as the company form, but stores
		// mrm_cat 1.
		assertEquals("1|某某", str(row, "mrm_cat") + "|" + str(row, "mrm_name"));
	}

	@Test
	public void verificationFormRules() {
		logInPhone("2", "13800000002");
		store().insert("dk_autonyms", "mra_bh", 2, "name", "王五", "id_card", "1", "img_front", "", "img_verso", "",
				"status", "2");
		// tag 2 opens the form for a rejected submission, filled in from the stored row.
		PersonalName a = start(PersonalName.class, new Intent().putExtra("tag", "2"));
		waitFor(() -> "王五".equals(text(a, R.id.personal_et_name)));
		assertEquals("未通过,重新提交", text(a, R.id.btn_submit));
		click(a, R.id.btn_submit);
		// The stored id card value fails the id number check first.
		assertEquals("请输入正确的身份证号", toast());
		type(a, R.id.personal_et_number, "11010519491231002X");
		click(a, R.id.btn_submit);
		// With a valid number the form is still refused, because both pictures are stored empty.
		assertEquals("请填写以上完整内容", toast());
		// tag 0 opens a submission under review, with the button relabelled and disabled.
		PersonalName locked = start(PersonalName.class, new Intent().putExtra("tag", "0"));
		assertEquals("审核中", text(locked, R.id.btn_submit));
		assertFalse(locked.findViewById(R.id.btn_submit).isEnabled());
	}

	@Test
	public void feedbackIsSent() {
		logInPhone("1", "13800000001");
		Opinion a = start(Opinion.class);
		type(a, R.id.content, "希望增加夜间服务");
		click(a, R.id.sure);
		// The phone field is required even though the session already has a phone.
		assertEquals("请填写手机号", toast());
		type(a, R.id.phone, "13800000001");
		click(a, R.id.sure);
		waitFor(a::isFinishing);
		assertEquals("感谢您的反馈", toast());
		// The row is found by user id and typed phone together.
		assertEquals("希望增加夜间服务", str(store().find("feedback", "mra_bh", "1", "tel", "13800000001"), "content"));
	}

	@Test
	public void helpAndAgreementShow() {
		ListView list = start(HelpCenter.class).findViewById(R.id.list);
		// There is one help row per entry in the help_name array, numbered from 1.
		assertEquals(ctx.getResources().getStringArray(R.array.help_name).length, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("1", text(first, R.id.num));
		assertEquals("常见问题", text(start(CommonQuestion.class), R.id.title_name));
		WebView page = start(XieYiActivity.class).findViewById(R.id.text);
		// The agreement page is loaded from the app's assets.
		assertEquals("file:///android_asset/xieyi.html", shadowOf(page).getLastLoadedUrl());
	}
}
