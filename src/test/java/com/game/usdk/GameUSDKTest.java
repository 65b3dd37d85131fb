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

/**
 * Robolectric tests of GameUSDK over the platform adapter and the game center and push SDK
 * classes. Each test gets a fresh Activity and a fresh sdk.onCreate, which builds a new adapter.
 * The adapter is read out of GameUSDK's private field so tests can fire its login and pay
 * callbacks directly. Outcomes go into calls, from the listeners and from an EventManager listener
 * writing "id code", and are checked against the log lines MiCommplatform writes. GameUSDK and
 * EventManager are static, so listeners from earlier tests stay registered, but they write into
 * earlier instances' lists, which no test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class GameUSDKTest {
    private final List<String> calls = new ArrayList<>();
    private final GameUSDK sdk = GameUSDK.getInstance();
    /**
     * Records "paySuccess" or "payFail <code>", dropping the message, so codes can be compared as
     * plain strings.
     */
    private final GameUPayListener payListener = new GameUPayListener() {
        public void paySuccess() { calls.add("paySuccess"); }
        public void payFail(int code, String msg) { calls.add("payFail " + code); }
    };
    /**
     * Joins puid, ptoken and puname with spaces, so an empty puname leaves a trailing space, as in
     * "login 7 s1 ".
     */
    private final GameULoginListener loginListener = user -> calls.add("login " + user.getPuid() + " " + user.getPtoken() + " " + user.getPuname());
    private Activity activity;
    private MiPlatformSDK mi;

    @Before
    public void setUp() {
        // setup takes the Activity to resumed, so it has a window for the status bar check.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.onCreate(activity, null);
        // The generic getField casts to MiPlatformSDK, which holds because onCreate always builds
        // that type.
        mi = ReflectionHelpers.getField(sdk, "platform");
        EventManager.register((id, data) -> calls.add(id + " " + data.get("code")));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The last miUniPay or submitRoleData line MiCommplatform logged; an empty log throws
     * IndexOutOfBoundsException.
     */
    private static String lastPay() {
        List<String> pays = logs("MiCommplatform");
        return pays.get(pays.size() - 1);
    }

    /**
     * Full role data with zone 9 named Z9; tests vary only the type.
     */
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
        // 12.5 differs from the money of 6 in params, so the asserted amount shows which source
        // was used: 12 from realPayMoney, 6 from money.
        order.setRealPayMoney(12.5);
        sdk.pay(activity, order, "U1", params, payListener);
    }

    @Test
    public void appStartReadsConfigAndEndsSplash() {
        // Passes only if app startup has already read appId and appKey from config and seen
        // onMiSplashEnd, which MiCommplatform.Init calls synchronously.
        assertEquals("1000001", MiAppApplication.appInfo.getAppId());
        assertEquals("5000001", MiAppApplication.appInfo.getAppKey());
        assertTrue(MiAppApplication.miSplashEnd);
    }

    @Test
    public void lifecycleReachesPlatform() {
        // Reset first, so the assertion proves onCreate itself sets the flag.
        GameUSDKCheckList.isDebug = false;
        sdk.onCreate(activity, null);
        assertTrue(GameUSDKCheckList.isDebug);
        sdk.onDestroy();
        // Exactly one line is expected, so onDestroy must log once and nothing else may log under
        // that tag.
        assertEquals(asList("onDestroy"), logs("Lifecycle listener-->>"));
    }

    @Test
    public void initStylesBarsAndSucceedsOnlyWithParams() {
        sdk.init(activity, () -> calls.add("init"));
        // The first init, with params loaded, is expected to paint the status bar black and call
        // back once.
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        // With params gone, init must not call back, so the single "init" recorded came from the
        // first call.
        ReflectionHelpers.setField(sdk, "params", null);
        sdk.init(activity, () -> calls.add("init"));
        assertEquals(asList("init"), calls);
    }

    @Test
    public void loginHandsPlatformUserToGame() {
        sdk.login(activity, loginListener);
        // MiCommplatform.miLogin already answered synchronously inside sdk.login, adding one
        // entry; this direct code 0 with uid 7 and session s1 adds the second, checked as
        // calls.get(1).
        mi.finishLoginProcess(0, new MiAccountInfo("7", "s1"));
        assertEquals(2, calls.size());
        assertEquals("login 7 s1 ", calls.get(1));
    }

    @Test
    public void loginFailuresPostEventsAndRetryAfter500ms() {
        sdk.login(activity, loginListener);
        // Pairs of login code and expected event: -102 gives 6022, while -12 and any other failing
        // code such as 7 give 6023. For -18006, zero means neither an event nor a retry is
        // expected.
        for (int[] codeAndEvent : new int[][] {{-102, 6022}, {-12, 6023}, {7, 6023}, {-18006, 0}}) {
            calls.clear();
            mi.finishLoginProcess(codeAndEvent[0], null);
            // Expected event text is "<id> <code>", e.g. "6023 -12".
            List<String> event = codeAndEvent[1] == 0 ? asList() : asList(codeAndEvent[1] + " " + codeAndEvent[0]);
            // The looper is paused, so idleFor advances the clock: 499 ms must not run the retry,
            // and 1 ms more must. The retried login answers synchronously, doubling the size from
            // 1 to 2; for -18006 both stay 0.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
            assertEquals(event, calls);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(event.size() * 2, calls.size());
        }
    }

    @Test
    public void payBuildsBuyInfoFromParamsAndRoleData() {
        // Clears static role data left by earlier tests, so this first pay sees none and balance
        // falls back to 0.
        ReflectionHelpers.setStaticField(MiPlatformSDK.class, "gameData", null);
        pay("{\"money\":6}");
        assertTrue(lastPay().contains("balance=0"));
        calls.clear();
        sdk.reportData(roleData(1001));
        pay("{\"money\":6}");
        // miUniPay always answers -18003, which is expected to reach the listener as payFail -1.
        assertEquals(asList("payFail -1"), calls);
        String buy = lastPay();
        // With money 6 and no pay_data, cpOrderId and cpUserInfo are empty and amount is 6 from
        // money.
        assertTrue(buy, buy.startsWith("miUniPay MiBuyInfo{cpOrderId=, cpUserInfo=, amount=6,"));
        for (String extra : asList("balance=100", "vip=2", "lv=30", "partyName=Guild", "roleName=Hero", "roleId=R1", "serverName=9")) {
            assertTrue(extra, buy.contains(extra));
        }
        pay("{\"money\":6,\"pay_data\":{\"cpOrderId\":\"A1\"}}");
        // With a cpOrderId present, amount comes from realPayMoney instead: 12.5 truncated to 12.
        assertTrue(lastPay().startsWith("miUniPay MiBuyInfo{cpOrderId=A1, cpUserInfo=, amount=12,"));
        pay("not json");
        // Params that aren't JSON are expected to give amount 0 rather than throw.
        assertTrue(lastPay().contains("amount=0,"));
    }

    @Test
    public void payCodesReachListenerOrEvents() {
        sdk.reportData(roleData(1001));
        // The pay itself answers -18003, and the clear below drops that result.
        pay("{}");
        calls.clear();
        for (int code : new int[] {0, -18004, -18003, -18006, 7}) {
            mi.finishPayProcess(code);
        }
        // Traced in order: 0 gives paySuccess, and -18004 and -18003 give payFail -1. -18006 adds
        // nothing. The unknown 7 posts event 6023 with code 7 and then payFail -1.
        assertEquals(asList("paySuccess", "payFail -1", "payFail -1", "6023 7", "payFail -1"), calls);
    }

    @Test
    public void logoutTellsGameThenSwitchAccountListener() {
        sdk.logout(activity, () -> calls.add("logout"));
        sdk.setSwitchAccountListener(() -> calls.add("switch"));
        sdk.logout(activity, () -> calls.add("logout"));
        // The first logout, made before any switch listener, records only "logout". The second
        // records "logout" then "switch", so the game's callback must come before the
        // switch-account listener.
        assertEquals(asList("logout", "logout", "switch"), calls);
    }

    @Test
    public void reportDataSubmitsOnlyRoleTypes() {
        for (int type : new int[] {1001, 1002, 1003, 1004, 1005}) {
            sdk.reportData(roleData(type));
        }
        // Only three of the five types should be submitted.
        List<String> submitted = logs("MiCommplatform");
        assertEquals(3, submitted.size());
        // Level 30 becomes a string, and zone 9 and Z9 each fill both the server and zone fields.
        assertEquals("submitRoleData RoleData{level=30, roleId=R1, roleName=Hero, serverId=9, serverName=Z9, zoneId=9, zoneName=Z9}",
                submitted.get(0));
    }

    @Test
    public void exitSucceedsOn10001() {
        // MiCommplatform.miAppExit answers 10001, which is expected to become exitSuccess before
        // exit returns.
        sdk.exit(activity, () -> calls.add("exit"));
        assertEquals(asList("exit"), calls);
    }

    @Test
    public void eventsReachEveryListener() {
        EventManager.register((id, data) -> calls.add("second " + id));
        EventManager.postEvent(6022, Collections.singletonMap("code", "1"));
        // setUp's listener comes first and this one second, matching registration order.
        assertEquals(asList("6022 1", "second 6022"), calls);
    }

    @Test
    public void pushRegisterResultReachesReceiver() {
        sdk.init(activity, () -> { });
        // The register result is a broadcast, so it arrives only when the looper runs.
        shadowOf(getMainLooper()).idle();
        String lines = String.join("\n", logs("GameUSDK"));
        // Push SDK log lines are expected under GameUSDK with the prefix "[xiaomi] log: ": first
        // the delivery, then the register callback.
        assertTrue(lines.contains("[xiaomi] log: deliver MiPushCommandMessage{command=register"));
        assertTrue(lines.contains("[xiaomi] log: onReceiveRegisterResult is called. "
                + "MiPushCommandMessage{command=register, resultCode=0, commandArguments=["));
    }

    @Test
    public void pushMessagesReachTheirCallbacks() {
        // "passThrough" is no known kind, so it takes the pass-through path; the other two kinds
        // carry "arrived" and "clicked" as content.
        for (String kind : asList("passThrough", PushMessageReceiver.KIND_ARRIVED, PushMessageReceiver.KIND_CLICKED)) {
            // Addressed to this package, like the register result, so only this app's receiver
            // gets it.
            activity.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(activity.getPackageName())
                    .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage(kind)).putExtra(PushMessageReceiver.EXTRA_KIND, kind));
        }
        shadowOf(getMainLooper()).idle();
        List<String> lines = logs("GameUSDK");
        for (String callback : asList("onReceivePassThroughMessage is called. MiPushMessage{content=passThrough}",
                "onNotificationMessageArrived is called. MiPushMessage{content=arrived}",
                "onNotificationMessageClicked is called. MiPushMessage{content=clicked}")) {
            assertTrue(callback, lines.contains("[xiaomi] log: " + callback));
        }
    }
}
