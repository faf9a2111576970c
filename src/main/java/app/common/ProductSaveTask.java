/*
 * Rx Action that publishes one product to a LiveData the waiting screen observes.
 */
package app.common;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.ApiRepositoryHolder;

/**
 * Background step before a product of a link or a banner opens: hands the product to the
 * screen waiting for it.
 */
public final class ProductSaveTask implements Action {
    public final ApiRepositoryHolder repository;
    public final ProductDbDto product;
    public final MutableLiveData result;

    public ProductSaveTask(ApiRepositoryHolder repository, ProductDbDto product, MutableLiveData result) {
        this.repository = repository;
        this.product = product;
        this.result = result;
    }

    @Override
    public void run() {
        // Uses postValue rather than setValue, because setValue throws off the main thread; if
        // several posts land before the main thread runs, observers get only the last one.
        result.postValue(product);
    }
}
