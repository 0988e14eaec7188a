package com.renvovel.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovel.student.common.service.ChatService;
import com.renvovel.student.common.service.TestingService;
import com.renvovel.student.common.views.pitch.PitchPlayMusicService;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServers;

/**
 * What a device does for the app under Robolectric: it runs the stand-in servers, starts the
 * activities and services that the app asks for, binds the app's bound services, answers permission
 * requests as a user who allows them, answers location requests with where the phone is, lets the
 * main looper run while network answers arrive, and shows what a screen holds (its texts, a PNG of it).
 */
public class RoboHost {
    public static StandInServers servers;

    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private ShadowActivity.PermissionsRequest answered;
    /** Where the phone is: in Beijing's Wangjing, some 400 m from the seeded shop 民乐坊 and kilometres from the others. */
    private static final double LATITUDE = 39.996, LONGITUDE = 116.481;

    /** Fresh stand-in servers (seed data only), media that plays, and the bound services ready. */
    public RoboHost() {
        try {
            if (servers != null) servers.stop();
            servers = StandInServers.start(Path.of("."));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Frames come as the clock reaches them, as on a device; by default each frame that an
        // animation asks for moves the clock on by 15 ms at once, so that a running animation drove
        // it seconds ahead of real time within one idle().
        ShadowChoreographer.setPaused(true);
        // the phone's location is on, found through the network (PhoneGeocoder names its city)
        shadowOf(locations()).setLocationEnabled(true);
        shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        bindable(TestingService.class);
        bindable(ChatService.class);
        bindable(PitchPlayMusicService.class);
    }

    /**
     * Tests share one class loader, where a device starts each run of the app in a new process:
     * RoboApp calls this before the app starts, to give it the static state of a fresh process.
     */
    static void resetStatics() {
        set(AppContext.class, "loginInfo", null);
        AppContext.gameBean = null;
        AppContext.goldPowerConfBean = null;
        AppContext.list.clear();
        ((java.util.Stack<?>) get(AppManager.class, "activityStack")).clear();
        set(com.renvovel.student.common.db.DBUtil.class, "imDb", null);
        set(com.renvovel.student.common.greendao.DBManager.class, "instance", null);
        com.renvovel.student.base.BaseApplication.isLogOut = false;
        com.renvovel.student.base.BaseApplication.loginMap.clear();
        com.renvovel.student.base.BaseApplication.regId = "";
        com.renvovel.student.base.BaseApplication.isNeedRemindHeadset = true;
        com.renvovel.student.base.BaseApplication.dialogFragmentWithSingleConfirm = null;
        set(com.renvovel.student.common.net.OkHttpNetCenter.class, "instance", null);
        set(com.renvovel.student.event.BusProvider.class, "instance", null);
        set(com.renvovel.student.utils.ClickUtil.class, "lastClickTime", 0L);
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        com.renvovel.student.base.BaseNetCenter.reqs.clear();
        set(com.renvovel.student.utils.SnappyDBFactory.class, "singleton", null);
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    public static Object get(Class<?> cls, String field) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Class<?> cls, String field, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen as a user would and returns the main screen. */
    public RevisionMainActivity signIn(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return followTo(RevisionMainActivity.class, 20000);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A service that the app binds answers with the binder of a real instance of it. */
    private void bindable(Class<? extends Service> cls) {
        Intent intent = new Intent(app(), cls);
        ServiceController<? extends Service> c = Robolectric.buildService(cls, intent).create();
        services.put(cls, c);
        IBinder binder = c.get().onBind(intent);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app(), cls), binder);
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(app(), cls));
    }

    /** Starts an activity as the system does for the intent, and runs what it asks for. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent);
            ActivityController<? extends Activity> below = topController();
            if (below != null && !stopped.contains(below)) below.pause();
            activities.add(c);
            c.setup();
            if (below != null && !stopped.contains(below)) {
                below.stop();
                stopped.add(below);
            }
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top that is not finishing. */
    public Activity current() {
        ActivityController<? extends Activity> c = topController();
        return c == null ? null : c.get();
    }

