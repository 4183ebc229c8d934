package display

import app.display.DateUtils

/** The order lists' name for [DateUtils] (formatTimestamp: "yyyy-MM-dd HH:mm:ss"). */
typealias DateFormatHelper = DateUtils
