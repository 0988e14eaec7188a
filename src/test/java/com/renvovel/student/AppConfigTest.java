package com.renvovel.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    @Test
    public void settingsAreKeptMergedAndRemovedInTheConfigFile() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig config = AppConfig.getAppConfig(context);
        config.set(AppConfig.AUTHORIZATION, "token-1");
        Properties more = new Properties();
        more.setProperty("user", "s1");
        config.set(more);

        assertEquals("token-1", config.get(AppConfig.AUTHORIZATION));
        assertEquals("s1", config.get("user"));

        config.remove(AppConfig.AUTHORIZATION);
        assertNull(config.get(AppConfig.AUTHORIZATION));
        assertEquals("s1", config.get("user"));
    }
}
