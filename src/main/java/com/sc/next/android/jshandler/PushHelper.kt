package com.sc.next.android.jshandler

/** The permission helper NotificationJsHandler takes from Koin, under the name it declares it with. */
typealias PushHelper = permissions.PermissionHelper
