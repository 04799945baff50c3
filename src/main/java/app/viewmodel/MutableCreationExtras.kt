package app.viewmodel

class MutableCreationExtras(initialExtras: ExtrasBase) : ExtrasBase() {

    constructor() : this(ExtrasBase.Empty)

    init {
        // Starts with every entry of initialExtras; the no-argument constructor starts from
        // ExtrasBase.Empty.
        extras.putAll(initialExtras.extras)
    }

}
