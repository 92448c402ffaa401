/*
 * Tracks whether the device screen is on and forwards changes to ad sessions and to an optional
 * listener. a(Context) must be called first to store the application context. b() then registers a
 * receiver for screen off, screen on and user present broadcasts and marks tracking as started,
 * while c() unregisters it and resets everything. The screen-off state is kept in e and the
 * started flag in d; while started, every change is pushed to the sessions by e() and to the
 * listener by setScreenOff.
 */
package com.iab.omid.library.startapp.b;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class b
{

  /**
   * The static instance holds only the application context stored by a(Context), not an Activity.
   */
  @SuppressLint({"StaticFieldLeak"})
  private static b instance = new b();

  private Context context;

  private BroadcastReceiver screenReceiver;

  boolean d;

  boolean e;

  a f;

  private b()
  {
  }

  public static b a()
  {
    return instance;
  }

  /**
   * Needs a(Context) first, since registerReceiver is called on the stored context.
   */
  public final void b()
  {
    this.screenReceiver = new ScreenReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.SCREEN_OFF");
    filter.addAction("android.intent.action.SCREEN_ON");
    filter.addAction("android.intent.action.USER_PRESENT");
    this.context.registerReceiver(this.screenReceiver, filter);
    this.d = true;
    // Pushes the current state at once, so sessions do not wait for the next broadcast.
    e();
  }

  public final void c()
  {
    if ((this.context != null) && (this.screenReceiver != null))
    {
      this.context.unregisterReceiver(this.screenReceiver);
      this.screenReceiver = null;
    }

    this.d = false;
    this.e = false;
    this.f = null;
  }

  // Stores a new screen state; while registered, pushes it to the sessions and the listener.
  static void setScreenOff(b tracker, boolean screenOff)
  {
    // A repeat of the state already held, such as SCREEN_ON followed by USER_PRESENT, stops here
    // without any notification.
    if (tracker.e != screenOff)
    {
      tracker.e = screenOff;
      if (tracker.d)
      {
        tracker.e();
        a listener = tracker.f;
        if (listener != null)
        {
          listener.a(tracker.d());
        }
      }
    }
  }

  final void e()
  {
    // Sessions count as active whenever the screen is not reported off.
    final boolean isSessionEffectivelyActivate = !this.e;

    for (com.iab.omid.library.startapp.adsession.b session : com.iab.omid.library.startapp.b.a.a().b())
    {
      session.f().a(isSessionEffectivelyActivate);
    }
  }

  public final void a(Context context)
  {
    this.context = context.getApplicationContext();
  }

  public final void a(a listener)
  {
    this.f = listener;
  }

  public final boolean d()
  {
    // True until a screen-off broadcast arrives, because e starts as false.
    return !this.e;
  }

  /**
   * The screen receiver that b registers: screen off reports the screen off, screen on and user
   * present report it on.
   */
  static final class ScreenReceiver extends BroadcastReceiver
  {
    private final b tracker;

    ScreenReceiver(b tracker)
    {
      this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      // Any other action is ignored.
      if ("android.intent.action.SCREEN_OFF".equals(action))
      {
        b.setScreenOff(this.tracker, true);
      }
      else if ("android.intent.action.SCREEN_ON".equals(action) || "android.intent.action.USER_PRESENT".equals(action))
      {
        b.setScreenOff(this.tracker, false);
      }
    }
  }

  public interface a
  {
    void a(boolean active);
  }
}
