package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alrovio.kb.ui.LoginActivity;
import com.alrovio.kb.ui.MainActivity;
import com.alrovio.kb.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Shadows;

/** Start, log-in and account jobs, through the backend stand-in. */
public class AccountTest extends AppTest {

    @Test
    public void logInStoresTheSessionAndOpensMain() {
        LoginActivity login = login();
        assertEquals("1001", SpUtils.getInstance(login).getString(SpUtils.uid, ""));
        assertNotEquals("", SpUtils.getInstance(login).getString(SpUtils.key, ""));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_com, "KB01");
        type(login, R.id.et_tel, "A1001");
        type(login, R.id.et_code, "999999");
        click(login, R.id.tv_login);
        assertEquals("公司编码、账号或密码错误", toast());
        assertEquals("", SpUtils.getInstance(login).getString(SpUtils.uid, ""));
    }
}
