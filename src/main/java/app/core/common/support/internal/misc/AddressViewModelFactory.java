/*
 * Builds AddressViewModel instances around the given CartSaver and defers every other class to the
 * default factory.
 */
package app.core.common.support.internal.misc;

public class AddressViewModelFactory extends ModelProvider.DefaultFactory {
    public CartSaver repository;

    public AddressViewModelFactory(CartSaver cartSaver) {
        this.repository = cartSaver;
    }

    @Override
    public <T extends BaseViewModel> T create(Class<T> cls) {
        if (AddressViewModel.class.isAssignableFrom(cls)) {
            try {
                return (T) new AddressViewModel(this.repository);
            } catch (Exception ignored) {
            }
        }
        return super.create(cls);
    }
}
