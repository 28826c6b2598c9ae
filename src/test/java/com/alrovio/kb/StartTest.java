package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alrovio.kb.ui.GuideUI;
import com.alrovio.kb.ui.WelcomeUI;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher screen routes a first run, with nothing stored, to the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunOpensTheGuide() {
        WelcomeUI welcome = Robolectric.buildActivity(WelcomeUI.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideUI.class.getName(), next.getComponent().getClassName());
    }
}
