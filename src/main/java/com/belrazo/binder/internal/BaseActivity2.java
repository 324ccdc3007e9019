/*
 * Empty abstract base that activities extend to inherit AppCompatActivity behaviour unchanged.
 */
package com.belrazo.binder.internal;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity2 extends AppCompatActivity {
}
