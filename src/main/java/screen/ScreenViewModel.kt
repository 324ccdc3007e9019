package screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** A screen's view model, with the saved state it was created with. */
class ScreenViewModel(val savedState: SavedStateHandle) : ViewModel()
