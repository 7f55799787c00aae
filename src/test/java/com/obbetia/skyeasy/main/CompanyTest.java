/*
 * Tests joining a team, inviting a member and switching company. JoinTeamDigActivity serves both
 * joining (mode 1) and inviting (mode 3): the tests read its title and message and click its
 * negativeButton, whose label and action change from step to step. Results are checked in the
 * companyType preference, in the backend user's companyId and in the last SMS the backend
 * recorded. Switching company goes through CompanyActivity's list and a confirmation dialog, and
 * an invite afterwards shows that the new company's name and code are used.
 */
package com.obbetia.skyeasy.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.CompanyActivity;
import com.obbetia.skyeasy.app.activity.JoinTeamDigActivity;
import com.obbetia.skyeasy.app.activity.WelcomeActivity;
import com.obbetia.skyeasy.nzxing.QRScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 (join a team), 13 (invite a member by phone), 14 (switch company). */
public class CompanyTest extends MainCase {

    /**
     * Builds the dialog activity with the given mode as its "mode" extra.
     */
    static JoinTeamDigActivity dialog(int mode) {
        return Robolectric.buildActivity(JoinTeamDigActivity.class,
                new Intent(WEApplication.getContext(), JoinTeamDigActivity.class).putExtra("mode", mode)).setup().get();
    }

    /**
     * The dialog counts as closed once the activity is finishing.
     */
    static void waitFinished(final Activity activity) throws Exception {
        waitFor("the dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void joinTeamByTypedCode() throws Exception {
        login("13800000005");
        JoinTeamDigActivity join = dialog(1);
        assertEquals("输入邀请码加入团队", text(join, R.id.title));
        ((EditText) join.findViewById(R.id.invitation_code)).setText("8H3K5Q");
        // The first click looks the code up: the message then shows the company name, the button
        // reads 确认加入, and a second click joins.
        click(join, R.id.negativeButton);
        waitText(join, R.id.message, "示例科技有限公司");
        assertEquals("确认加入", text(join, R.id.negativeButton));
        click(join, R.id.negativeButton);
        waitFinished(join);
        // After joining, companyType is 1 and the backend stores company "1" for user 10005.
        assertEquals(1, WEApplication.getPrefs().getInt("companyType", 0));
        assertEquals("1", Backend.text(Backend.user("10005"), "companyId"));
    }

    @Test
    public void scannedCodeFillsTheFieldAndWrongCodeAsksAgain() throws Exception {
        login("13800000005");
        JoinTeamDigActivity join = dialog(1);
        click(join, R.id.scan_bt);
        Intent scan = shadowOf(join).getNextStartedActivity();
        assertEquals(QRScanActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult hands the scanner's RESULT_OK answer back to the dialog, which copies its
        // "result" extra into the code field.
        shadowOf(join).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "T7R2W9"));
        assertEquals("T7R2W9", text(join, R.id.invitation_code));

        ((EditText) join.findViewById(R.id.invitation_code)).setText("NOSUCH");
        click(join, R.id.negativeButton);
        // An unknown code switches the dialog to an error title; one more click brings back the
        // entry title.
        waitText(join, R.id.message, "邀请码无效，请重新输入");
        assertEquals("出错了", text(join, R.id.title));
        click(join, R.id.negativeButton);
        assertEquals("输入邀请码加入团队", text(join, R.id.title));
    }

    @Test
    public void inviteUnregisteredPhoneBySms() throws Exception {
        login("13800000001");
        invite("13900000009", "示例科技有限公司");
        // The SMS names the inviter and the company and carries the company's invitation code, the
        // same 8H3K5Q that joins 示例科技有限公司 above.
        assertEquals("张伟邀请您加入示例科技有限公司，邀请码 8H3K5Q", Backend.lastSms("13900000009"));
    }

    /** From the main screen, which stores the user's name and current company: invites phone. */
    private static void invite(String phone, final String company) throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Matching the exact company name, not just any stored value, lets a caller wait for the
        // company it has just switched to.
        waitFor("the company in prefs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return company.equals(WEApplication.getPrefs().getString("CompanyName", null));
            }
        });
        JoinTeamDigActivity invite = dialog(3);
        ((EditText) invite.findViewById(R.id.invitation_code)).setText(phone);
        click(invite, R.id.negativeButton);
        // An unregistered number first gives this notice as the title; the second click sends the
        // invitation and closes the dialog.
        waitText(invite, R.id.title, "对方尚未注册，将向其发送邀请短信");
        click(invite, R.id.negativeButton);
        waitFinished(invite);
    }

    @Test
    public void invitePhoneRules() throws Exception {
        login("13800000001");
        JoinTeamDigActivity invite = dialog(3);
        ((EditText) invite.findViewById(R.id.invitation_code)).setText("2380000000");
        // "2380000000" has ten digits and starts with 2, so it fails the phone format check.
        click(invite, R.id.negativeButton);
        waitToast(app.getString(R.string.please_edit_right_phone));
        ((EditText) invite.findViewById(R.id.invitation_code)).setText("13800000002");
        click(invite, R.id.negativeButton);
        // A registered number is refused with a toast, and the dialog stays on its entry title.
        waitToast("该手机号已注册");
        assertEquals("输入手机号邀请成员", text(invite, R.id.title));
    }

    @Test
    public void switchCompanyRestartsTheApp() throws Exception {
        login("13800000001");
        CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        final ListView list = (ListView) company.findViewById(R.id.companylist);
        waitFor("the company list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        // Item 0 is the user's current company, so clicking it opens no dialog; item 1 opens the
        // confirmation whose positive button switches.
        shadowOf(list).performItemClick(0);
        assertTrue("the current company is not offered", ShadowAlertDialog.getLatestAlertDialog() == null);
        shadowOf(list).performItemClick(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent welcome = started(company);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // After the switch companyType is removed, so the default -1 comes back.
        assertEquals(-1, WEApplication.getPrefs().getInt("companyType", -1));
        assertEquals("2", Backend.text(Backend.user("10001"), "companyId"));
        // Building MainActivity again and inviting proves that the new company's name and code
        // reach the SMS.
        invite("13900000009", "示例贸易有限公司");
        assertEquals("张伟邀请您加入示例贸易有限公司，邀请码 T7R2W9", Backend.lastSms("13900000009"));
    }
}
