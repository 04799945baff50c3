package bg

interface ClassBasedDeclarationContainer : gg.c_2 {
    /**
     * ClassReference bases equality and hashing on this value alone.
     */
    val jClass: Class<*>
}
