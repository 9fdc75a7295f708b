// Stand-in for the crash reporter's deferred breadcrumb proxy, which no served package exposes:
// the current source, and the handlers registered while it was the placeholder.
package proxy

import breadcrumbs.CrumbHandler
import breadcrumbs.CrumbSource
import breadcrumbs.PlaceholderCrumbSource

class DeferredCrumbProxy {
    @JvmField
    var source: CrumbSource = PlaceholderCrumbSource()

    @JvmField
    val pendingHandlers = mutableListOf<CrumbHandler>()
}
