package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(CreationExtras.Empty)

    init {
        // Starts with every entry of initialExtras; the no-argument constructor starts from
        // CreationExtras.Empty.
        extras.putAll(initialExtras.extras)
    }

}
