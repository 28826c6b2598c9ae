package com.alrovio.kb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.kb.server.StubServer;
import com.alrovio.kb.ui.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The test harness: each test gets a fresh backend stand-in on a free port, and the app's
 * OkHttpUtils a client whose interceptor sends every request there (scheme, host and port
 * rewritten; path and query kept). Screens start from the intent their caller sends, and
 * {@link #idle()} runs the main looper until every request's callback has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    private OkHttpClient client;

    @Before
    public void startBackend() throws Exception {
        // the app keeps these in statics that would outlive the previous test's application
        reset("com.alrovio.kb.utils.SpUtils", "mSp");
        reset("com.alrovio.kb.base.AppManager", "instance");
        server = StubServer.start(0);
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme("http").host("127.0.0.1").port(server.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        OkHttpUtils.initClient(client);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static void reset(String cls, String field) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until no request is in flight and nothing is left to run (10 s at most). */
    protected void idle() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("requests still in flight after 10 s");
    }

    /** Starts a screen from an intent, as its caller would, and waits for its requests. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Starts the screen that the given one asked to start, with the intent it sent. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view, as a finger can only when it is shown with a size and a word, and waits for what that sends. */
    protected void click(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a user cannot tap " + view + ": " + view.getWidth() + "x" + view.getHeight()
                    + (view.isShown() ? "" : ", not shown"));
        }
        if (!showsWord(view)) {
            throw new AssertionError("a user cannot tell what " + view + " does: it shows no word");
        }
        view.performClick();
        idle();
    }

    /** A text, a hint, an image (a check box's box counts), or a shown child with one. */
    private static boolean showsWord(View view) {
        if (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && showsWord(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen as the seeded agent (company KB01, 13800000001). */
    protected LoginActivity login() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_com, "KB01");
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_code, "123456");
        click(login, R.id.tv_login);
        return login;
    }
}
