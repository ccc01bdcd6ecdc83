package com.rensarix.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.bean.Member;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Backend;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/server), which listens on the
 * port of the app's own base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @Before
    public void startBackend() {
        if (backend == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            backend = Backend.start(Uri.parse(url).getPort());
        }
        User.THIS.clear();
        ApiClient.INSTANCE.getCookieManager().getCookieStore().removeAll();
    }

    @After
    public void settle() {
        idle();
    }

    /** Logs in through the app's own network layer, as LoginPresenter does, and keeps the session. */
    protected Member login(String phone) {
        ApiStores api = ApiClient.INSTANCE.retrofit().create(ApiStores.class);
        String ticket = api.sendMsg(phone, "abcd").toBlocking().first().getData();
        Member member = api.login(phone, ticket, backend.lastSmsCode(phone), 1, "ANDROID", "android")
                .toBlocking().first().getData();
        User.THIS.setMember(member);
        return member;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static void waitForToast(final String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next Activity that the given one started, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Whether an Activity of the given type has been started (takes the started intents off the list). */
    protected static boolean started(Class<? extends Activity> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** All visible texts under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
