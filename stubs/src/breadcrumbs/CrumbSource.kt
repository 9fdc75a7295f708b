// Stand-in for the crash reporter's breadcrumb internals, which no served package exposes.
package breadcrumbs

interface CrumbHandler

interface CrumbSource {
    fun registerHandler(handler: CrumbHandler)
}

/**
 * The source in place until a real one is had: it drops handlers.
 */
class PlaceholderCrumbSource : CrumbSource {
    override fun registerHandler(handler: CrumbHandler) {}
}
