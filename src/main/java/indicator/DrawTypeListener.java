package indicator;

import io.garvotix.exchange.kline.util.MainDrawType;

/**
 * Told which indicator the user picked in the K-line indicator popup (main or sub indicator, or
 * NO_MAIN_DRAW / NO_SUB_DRAW to switch one off).
 */
public interface DrawTypeListener {
    void setMaType(MainDrawType type);
}