    /**
     * Runs what the app asked the system for since the last call: started services, permission
     * requests (allowed), finished activities (destroyed), and the next started activity, which it
     * starts and returns (null if none was asked for).
     */
    public Activity follow() {
        idle();
        runServices();
        allowPermissions();
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        // as on a device, a finishing screen pauses first and is destroyed only once the next one shows
        List<ActivityController<? extends Activity>> finishing = new ArrayList<>();
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                if (!stopped.contains(c)) c.pause();
                finishing.add(c);
            }
        }
        Activity shown = next == null ? null : start(next);
        ActivityController<? extends Activity> top = topController();
        if (next == null && top != null && stopped.remove(top)) {
            // the screen below the one that finished comes back to the front
            top.restart().resume();
            idle();
        }
        for (ActivityController<? extends Activity> c : finishing) {
            if (stopped.remove(c)) c.destroy();
            else c.stop().destroy();
        }
        return shown;
    }

    private ActivityController<? extends Activity> topController() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return activities.get(i);
        }
        return null;
    }

    /** Follows started activities until one of the class shows, for at most the given time. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T followTo(Class<T> cls, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Activity a = follow();
            if (cls.isInstance(a)) return (T) a;
            if (a == null) sleep(20);
        }
        throw new AssertionError(cls.getSimpleName() + " did not open; on top: " + current());
    }

    public void runServices() {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> c = services.get(cls);
                if (c == null) {
                    c = Robolectric.buildService(cls, i).create();
                    services.put(cls, c);
                }
                c.withIntent(i).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> c = services.get(cls);
        return c == null ? null : (T) c.get();
    }

    /** A user who allows every permission that the screen on top asks for. */
    public void allowPermissions() {
        Activity a = current();
        if (a == null) return;
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || r == answered) return;
        answered = r;
        shadowOf(app()).grantPermissions(r.requestedPermissions);
        int[] granted = new int[r.requestedPermissions.length];
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
        idle();
    }

    private static long lastIdle = System.nanoTime();
    /** How far the clock went past real time to lay out windows; the next calls take it back. */
    private static long ahead;

    /**
     * Lets the main looper run what is due, and what background threads post meanwhile; the
     * looper's clock moves on as much as real time did since the last call, as on a device. A
     * window that waits for its layout gets it at the next frames before this returns, as a device
     * shows it before a user looks: for that the clock may run up to 100 ms ahead of real time.
     */
    public static void idle() {
        long now = System.nanoTime();
        long real = Math.min(1000, Math.max(1, (now - lastIdle) / 1000000));
        lastIdle = now;
        locate();
        long millis = Math.max(0, real - ahead);
        ahead = Math.max(0, ahead - real);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        long frame;
        while ((frame = ShadowChoreographer.getNextVsyncTimeNanos()) != 0 && ahead < 100 && layoutDue()) {
            long wait = Math.max(0, (frame - android.os.SystemClock.uptimeNanos() + 999999) / 1000000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            ahead += wait;
        }
    }

    private static LocationManager locations() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The phone's network location answers the app's requests for it, as a device's does a moment after. */
    private static void locate() {
        if (shadowOf(locations()).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty()) return;
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(LATITUDE);
        here.setLongitude(LONGITUDE);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations()).simulateLocation(here);
    }

    /**
     * The phone's geocoder, named in robolectric.properties: it names the city (北京市) of a place in
     * Beijing, as a device's geocoder names a place's city; Robolectric's names none.
     */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (latitude > 39.4 && latitude < 41.1 && longitude > 115.4 && longitude < 117.5 && maxResults > 0) {
                Address address = new Address(Locale.CHINA);
                address.setLocality("北京市");
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                found.add(address);
            }
            return found;
        }
    }

    /** Whether a window on the screen waits for its layout (one just shown, a list just filled). */
    private static boolean layoutDue() {
        try {
            Class<?> windows = Class.forName("android.view.WindowManagerGlobal");
            for (Object v : (List<?>) windows.getMethod("getWindowViews").invoke(windows.getMethod("getInstance").invoke(null))) {
                if (!((View) v).isLaidOut() || ((View) v).isLayoutRequested()) return true;
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the screens take the answers to what they asked, as they have before a user acts again. */
    public static void settle() {
        waitFor(() -> com.renvovel.student.base.BaseNetCenter.reqs.isEmpty(), 5000);
        // an answer leaves the in-flight list just before its callback is posted to the screen
        sleep(50);
        idle();
    }

    /** Runs the main looper until the condition holds, as answers arrive from the servers. */
    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + millis + " ms");
            sleep(20);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Ends what this host started: activities, then services. */
    public void close() {
        // Answers still on their way are taken now, so that none reaches the next test's app; one
        // that finds its screen already left by the test is the test's past, not its result.
        long end = System.currentTimeMillis() + 3000;
        do {
            try {
                idle();
            } catch (RuntimeException late) {
                System.err.println("late answer after the test: " + late);
            }
            sleep(20);
        } while (!com.renvovel.student.base.BaseNetCenter.reqs.isEmpty() && System.currentTimeMillis() < end);
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (!c.get().isDestroyed()) {
                try {
                    if (stopped.remove(c)) c.destroy();
                    else c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // a screen that fails while closing must not hide the test's own result
                }
            }
        }
        // A device ends the app's threads with its process: UdpService's power ticker would go on
        // into the next test's app, so it stops here (interrupted in its sleep, it sends no tick).
        if (service(com.renvovel.student.common.service.UdpService.class) != null) {
            service(com.renvovel.student.common.service.UdpService.class).stopGamePower();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().endsWith("UdpService$MyThread")) t.interrupt();
                }
            }
        }
        for (ServiceController<? extends Service> c : services.values()) {
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
            }
        }
        idle();
        // The servers stop with the host: a closed socket frees its port only once the server's
        // reading thread has left it, so the next test's servers find their ports free.
        servers.stop();
        servers = null;
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Saves a PNG of the activity's window under target/screens. */
    public static File snap(Activity a, String name) {
        return snap(a.getWindow().getDecorView(), name);
    }

    /** Saves a PNG of a view (a dialog's window, say) under target/screens. */
    public static File snap(View root, String name) {
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (OutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
