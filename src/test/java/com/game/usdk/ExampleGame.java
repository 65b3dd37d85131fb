/*
 * Calls the SDK in the order a game must: register for events, then onCreate, then init, with
 * login only from init's callback. From login's callback it reports role data, pays, sets the
 * switch-account listener, logs out and exits, and onDestroy runs last. Every outcome is logged
 * under the tag Game, so the test prints a readable trace of which callbacks fired and in what
 * order.
 */
package com.game.usdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.manager.EventManager;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example game: an Activity that calls GameUSDK as a game does, run under Robolectric by
 * mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Static nested class so Robolectric can instantiate the Activity by its class alone.
     */
    public static class GameActivity extends Activity {
        private final GameUSDK sdk = GameUSDK.getInstance();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered before sdk.onCreate so events posted during onCreate or init are logged;
            // each Activity creation adds another listener, since EventManager never removes any.
            EventManager.register((id, data) -> log("event " + id + " " + data));
            sdk.onCreate(this, savedInstanceState);
            // login is started from init's success callback, so it never runs before init has
            // succeeded.
            sdk.init(this, () -> {
                log("initSuccess");
                sdk.login(this, user -> {
                    log("loginSuccess puid=" + user.getPuid() + " ptoken=" + user.getPtoken());
                    play();
                });
            });
        }

        private void play() {
            GameUGameData data = new GameUGameData();
            // Only type, role id and name are set, so the other fields are reported as 0 or null.
            data.setDataType(1003);
            data.setRoleId("R1");
            data.setRoleName("Hero");
            sdk.reportData(data);
            GameUOrder order = new GameUOrder();
            order.setServerId(9);
            order.setRealPayMoney(6);
            // Going by the pay test, once pay_data holds cpOrderId the amount comes from
            // realPayMoney rather than money; both are 6 here, so it is 6 either way.
            sdk.pay(this, order, "U1", "{\"money\":6,\"pay_data\":{\"cpOrderId\":\"A1\"}}", new GameUPayListener() {
                public void paySuccess() { log("paySuccess"); }
                public void payFail(int code, String msg) { log("payFail " + code + " " + msg); }
            });
            // Set before logout because the tests expect the logout callback first and this
            // switch-account listener right after it.
            sdk.setSwitchAccountListener(() -> log("switch account: logoutSuccess"));
            sdk.logout(this, () -> log("logoutSuccess"));
            sdk.exit(this, () -> log("exitSuccess"));
        }

        @Override
        protected void onDestroy() {
            // Platform teardown runs before the Activity's own onDestroy.
            sdk.onDestroy();
            super.onDestroy();
        }

        private static void log(String msg) {
            Log.i("Game", msg);
        }
    }

    @Test
    public void run() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        // setup drives create, start, resume and visible, so the whole callback chain in onCreate
        // runs before destroy.
        Robolectric.buildActivity(GameActivity.class).setup().destroy();
        // Runs work still queued on the paused main looper, such as delivered broadcasts, once the
        // Activity is gone.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
