package com.calnelia.dcw.account;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.RegisterActivity;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.calnelia.framework.user.UserBean;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B6: the register page (an orphan route, opened by its path): the new user exists and can log in. */
@RunWith(HostRunner.class)
public class RegisterTest {
    private static final String PHONE = "13900000010";
    private static final String PASSWORD = "abc12345";

    @Test
    public void registersAndLogsIn() {
        State server = HostServer.get().state;
        // As BindPhonePresenterImpl.openRegister opens it (nothing calls that yet).
        ARouter.getInstance().build("/login/RegisterActivity").greenChannel().navigation();
        Activity register = Login.screen(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_phone)).setText(PHONE);
        Phone.tap(register, "获取验证码");
        String code = server.data.getAsJsonObject("smsCodes").get(PHONE + ":REGISTER").getAsString();
        ((EditText) register.findViewById(R.id.et_code)).setText(code);
        ((EditText) register.findViewById(R.id.et_pwd)).setText(PASSWORD);
        Phone.tap(register, "注册");
        assertTrue(Phone.until(register::isFinishing, 5000));

        assertEquals(State.md5(PASSWORD), server.find("users", "phoneNo", PHONE).get("passwordMd5").getAsString());
        assertEquals(PHONE, ((UserBean) Hawk.get(Login.USER_KEY)).userInfoDTO.phoneNo);
        Login.as(PHONE, PASSWORD);
        assertEquals(PHONE, server.tokens.get((String) Hawk.get(Login.TOKEN_KEY)));
    }
}
