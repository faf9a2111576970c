/*
 * Only passes the loaded data to Result's constructor; every behaviour comes from Result.
 */
package app.shared.common.core.support.util;

import com.sydevan.me.data.model.Result;

/**
 * The outcome of one of the loads that are combined at start-up (menu, home, address).
 */
public class ResultWrapper<T> extends Result<T> {

    public ResultWrapper(T data) {
        super(data);
    }
}
