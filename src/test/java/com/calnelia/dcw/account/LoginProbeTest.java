package com.calnelia.dcw.account;

import com.calnelia.dcw.host.HostRunner;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertNotNull;

@RunWith(HostRunner.class)
public class LoginProbeTest {
    @Test
    public void probe2() {
        Login.asSeededUser();
        assertNotNull(Hawk.get(Login.TOKEN_KEY));
    }

    @Test
    public void probe() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Login.asSeededUser();
        assertNotNull(Hawk.get(Login.TOKEN_KEY));
    }
}
