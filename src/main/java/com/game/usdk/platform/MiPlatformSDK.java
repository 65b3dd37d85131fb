/*
 * Connects the game's Platform flow to MiCommplatform and the push client. initPlatform adjusts
 * the status bar, reads APP_ID and APP_KEY from GameUSDK params, registers push and reports
 * success. loginPlatform starts miLogin with this object as callback, and finishLoginProcess
 * either verifies the returned uid and session or schedules another login. payPlatform builds a
 * MiBuyInfo from the order, its params JSON and the data last stored by reportData, and
 * finishPayProcess maps the SDK's result code onto the pay listener. Listeners and account data
 * sit in fields, mostly static, so each callback relies on the earlier call that stored them.
 */
package com.game.usdk.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.game.usdk.GameUSDK;
import com.game.usdk.GameUSDKCheckList;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.manager.EventManager;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUParams;
import com.game.usdk.model.GameUPlatformUser;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 小米 PlatformSDK
 */
public class MiPlatformSDK extends Platform implements OnLoginProcessListener,
        OnPayProcessListener {

    private static final String TAG = "PlatformSDK";

    /**
     * Static, so every instance shares it; initPlatform sets it through this.
     */
    private static GameUInitListener initListener;
    /**
     * Set by each payPlatform and read by finishPayProcess, so a pay result relies on a prior
     * payPlatform call.
     */
    private static GameUPayListener payListener;
    /**
     * The only listener kept per instance; the login retries pass it back into login.
     */
    private GameULoginListener loginListener;
    /**
     * Filled on login result 0 and then handed to token verification.
     */
    private static String uid, session;
    /**
     * Holds the latest reportData argument, whatever its type; payPlatform reads it for the pay
     * extras.
     */
    private static GameUGameData gameData;//上报游戏数据
    private static String appid;
    private static String appkey ;

    public MiPlatformSDK(Context context) {
        super(context);
    }

    // ------------------------------
    // # Activity's life log.
    // ------------------------------
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        writeLog(" onCreate");
        // Sets the shared debug flag on every onCreate; nothing in this class clears it.
        GameUSDKCheckList.isDebug = true;

    }

    // ------------------------------
    // # Platform life cycle
    // ------------------------------

    @Override
    protected void initPlatform(Context context, GameUInitListener initListener) {
        writeLog("init()");
        this.initListener = initListener;
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        final Activity act = (Activity) context;
        final Window window = act.getWindow();

        // From API 21, layout extends under an opaque black status bar; on API 19 and 20, the
        // status and navigation bars become translucent instead; below 19, the window is left as
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21，表示android5.0.0
            //内容延伸到透明状态栏下
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android4.4
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        GameUParams sdkParams = GameUSDK.getInstance().getParams();
        // On this path the method returns before initSuccess, so the init listener hears nothing.
        if (null == sdkParams) {
            Log.e(TAG, "未配置appid/appkey，请检查");
            return;
        }
        this.appid = sdkParams.getString("APP_ID");
        this.appkey = sdkParams.getString("APP_KEY");

        writeLog("read params,appid:" + appid);
        // Only set when still null, so the activity from the first init stays there on later
        // inits.
        if (MiCommplatform.sLoginActivity ==null){
            MiCommplatform.sLoginActivity = act;
        }
        MiCommplatform.getInstance().onUserAgreed(act);
        // initPush reads the appid and appkey fields assigned just above, so it must run after
        // them.
        initPush(context);
        this.initListener.initSuccess();
    }

    private void initPush(Context context) {
        // Registers with the application context, so the registration is not tied to this
        // activity.
        MiPushClient.registerPush(context.getApplicationContext(), appid, appkey);

        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                writeLog(content);
                t.printStackTrace();
            }

            @Override
            public void log(String content) {
                writeLog(content);
            }
        };
        // Sends the push library's log lines through writeLog, so they show up in LoggerU with the
        // [xiaomi] prefix.
        Logger.setLogger(context.getApplicationContext(), newLogger);
    }

    private void writeLog(String content) {
        LoggerU.i("[xiaomi] log: " + content);
    }

    @Override
    protected void loginPlatform(final Context context, GameULoginListener listener) {
        loginListener = listener;
        writeLog("Mi loginPlatform:" + context);
        MiCommplatform.getInstance().onUserAgreed((Activity)context);
        // Passes this object as the OnLoginProcessListener, so the result arrives in
        // finishLoginProcess.
        MiCommplatform.getInstance().miLogin((Activity)context,this);
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
        // Result 0 goes to verification. -102, -12 and any unlisted code each post an event and
        // call login again after 500 ms. -18006 only logs.
        switch (code) {
            case 0:
                uid = accountInfo.getUid();
                session = accountInfo.getSessionId();
                writeLog("Mi loginSuccess");
                ((Activity) platformContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendLoginSuccessReq(uid, session);
                    }
                });
                break;
            case -102:
                writeLog("Mi ERROR_LOGIN_FAIL");
                //延迟重新登录
                // There is no retry limit. Each failure schedules exactly one more login with the
                // same listener.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        login(platformContext,loginListener);
                    }
                }, 500);
                // This code posts event 6022, while -12 and unlisted codes post 6023 with the same
                // code and msg keys.
                HashMap map = new HashMap<String, String>();
                map.put("code", "" + code);
                map.put("msg", "登录失败");
                EventManager.postEvent(6022, map);
                break;
            case -12:
                writeLog("Mi ERROR_LOGIN_CANCEL");
                //延迟重新登录
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        login(platformContext,loginListener);
                    }
                }, 500);
                HashMap map1 = new HashMap<String, String>();
                map1.put("code", "" + code);
                map1.put("msg", "取消登录");
                EventManager.postEvent(6023, map1);
                break;
            case -18006:
                // No retry, no event and no listener call for this code.
                writeLog("Mi ERROR_LOGIN_ACTION_EXECUTED");
                break;
            default:
                writeLog("Mi ERROR_LOGIN_FAIL_Other"+":"+code);
                //延迟重新登录
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        login(platformContext,loginListener);
                    }
                }, 500);
                HashMap map2 = new HashMap<String, String>();
                map2.put("code", "" + code);
                map2.put("msg", "登录失败");
                EventManager.postEvent(6023, map2);
                break;
        }
    }


    private void sendLoginSuccessReq(String uid, String session) {
        // Without a login listener, the uid and session are kept in the static fields but go no
        // further.
        if (loginListener != null) {
            GameUPlatformUser gameUPlatformUser = new GameUPlatformUser(platformContext);
            gameUPlatformUser.setPtoken(session);
            gameUPlatformUser.setPuid(uid);
            // The name is left empty; only the session as ptoken and the uid as puid are passed on
            // to loginVerifyToken.
            gameUPlatformUser.setPuname("");
            writeLog("sendLoginSuccessReq():"+session);
            loginVerifyToken(platformContext, gameUPlatformUser, loginListener);
        }
    }

    @Override
    protected void payPlatform(Context context, GameUOrder order, String uOrderId, String params, GameUPayListener payListener) {
        this.payListener = payListener;
        String roleId = order.getRoleId();
        String serverID = String.valueOf(order.getServerId());
        // money first comes from the top-level money field; for example, {"money":6} gives 6, and
        // a parse error leaves 0.
        int money  = 0;
        try {
            money  = new JSONObject(params).optInt("money", 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        writeLog("开始支付："+money+", moid:"+uOrderId+", data:"+params);
        String orderId = "";
        String cpUserInfo = "";
        try {
            // With pay_data absent, content is null, the NullPointerException is caught, orderId
            // stays empty and money keeps the top-level value. With pay_data present, cpOrderId
            // falls back to uOrderId.
            JSONObject content = new JSONObject(params).optJSONObject("pay_data");
            orderId = content.optString("cpOrderId", uOrderId);
            // When amount is missing, the order's real pay money is cast to int, which truncates;
            // for example, 6.99 becomes 6.
            money  = content.optInt("amount", (int)order.getRealPayMoney());
            cpUserInfo = content.optString("cpUserInfo", "");
        }catch (Exception e){
            e.printStackTrace();
        }


        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(orderId);
        buyInfo.setCpUserInfo(cpUserInfo);
        buyInfo.setAmount(money);
        Bundle mBundle = new Bundle();
        // gameData is whatever the last reportData call stored, or empty data before any report.
        // Numbers are turned into strings, and serverName carries the server id.
        GameUGameData gameData = null != MiPlatformSDK.gameData ? MiPlatformSDK.gameData : new GameUGameData();
        // balance, lv and roleName are concatenated with an empty string, so a null roleName
        // becomes the text "null"; vip and partyName pass through as returned.
        mBundle.putString("balance", ""+gameData.getBalance());//充值前用户下的金额
        mBundle.putString("vip", gameData.getVipLevel());//玩家VIP等级
        mBundle.putString("lv", ""+gameData.getRoleLevel());//玩家等级
        mBundle.putString("partyName", gameData.getPartyName());//玩家工会
        mBundle.putString("roleName", ""+gameData.getRoleName());//玩家角色名
        mBundle.putString("roleId", roleId);
        mBundle.putString("serverName", serverID);
        buyInfo.setExtraInfo(mBundle);

        try {
            // Passes this as OnPayProcessListener, so the result comes to finishPayProcess; if the
            // call throws, the trace is printed and the pay listener gets no result.
            MiCommplatform.getInstance().miUniPay((Activity) context, buyInfo, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void logout(Context context, GameULogoutListener listener) {
        super.logout(context, listener);
        writeLog("logout()");
        // switchAccountListener comes from Platform; when it is set, it is told of the logout
        // after the base logout has run.
        if (null != switchAccountListener) {
            switchAccountListener.logoutSuccess();
        }

    }

    @Override
    public void reportData(GameUGameData gameData) {
        super.reportData(gameData);
        this.gameData = gameData;
        // Only data types 1002, 1003 and 1004 go on to submitRoleData; every type is still stored
        // above.
        if (gameData.getDataType() == 1002 ||
                gameData.getDataType() == 1003 ||
                gameData.getDataType() == 1004) {
            RoleData mGameRoleInfo = new RoleData();
            mGameRoleInfo.setLevel(""+gameData.getRoleLevel());
            mGameRoleInfo.setRoleId(""+gameData.getRoleId());
            mGameRoleInfo.setRoleName(""+gameData.getRoleName());
            // The zone id and name fill both the server and zone fields of RoleData.
            mGameRoleInfo.setServerId(""+gameData.getZoneId());
            mGameRoleInfo.setServerName(""+gameData.getZoneName());
            mGameRoleInfo.setZoneId(""+gameData.getZoneId());
            mGameRoleInfo.setZoneName(""+gameData.getZoneName());

            MiCommplatform.getInstance().submitRoleData((Activity) platformContext, mGameRoleInfo);
        }
    }

    @Override
    public void exit(Context context, final GameUExitListener listener) {
        super.exit(context, listener);
        writeLog("exit()");
        MiCommplatform.getInstance().miAppExit((Activity) context, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 calls exitSuccess; any other code leaves the exit listener
                // uncalled.
                switch (code) {
                    case 10001:
                        writeLog("MI_XIAOMI_EXIT");
                        listener.exitSuccess();
                        break;
                }
            }
        });
    }


    @Override
    public void finishPayProcess(int code) {
        // Cancel (-18004) and failure (-18003) both reach the game as -1. -18006 reports nothing.
        // Unlisted codes post event 6023 and reach the game as -1.
        switch (code) {
            case 0:
                writeLog("Mi MI_XIAOMI_PAYMENT_SUCCESS");
                // Uses the listener stored by the latest payPlatform call.
                payListener.paySuccess();
                break;
            case -18004:
                writeLog("Mi MI_XIAOMI_PAYMENT_ERROR_PAY_CANCEL");
                payListener.payFail(-1, "取消购买");
                break;
            case -18003:
                writeLog("Mi MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE");
                payListener.payFail(-1, "购买失败");
                break;
            case -18006:
                writeLog("Mi MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED");
                break;
            default:
                writeLog("Mi MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED" + code);
                HashMap map1 = new HashMap<String, String>();
                map1.put("code", "" + code);
                map1.put("msg", "支付失败");
                EventManager.postEvent(6023, map1);
                payListener.payFail(-1, "支付失败");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Lifecycle listener-->>", "onDestroy");
    }

}
