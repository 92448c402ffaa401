package com.iab.omid.library.startapp.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The screen receiver that b registers: screen off reports the screen off, screen on and user
 * present report it on.
 */
final class b$1 extends BroadcastReceiver
{
  private final b a;

  b$1(b tracker)
  {
    this.a = tracker;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if ("android.intent.action.SCREEN_OFF".equals(action))
    {
      b.access$2600(this.a, true);
    }
    else if ("android.intent.action.SCREEN_ON".equals(action) || "android.intent.action.USER_PRESENT".equals(action))
    {
      b.access$2600(this.a, false);
    }
  }
}
