/*
 * Kinds of update, each with an int code equal to its declaration order, plus a lookup from an int
 * back to the constant.
 */
package com.wk.chart.enumeration;

public enum ObserverArg {

    NORMAL(0),
    ADD(1),
    PUSH(2),
    INIT(3),
    REFRESH(4),
    CONFIG_CHANGE(5);



    ObserverArg(int nativeInt){
        this.nativeInt = nativeInt;
    }

    final int nativeInt;

    /**
     * Matches on ordinal rather than nativeInt, which are equal for every constant here; any int
     * outside 0 to 5 gives NORMAL.
     */
    public static ObserverArg getObserverArg(int arg){

        final ObserverArg[] values = ObserverArg.values();

        for(ObserverArg observerArg : values){

            if(observerArg.ordinal() == arg) {

                return observerArg;
            }
        }

        return ObserverArg.NORMAL;
    }


}
