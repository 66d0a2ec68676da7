package com.kh.app.khmersongfree;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchTest {
    @Test public void prefs() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        WelcomePrefs p = new WelcomePrefs(app);
        assertTrue(p.isFirstTimeLaunch());
        p.setFirstTimeLaunch(false);
        assertFalse(new WelcomePrefs(app).isFirstTimeLaunch());
        assertNotNull(app.getString(R.string.app_name));
    }
}
