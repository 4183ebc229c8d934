package app.kline.intro;

/**
 * Owner of the click callbacks created by CurrencyIntroductionClickListener: the data binding of
 * the currency introduction page, whose variables the listener reads when a link is tapped.
 */
public interface ClickCallbackListener {
}
