package actions

/**
 * Marker for callbacks that carry out a screen action. It declares no method of its own: the
 * callback's other interfaces say which events it handles.
 */
interface ActionListener
