/*
 * Receives push callbacks from PushMessageReceiver and logs each one through LoggerU; no message
 * is acted on beyond logging. Every callback builds its line with message.toString(), so each one
 * expects a non-null message.
 */
package com.game.usdk.platform;

import android.content.Context;

import com.game.usdk.xutils.tools.log.LoggerU;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Uses the same prefix as MiPlatformSDK.writeLog, so receiver lines and push-library lines
     * read alike in the log.
     */
    private void writeLog(String content) {
        LoggerU.i("[xiaomi] log: " + content);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        writeLog("onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        writeLog("onNotificationMessageClicked is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        writeLog("onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        writeLog("onCommandResult is called. " + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        writeLog("onReceiveRegisterResult is called. " + message.toString());
    }
}
