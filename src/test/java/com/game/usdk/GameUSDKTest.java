package com.game.usdk;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.manager.EventManager;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.platform.MiAppApplication;
import com.game.usdk.platform.MiPlatformSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameUSDKTest {
    private final List<String> calls = new ArrayList<>();
    private final GameUSDK sdk = GameUSDK.getInstance();
    private final GameUPayListener payListener = new GameUPayListener() {
        public void paySuccess() { calls.add("paySuccess"); }
        public void payFail(int code, String msg) { calls.add("payFail " + code); }
    };
    private final GameULoginListener loginListener = user -> calls.add("login " + user.getPuid() + " " + user.getPtoken() + " " + user.getPuname());
    private Activity activity;
    private MiPlatformSDK mi;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.onCreate(activity, null);
        mi = ReflectionHelpers.getField(sdk, "platform");
        EventManager.register((id, data) -> calls.add(id + " " + data.get("code")));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String lastPay() {
        List<String> pays = logs("MiCommplatform");
        return pays.get(pays.size() - 1);
    }

    private static GameUGameData roleData(int dataType) {
        GameUGameData data = new GameUGameData();
        data.setDataType(dataType);
        data.setRoleId("R1");
        data.setRoleName("Hero");
        data.setRoleLevel(30);
        data.setVipLevel("2");
        data.setBalance(100);
        data.setPartyName("Guild");
        data.setZoneId(9);
        data.setZoneName("Z9");
        return data;
    }

    private void pay(String params) {
        GameUOrder order = new GameUOrder();
        order.setRoleId("R1");
        order.setServerId(9);
        order.setRealPayMoney(12.5);
        sdk.pay(activity, order, "U1", params, payListener);
    }

    @Test
    public void appStartReadsConfigAndEndsSplash() {
        assertEquals("1000001", MiAppApplication.appInfo.getAppId());
        assertEquals("5000001", MiAppApplication.appInfo.getAppKey());
        assertTrue(MiAppApplication.miSplashEnd);
    }

    @Test
    public void initStylesBarsAndSucceedsOnlyWithParams() {
        sdk.init(activity, () -> calls.add("init"));
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        ReflectionHelpers.setField(sdk, "params", null);
        sdk.init(activity, () -> calls.add("init"));
        assertEquals(asList("init"), calls);
    }
}
