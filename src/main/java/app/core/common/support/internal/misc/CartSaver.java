/*
 * Saves a CartTable asynchronously: a CartInsertAction for this saver and cart runs as an RxSingle
 * on the io scheduler, and shared singleton handlers receive the success or the error.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

public class CartSaver extends CartRepository {
    public static final String TAG = "z81";
    public final AppComponent appComponent;

    public CartSaver(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
    }

    public void saveCart(CartTable cartTable) {
        new RxSingle(new CartInsertAction(this, cartTable)).subscribeOn(Schedulers.io).subscribe(SuccessHandler.INSTANCE, DeleteCartErrorHandler.INSTANCE);
    }
}
