package app.core.common.support.internal.misc;

/**
 * The price a deal comes to with the choices made in it.
 */
public class DealListContext {
    public float price;

    public DealListContext(float price) {
        this.price = price;
    }

    public float getPrice() {
        return price;
    }
}
