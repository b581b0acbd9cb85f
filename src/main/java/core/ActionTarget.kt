package core

/** Something a link runs when it is clicked. */
fun interface ActionTarget {
    fun execute()
}
