package orderlistener

/** The fill list's name for [listener.FillOrderListener]. */
typealias FillOrderListener = listener.FillOrderListener
