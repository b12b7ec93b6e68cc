package com.talvilio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/** What the tests share: starting screens as Android would, the main looper, and a look inside. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void playStore() {
        Start.installPlayBilling();
    }

    @After
    public void stopAll() throws Exception {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished activities may refuse a second destroy
            }
        }
        started.clear();
        for (Class<?> c : new Class<?>[]{MainActivity.class, MultiPlayer.class, MainActivity1.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Timer.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    Timer t = (Timer) f.get(null);
                    if (t != null) t.cancel();
                    f.set(null, null);
                }
            }
        }
        // a fresh server for the next test
        Object tree = field(com.google.firebase.database.FirebaseDatabase.getInstance(), "tree");
        Field root = tree.getClass().getDeclaredField("root");
        root.setAccessible(true);
        root.set(tree, null);
        ((List<?>) field(tree, "registrations")).clear();
        notif.sL1 = null;
        interact1.rlL1 = null;
        FirebaseAuth.getInstance().signOut();
        idle();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        T a = c.setup().get();
        idle();
        return a;
    }

    protected ActivityController<?> controller(Activity a) {
        for (ActivityController<?> c : started) if (c.get() == a) return c;
        return null;
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected MainActivity menu() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The main menu's Play tile, then the game screen it opens. */
    protected MainActivity1 soloGame() {
        MainActivity menu = menu();
        menu.findViewById(R.id.rlLay).findViewById(0).performClick();
        return start(MainActivity1.class, nextStarted());
    }

    /** The game screen at a level, the levels before it finished with a minute each. */
    protected Board level(int level) {
        MainActivity1 game = soloGame();
        if (level > 1) {
            DBSQLite db = new DBSQLite(RuntimeEnvironment.getApplication());
            for (int l = 1; l < level; l++) db.addHist(1, l, 0, 60, 0, 0, 0);
            db.update_level(1, level);
            game.finish();
            game = soloGame();
        }
        GameTest.<List<View>>field(game, "lev").get(level - 1).performClick();
        idle();
        return new Board(game);
    }

    /** Solves the level on screen after a second of play; its finish menu follows. */
    protected static List<View> finish(Board b) throws InterruptedException {
        waitSeconds(1.2);
        b.solve();
        waitSeconds(1.5);
        return b.list("selesai");
    }

    /** The one player row of tekateki.db. */
    protected static HashMap<String, String> player() {
        List<HashMap<String, String>> rows = new DBSQLite(RuntimeEnvironment.getApplication()).showPlayer();
        org.junit.Assert.assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Runs what the main looper holds; a finished screen is then destroyed, as Android would. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = started.size() - 1; i >= 0; i--) {
            if (started.get(i).get().isFinishing()) {
                started.remove(i).pause().stop().destroy();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Real time passes for the app's timers; the main looper runs what they posted. */
    protected static void waitSeconds(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }

    /** Lets real time pass until the condition holds, at most that many seconds. */
    protected static void waitFor(java.util.function.BooleanSupplier condition, double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        try {
            Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o instanceof Class ? null : o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the notice panel on screen, or null. */
    protected static String notice() {
        if (notif.sL1 == null || notif.sL1.getParent() == null) return null;
        return Start.texts(notif.sL1.getChildAt(0)).get(0);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
