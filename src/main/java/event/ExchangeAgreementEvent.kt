package event

/**
 * Posted on the EventBus when the user accepted an exchange agreement (ExchangeAgreementActivity);
 * trading screens (BaseExchangeFm) carry on with what waited for it.
 */
class ExchangeAgreementEvent
