/*
 * Maps each RegisterType ordinal to a case number so code can switch on an int: email and phone
 * registration give 1 and 2, email and phone reset give 3 and 4, and any other type gives 0.
 */
package app.register.ui;

import io.garvotix.exchange.account.ui.regist.util.RegisterContent;

abstract public class RegisterTypeSwitchMap {
    static {
        // Sized by values().length, so every ordinal is a valid index.
        int[] switchMap = new int[RegisterContent.RegisterType.values().length];
        switchMap[RegisterContent.RegisterType.EMAIL_REGISTER.ordinal()] = 1;
        switchMap[RegisterContent.RegisterType.PHONE_REGISTER.ordinal()] = 2;
        switchMap[RegisterContent.RegisterType.EMAIL_RESET.ordinal()] = 3;
        switchMap[RegisterContent.RegisterType.PHONE_RESET.ordinal()] = 4;
        REGISTER_TYPE_CASES = switchMap;
    }

    public static final int[] REGISTER_TYPE_CASES;
}
