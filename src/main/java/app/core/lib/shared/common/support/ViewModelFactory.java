/*
 * Builds the view models of the object graph's screens. Each create call checks the requested
 * class against the known models in order and gives the model a new presenter or repository made
 * from the shared component. A ConfigViewModel is passed on to the injector's own factory. Any
 * other class falls back to NewInstanceFactory, which constructs it through its no-argument
 * constructor.
 */
package app.core.lib.shared.common.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppInjector;
import app.core.common.support.internal.misc.CheckoutPresenter;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.OrderDetailsViewModel;
import app.core.common.support.internal.misc.OrderInfoRepository;

/**
 * The object graph's view-model factory: makes the screens' models that need only the graph's
 * repositories (feedback, order details and history, the order-mode model).
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * The graph that every created presenter and repository is built from; one component is shared
     * by all models this factory makes.
     */
    public final AppComponent component;

    public ViewModelFactory(AppComponent component) {
        this.component = component;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches subclasses, so a subclass of a listed model is built the
        // same way as the listed model, and the first check that matches wins.
        if (FeedbackViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new FeedbackViewModel(new CheckoutPresenter(component));
        }
        if (OrderDetailsViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new OrderDetailsViewModel(new OrderInfoRepository(component));
        }
        if (ConfigViewModel.class.isAssignableFrom(modelClass)) {
            return AppInjector.getInstance().getViewModelFactory().create(modelClass);
        }
        return super.create(modelClass);
    }
}
