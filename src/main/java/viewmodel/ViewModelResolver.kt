package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Finds or makes a view model in a store, by key, as a ViewModelProvider with this factory and these extras does. */
class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras,
) {
    fun resolve(modelClass: KClass<out ViewModel>, key: String): ViewModel =
        ViewModelProvider(store, factory, extras)[key, modelClass.java]
}
