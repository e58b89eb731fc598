/*
 * Drives the app's push receiver with broadcasts on the push service's action and checks what it
 * leaves behind: a stored client id, logged acknowledgements and, for a typed message, a relayed
 * broadcast. Sending a broadcast only queues it, and idling the main looper delivers it, so every
 * check follows an idle. The results are read back from the app's preferences, the log tag
 * PushManager and Robolectric's record of each broadcast sent.
 */
package com.evsarex.app.youjihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evsarex.app.core.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The push service's broadcasts to the app's receiver (Getui SDK 2.x: action 10001 = a message, 10002 = the client id). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void theReceiverStoresTheClientIdAcknowledgesAMessageAndRelaysWhatItAsks() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push(10002).putExtra("clientid", "cid-42"));
        // The payload goes as UTF-8 bytes. Its type 9 and msg_count 3 should come back in the
        // relayed intent.
        app.sendBroadcast(push(10001).putExtra("taskid", "t-7").putExtra("messageid", "m-9")
                .putExtra("payload", "{\"type\":9,\"msg_count\":3}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();

        // The client id from the 10002 broadcast is kept under getui_client_id in the ConfigStore
        // preferences.
        assertEquals("cid-42", ConfigStore.getPreferences(app).getString("getui_client_id", null));
        // Entry 0 under PushManager is the first message's acknowledgement, naming its task id and
        // message id.
        assertTrue(ShadowLog.getLogsForTag("PushManager").get(0).msg.contains("taskid=t-7 messageid=m-9 actionid=90001"));
        // The broadcast record also holds the test's own pushes, so the relay must be the newest
        // entry.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent relayed = sent.get(sent.size() - 1);
        assertEquals("com.zjhjb.www.MainFrameAct", relayed.getAction());
        assertEquals(3, relayed.getIntExtra("msg_count", 0));
        // The come extra is built from the payload's type: type 9 gives getui_type_9.
        assertEquals("getui_type_9", relayed.getStringExtra("come"));

        // a message without a type is acknowledged and relays nothing
        app.sendBroadcast(push(10001).putExtra("taskid", "t-8").putExtra("messageid", "m-10")
                .putExtra("payload", "{\"msg_count\":4}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("PushManager").get(1).msg.contains("taskid=t-8 messageid=m-10"));
        sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast is still the test's own push, which shows the receiver relayed
        // nothing for a message without a type.
        assertEquals("com.igexin.sdk.action.YOUR_APP_ID", sent.get(sent.size() - 1).getAction());
    }

    /**
     * Setting the package limits the push to this app's receivers. The action extra selects what
     * kind of push it is.
     */
    static Intent push(int action) {
        return new Intent("com.igexin.sdk.action.YOUR_APP_ID").setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("action", action);
    }
}
