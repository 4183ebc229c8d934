package app.orderhistory

/**
 * One row of an order-history page as OrderHistoryCallback receives it (inside a WPage, a List or a
 * TPage). The callback only passes the rows on to the view model's LiveData, so no field is read.
 */
class OrderDetailListInfo
