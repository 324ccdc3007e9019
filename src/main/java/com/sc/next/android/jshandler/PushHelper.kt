package com.sc.next.android.jshandler

/**
 * What NotificationJsHandler takes from Koin as permHelper: the push token holder (its compiled
 * lambda reads the token through that lazy as app.push.TokenHolder, which the app's Koin module
 * defines).
 */
typealias PushHelper = app.push.TokenHolder
