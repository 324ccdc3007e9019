package main;

import androidx.lifecycle.ViewModel;

/** The main activity's view model, kept across configuration changes by its view model store. */
public final class MainViewModel extends ViewModel {
}
