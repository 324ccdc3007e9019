package androidx.biometric.internal.ui;

import androidx.activity.ComponentActivity;

/**
 * Stands in for androidx.biometric's fingerprint dialog activity (biometric 1.4; the served 1.2.0-alpha05
 * has none). Only the type: an activity whose theme and view-model factory the app reads; no
 * fingerprint hardware is asked here.
 */
public class FingerprintDialogActivity extends ComponentActivity {
}
