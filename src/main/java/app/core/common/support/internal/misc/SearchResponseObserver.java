/*
 * A network callback for product search. On success it wraps each product in a MenuItem, attaches
 * that list to the response data, and posts the data. On failure it posts the failure response
 * inside an Event.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.search.SearchResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each searched product in a UI DTO and posts the response to successCallback. Failures go
 * to failureCallback inside an Event.
 */
public class SearchResponseObserver extends NetworkCallback<SearchResponse> {

    public final ProductRepository holder;
    /**
     * Gets the SearchResponse through setValue, so onResponse has to run on the main thread.
     */
    public final androidx.lifecycle.MutableLiveData successCallback;
    /**
     * Gets an Event wrapping the failure response, also through setValue.
     */
    public final androidx.lifecycle.MutableLiveData failureCallback;

    public SearchResponseObserver(ProductRepository productRepository, androidx.lifecycle.MutableLiveData successCallback,
                                 androidx.lifecycle.MutableLiveData failureCallback) {
        this.holder = productRepository;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;

    }

    @Override
    public void onResponse(Result<SearchResponse> response) {
        if (response.isSuccessful()) {
            try {
                // A null body or an empty product list leaves the UI list unset, but the data is
                // still posted below.
                if (response.getData() != null && response.getData().getmProductList().size() > 0) {
                    ArrayList<MenuItem> uiDtos = new ArrayList<>();
                    List<ProductDbDto> products = response.getData().getmProductList();
                    // Products are changed in place. setCatId alters the ProductDbDto held by the
                    // response, and that same object goes into the MenuItem.
                    for (int i = 0; i < products.size(); i++) {
                        MenuItem uiDto = new MenuItem();
                        ProductDbDto product = products.get(i);
                        // the first category becomes the product's category id
                        if (product.getCategories() != null && product.getCategories().size() > 0) {
                            // Only the first category is kept. The cast requires the list to hold
                            // Integer values.
                            product.setCatId((Integer) product.getCategories().get(0));
                        }
                        uiDto.product = product;
                        uiDtos.add(uiDto);
                    }
                    // UI DTOs are attached only when every product was converted; an exception
                    // partway through leaves none attached.
                    response.getData().setmProductUiDtos(uiDtos);
                }
            } catch (Exception e) {
            }
            // Runs even if the conversion above threw, so observers may get data without UI DTOs.
            successCallback.setValue(response.getData());
        } else {
            // An unsuccessful result skips the conversion entirely.
            failureCallback.setValue(new Event<>(response.getFailureResponse()));
        }
    }
}
