package com.iab.omid.library.startapp.b;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Process-wide screen-state tracker; the single instance holds only the application context, never
 * an activity.
 */
public final class b
{

  @SuppressLint({"StaticFieldLeak"})
  private static b a_4 = new b();

  private Context b_3;

  private BroadcastReceiver c;

  boolean d;

  boolean e;

  a f;

  private b()
  {
  }

  public static b a()
  {
    return a_4;
  }

  /**
   * Requires a(Context) first, since registerReceiver is called on the stored context.
   */
  public final void b()
  {
    this.c = new b$1(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.SCREEN_OFF");
    filter.addAction("android.intent.action.SCREEN_ON");
    filter.addAction("android.intent.action.USER_PRESENT");
    this.b_3.registerReceiver(this.c, filter);
    // Marked as registered before e() so the initial state is pushed to all sessions at once.
    this.d = true;
    e();
  }

  /**
   * Safe to call when never started; both null checks skip unregistering, and all state is reset
   * either way.
   */
  public final void c()
  {
    if ((this.b_3 != null) && (this.c != null))
    {
      this.b_3.unregisterReceiver(this.c);
      this.c = null;
    }

    this.d = false;
    this.e = false;
    this.f = null;
  }

  // Stores a new screen state; while registered, pushes it to the sessions and the listener.
  static void access$2600(b tracker, boolean screenOff)
  {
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
    // Sessions count as active exactly when the screen is not reported off.
    final boolean isSessionEffectivelyActivate = !this.e;

    for (com.iab.omid.library.startapp.adsession.b session : com.iab.omid.library.startapp.b.a.a().b())
    {
      session.f().a(isSessionEffectivelyActivate);
    }
  }

  public final void a(Context context)
  {
    this.b_3 = context.getApplicationContext();
  }

  public final void a(a listener)
  {
    this.f = listener;
  }

  /**
   * True unless the last screen broadcast marked the screen off.
   */
  public final boolean d()
  {
    return !this.e;
  }

  public interface a
  {
    void a(boolean active);
  }
}
