/*
 * Observer that wraps each emitted list in a new Result and sets it on the owning mediator. The
 * cast is unchecked, so a value that is not a List throws ClassCastException.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Result;

import java.util.List;

public final class ResultListObserver implements Observer {
    public final MediatorLiveData owner;

    public ResultListObserver(MediatorLiveData owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData liveData = owner;
        List list = (List) obj;

        // setValue must run on the main thread, which holds when LiveData delivers to this
        // observer.
        liveData.setValue(new Result(list));
    }
}
