package com.rentadex.app;

import static org.junit.Assert.*;

import com.library.net.bean.PlatFormBack;
import com.rentadex.app.base.NetApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class NetApiTest extends ServerTest {
    @Test
    public void systemInfo() throws Exception {
        final Object[] got = new Object[2];
        NetApi.get().getSystemInfo(new NetApi.BaseCacheBeanListener<PlatFormBack>() {
            @Override
            public void needUpdate(boolean needUpdate, PlatFormBack o) {
                got[0] = needUpdate;
                got[1] = o;
            }
        }, false);
        for (int i = 0; i < 50 && got[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(true, got[0]);
    }
}
