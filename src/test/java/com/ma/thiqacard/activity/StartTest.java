/*
 * Checks SplashActivity on its own, without AppTest or a signed-in account. It must seed the font
 * and language settings, show its label in Arabic, and open HomeActivity after its delay unless it
 * has been left first.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void splashSeedsSettingsAndOpensHome() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertEquals("10", AppHelper.readSecureValue(splash, "font"));
    assertEquals("-1", AppHelper.accountId);
    // the stored language (Arabic on a fresh install) is applied over the device's English
    assertEquals("ar", AppHelper.readSecureValue(splash, "lang"));
    assertEquals("بطاقات", ((TextView) splash.findViewById(R.id.txttxt)).getText().toString());
    // Advancing the main looper by 3.5 s runs whatever the splash scheduled for its delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void leavingTheSplashBeforeTheDelayOpensNoHome() {
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    // Tearing the splash down before the looper is advanced must cancel the pending start of
    // HomeActivity.
    splash.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    // Nothing was started, so the delayed step did not outlive the activity.
    assertNull(shadowOf(splash.get()).getNextStartedActivity());
  }
}
