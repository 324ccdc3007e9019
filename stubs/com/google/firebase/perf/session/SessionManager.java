package com.google.firebase.perf.session;

import android.content.Context;

/**
 * Stand-in for Firebase Performance's session manager (firebase-perf, not served). Its app-context
 * step (c: the task setApplicationContext runs for the app-start session) readies the gauge
 * collection for that session; no gauges or traces are collected here, so it has nothing to ready.
 */
public class SessionManager {
    public static void c(SessionManager manager, Context appContext, PerfSession appStartSession) {
    }
}
