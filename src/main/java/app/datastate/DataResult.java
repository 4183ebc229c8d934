package app.datastate;

import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus;

/**
 * Status decides the meaning: LOADING from the no-arg constructor, SUCCESS when data is given,
 * ERROR with code and message. Data is null except on SUCCESS.
 */
public class DataResult<T> extends StatusResult {
    public T data;
    public DataResult(){}
    public DataResult(T data){
        super(DataStatus.SUCCESS);

        this.data = data;
    }

    public DataResult(DataStatus status) {
        super(status);

        data = null;
    }

    public DataResult(int code, String message) {
        super(code, message);
    }

    /** The rows of a list result: data when it is a List, otherwise null. */
    public final java.util.List<?> getDataInfo() {
        return data instanceof java.util.List ? (java.util.List<?>) data : null;
    }
}
