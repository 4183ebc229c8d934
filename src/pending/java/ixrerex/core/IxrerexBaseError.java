/*
 * An error type that passes its message straight to the g1_2 constructor.
 */
package ixrerex.core;

public class IxrerexBaseError extends g1_2 {
    public IxrerexBaseError(String message) {
        super(message);
    }
}
