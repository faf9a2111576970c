/*
 * Turns the favourite products answer into a list of menu rows posted on result. Each product gets
 * its first category as its category id before it is wrapped. A failure posts the failure to
 * errorLiveData and then null to result, so observers of result always get a value.
 */
package app.core.common.shared.support.lib;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.search.SearchResponse;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.MenuItem;
import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.ProductRepository;

/**
 * Answer to the favourite products request: each product becomes a menu row (its category is the
 * first it belongs to) and the list is posted; a refusal goes to the error live data.
 */
public class FavProductCallback extends NetworkCallback<SearchResponse> {
    public final ProductRepository repository;
    public final MutableLiveData result;
    public final androidx.lifecycle.MutableLiveData errorLiveData;

    public FavProductCallback(ProductRepository repository, MutableLiveData result, androidx.lifecycle.MutableLiveData errorLiveData) {
        this.repository = repository;
        this.result = result;
        this.errorLiveData = errorLiveData;
    }

    @Override
    public void onResponse(Result<SearchResponse> response) {
        if (response.isSuccessful()) {
            ArrayList<MenuItem> items = new ArrayList<>();
            // A successful answer with no data or no product list still posts an empty list, not
            // null.
            if (response.getData() != null && response.getData().getmProductList() != null) {
                List<ProductDbDto> products = response.getData().getmProductList();
                for (ProductDbDto product : products) {
                    if (product.getCategories() != null && product.getCategories().size() > 0) {
                        // Example: categories [12, 7] give a category id of 12. The first entry
                        // must be an Integer, or the cast throws. Products with no categories keep
                        // the id they had.
                        product.setCatId((Integer) product.getCategories().get(0));
                    }
                    MenuItem item = new MenuItem();
                    item.product = product;
                    items.add(item);
                }
            }
            result.postValue(items);
        } else {
            errorLiveData.postValue(new Event<>(response.getFailureResponse()));
            result.postValue(null);
        }
    }
}
