/*
 * Converts a coin amount into a fiat-value string using cached exchange rates. A lazily created
 * singleton picks one AbsCurrency implementation when it is built, based on ConfigManager: the CNY
 * price with "¥" when isNotUsd holds, or the USD price with "$" when isUsd holds. The public
 * methods delegate to that implementation, which calls back into format for the number text.
 * reloadInstance rebuilds the singleton so that a changed currency setting is read again.
 */
package io.garvotix.exchange.utils;

import app.futures.info.CacheRegistry;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.market.entity.RateEntity;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 法币格式化工具
 */
public class CurrencyTool {
  /**
   * Shared by every call: format overwrites the fraction-digit limits each time, so the four-digit
   * setup in the constructor only lasts until the first format call.
   */
  private NumberFormat currencyFormat;

  /**
   * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
   * instance to other threads.
   */
  private static volatile CurrencyTool _instance;
  private AbsCurrency sCurrency;

  private CurrencyTool() {
    if (ConfigManager.getInstance().isNotUsd()) {
      sCurrency = new AbsCurrency("¥") {
        @Override public String getDescription(String coin, double coinNumber,
            String defaultDes) {
          RateEntity rateEntity = CacheRegistry.getInstance().getRateCache().getRate(coin);
          if (rateEntity == null) return defaultDes;
          // A zero amount or zero price returns "¥ 0" without going through format, so no padded
          // decimals appear; for example, 2 coins at a CNY price of 7.1 become symbol + " " +
          // format(14.2).
          if (coinNumber == 0 || rateEntity.getCnyPrice() == 0) return symbol + " 0";
          return symbol + " " + format(rateEntity.getCnyPrice() * coinNumber);
        }

        @Override public String getDescriptionExt(String coin, double coinNumber,
            String defaultDes) {
          RateEntity rateEntity = CacheRegistry.getInstance().getRateCache().getRate(coin);
          if (rateEntity == null) return defaultDes;
          if (coinNumber == 0 || rateEntity.getCnyPrice() == 0) {
            // The suffix is the configured currency code in upper case, not the symbol, so this
            // variant reads like "12.5000 CNY".
            return "0 " + ConfigManager.getInstance().getCurrency()
                .toUpperCase();
          }
          return format(rateEntity.getCnyPrice() * coinNumber)
              + " "
              + ConfigManager.getInstance().getCurrency()
              .toUpperCase();
        }

        // Uses the USD price even in the non-USD branch; a missing rate or a zero or negative
        // amount gives 0.
        @Override public double getUsdPrice(String coin, double coinNumber) {
          RateEntity rateEntity = CacheRegistry.getInstance().getRateCache().getRate(coin);
          if (rateEntity == null || coinNumber <= 0) return 0;
          return rateEntity.getUsdPrice() * coinNumber;
        }
      };
    } else if (ConfigManager.getInstance().isUsd()) {
      sCurrency = new AbsCurrency("$") {
        @Override public String getDescription(String coin, double coinNumber,
            String defaultDes) {
          RateEntity rateEntity = CacheRegistry.getInstance().getRateCache().getRate(coin);
          if (rateEntity == null) return defaultDes;
          if (coinNumber == 0 || rateEntity.getUsdPrice() == 0) return symbol + " 0";
          return symbol + " " + format(rateEntity.getUsdPrice() * coinNumber);
        }

        @Override public String getDescriptionExt(String coin, double coinNumber,
            String defaultDes) {
          RateEntity rateEntity = CacheRegistry.getInstance().getRateCache().getRate(coin);
          if (rateEntity == null) return defaultDes;
          if (coinNumber == 0 || rateEntity.getUsdPrice() == 0) {
            return "0 " + ConfigManager.getInstance().getCurrency()
                .toUpperCase();
          }
          return format(rateEntity.getUsdPrice() * coinNumber)
              + " "
              + ConfigManager.getInstance().getCurrency()
              .toUpperCase();
        }

        @Override public double getUsdPrice(String coin, double coinNumber) {
          RateEntity rateEntity = CacheRegistry.getInstance().getRateCache().getRate(coin);
          if (rateEntity == null || coinNumber <= 0) return 0;
          return rateEntity.getUsdPrice() * coinNumber;
        }
      };
    }
    // Locale.ENGLISH fixes '.' as the decimal separator whatever the device locale is, and turning
    // grouping off keeps out thousands separators.
    currencyFormat = NumberFormat.getInstance(Locale.ENGLISH);
    currencyFormat.setGroupingUsed(false); // 禁用分组
    currencyFormat.setMaximumFractionDigits(4); //最大保留小数位数
    currencyFormat.setMinimumFractionDigits(4); // 最小保留小数位数
    // With HALF_UP, a tie rounds away from zero: at scale 0, 2.5 becomes "3".
    currencyFormat.setRoundingMode(RoundingMode.HALF_UP);
  }

  public static CurrencyTool getInstance() {
    if (_instance == null) {
      synchronized (CurrencyTool.class) {
        if (_instance == null) {
          _instance = new CurrencyTool();
        }
      }
    }
    return _instance;
  }

  public String format(double d) {
    // The scale is chosen per value by UIUtils.getUsdScale. Setting the minimum and maximum to the
    // same number pads or rounds the output to exactly that many decimals.
    int scale = UIUtils.INSTANCE.getUsdScale(d);
    currencyFormat.setMinimumFractionDigits(scale);
    currencyFormat.setMaximumFractionDigits(scale);
    return currencyFormat.format(d);
  }

  public String getDescription(String coin, double coinNumber) {
    // "--" is returned when no rate is cached for the coin.
    return sCurrency.getDescription(coin, coinNumber, "--");
  }

  public String getDescription(String coin, double coinNumber, String defaultDes) {
    return sCurrency.getDescription(coin, coinNumber, defaultDes);
  }

  public String getDescriptionExt(String coin, double coinNumber) {
    return sCurrency.getDescriptionExt(coin, coinNumber, "--");
  }

  public String getSymbol() {
    return sCurrency.symbol;
  }

  public double getUsdPrice(String coin, String coinNumber) {
    // The amount arrives as text and is parsed by DecimalUtil.getSafeDouble before it is passed
    // on.
    return sCurrency.getUsdPrice(coin, DecimalUtil.getSafeDouble(coinNumber));
  }

  /**
   * Non-static so the anonymous subclasses in the constructor can call the outer format method.
   */
  public abstract class AbsCurrency {
    protected String symbol;

    public AbsCurrency(String symbol) {
      this.symbol = symbol;
    }

    public abstract double getUsdPrice(String coin, double coinNumber);


    public abstract String getDescription(String coin, double coinNumber,
        String defaultDes);

    public abstract String getDescriptionExt(String coin, double coinNumber,
        String defaultDes);
  }

  /**
   * Clearing the field forces getInstance to build a new instance, which rereads the currency mode
   * from ConfigManager.
   */
  public void reloadInstance() {
    _instance = null;
    CurrencyTool.getInstance();
  }
}
