package app.core.common.support.internal.misc;

/**
 * Takes the stored menu of the current language: its sync info goes to the home data and its
 * categories to the categories value.
 */
public final class CategoriesObserver implements Observer<Object> {

    public final HomeViewModel2 viewModel;

    public CategoriesObserver(HomeViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object value) {
        ConfigHolder holder = (ConfigHolder) value;
        if (holder == null) {
            return;
        }
        if (holder.config != null) {
            viewModel.setMenuInfo(holder.config);
        }
        viewModel.categoriesLiveData.setValue(holder.entries);
    }
}
