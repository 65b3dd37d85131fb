package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK (push service), not the real SDK.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    /** Answers with a new registration id, delivered to the app's PushMessageReceiver. */
    public static void registerPush(Context context, String appId, String appKey) {
        // In this stub registration answers at once with code 0 and a random id, unlike the real
        // push client, which first registers with the push server.
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER, 0,
                Collections.singletonList(UUID.randomUUID().toString()));
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, result));
    }
}
