/*
 * Keeps the AppComponent it is built with in a public field and also hands it to RepositoryBase.
 */
package app.core.common.support.internal.misc;

/**
 * The cart screen's repository: the cart rows, totals, saved addresses and order history that
 * CartViewModel shows, over the database and the REST client.
 */
public class CartRepositoryHolder extends RepositoryBase {

    public final AppComponent appComponent;

    public CartRepositoryHolder(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
    }
}
