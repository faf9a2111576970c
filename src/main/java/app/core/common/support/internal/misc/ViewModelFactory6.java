/*
 * Builds a CheckoutViewModel around the stored CheckoutPresenter and passes any other requested
 * class to the base factory.
 */
package app.core.common.support.internal.misc;

public class ViewModelFactory6 extends ModelProvider.InstanceFactory {
    public CheckoutPresenter repository;

    public ViewModelFactory6(CheckoutPresenter checkoutPresenter) {
        this.repository = checkoutPresenter;
    }

    @Override
    public <T extends ScreenModel> T create(Class<T> cls) {
        if (CheckoutViewModel.class.isAssignableFrom(cls)) {
            // If the CheckoutViewModel constructor throws, the exception is swallowed and
            // super.create handles the same class instead.
            try {
                return (T) new CheckoutViewModel(this.repository);
            } catch (Exception unused) {
            }
        }
        return super.create(cls);
    }
}
