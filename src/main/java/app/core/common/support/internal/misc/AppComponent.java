/*
 * Builds the app-wide singleton graph once from the application context. The many alias fields for
 * preferences, the data manager, the progress value and the factories all point to single objects.
 * getInstance attaches HomeDataCache on the main thread; when called from another thread, that is
 * posted for later, so homeViewModel can be null for a while. setConfig updates the data manager
 * at once and applies the rest on the main thread. applyConfig also stores the configuration on a
 * thread pool.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;

/**
 * The app's single object graph, created once from the application context: preferences, the
 * database, the REST clients, the configuration in force and the in-memory home data. The screens
 * reach each part under the names they were written with; names of one part hold the same object.
 */
public class AppComponent {

    /**
     * Set only inside the synchronized getInstance.
     */
    private static AppComponent instance;

    public final Context context;

    /**
     * Every preference alias below holds the same AppPreferences instance, so writing through any
     * one of them is seen by all.
     */
    public final AppPreferences preferences;
    public final AppPreferences appPreferences;
    public final AppPreferences appPrefs;
    public final AppPreferences sharedPreferences;
    public final AppPreferences session;
    public final AppPreferences prefs;
    public final AppPreferences preferenceHelper;
    public final AppPreferences storage;
    public final AppPreferences config;
    public final AppPreferences appHelper;
    public final AppPreferences settings;
    public final AppPreferences currency;
    public final AppPreferences currencyProvider;
    public final AppPreferences appConfig;
    public final AppPreferences appSettings;
    public final AppPreferences appRepository;

    /**
     * The database handle, with databaseHelper as an alias.
     */
    public final DbHelper database;
    public final DbHelper databaseHelper;
    public final ApiService apiService;
    public final UrlConfig urlConfig = new UrlConfig();

    /**
     * Each DataManager alias below is the same object, built in the constructor around the
     * preferences.
     */
    public final DataManager dataManager;
    public final DataManager configStore;
    public final DataManager configManager;
    public final DataManager configRepository;
    public final DataManager countryState;
    public final DataManager countryManager;
    public final DataManager countryRepository;
    public final DataManager appState;
    public final DataManager menu;
    /**
     * configData and countries both hold the data manager's configLiveData.
     */
    public final MutableLiveData<ConfigResource> configData;
    public final MutableLiveData<ConfigResource> countries;

    /** Progress of the menu download shown while the home screen loads. */
    public final app.core.common.support.internal.misc.MutableLiveData<HomeMenuSyncProgressModel> menuSyncProgress = new app.core.common.support.internal.misc.MutableLiveData<>();
    /**
     * These names all refer to the menuSyncProgress object, so a value posted under any of them
     * reaches every observer.
     */
    public final app.core.common.support.internal.misc.MutableLiveData<HomeMenuSyncProgressModel> homeMenuSyncProgress = menuSyncProgress;
    public final app.core.common.support.internal.misc.MutableLiveData<HomeMenuSyncProgressModel> loadingState = menuSyncProgress;
    public final app.core.common.support.internal.misc.MutableLiveData<HomeMenuSyncProgressModel> progressLive = menuSyncProgress;
    public final app.core.common.support.internal.misc.MutableLiveData<HomeMenuSyncProgressModel> progressState = menuSyncProgress;

    /** The cart's rows as they change. */
    public final androidx.lifecycle.LiveData<java.util.List<com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable>> cartLiveData;

    /** The menu's categories and products as the menu screens show them. */
    public final MenuCache menuCache;

    /** The in-memory home data (menu, carts, favourites), made once the graph exists. */
    public HomeDataCache homeViewModel;

    /**
     * Callers of any alias below get the same graph. Off the main thread, homeViewModel stays null
     * until the posted task runs.
     */
    public static synchronized AppComponent getInstance() {
        if (instance == null) {
            instance = new AppComponent(App.appContext);
            // The home data observes the database's live values, which only the main thread may
            // do; a graph first reached from a background job gets it on the main thread.
            AppComponent component = instance;
            // Looper.myLooper is null on a plain background thread, so such a thread takes the
            // posting branch.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                component.homeViewModel = HomeDataCache.getInstance(component.database);
            } else {
                // The field is written from the main thread. Code that reads it right after a
                // background getInstance must allow for null.
                new Handler(Looper.getMainLooper()).post(() ->
                        component.homeViewModel = HomeDataCache.getInstance(component.database));
            }
        }
        return instance;
    }

    /**
     * Same as getInstance.
     */
    public static AppComponent get() {
        return getInstance();
    }

    /**
     * Same as getInstance.
     */
    public static AppComponent getComponent() {
        return getInstance();
    }

    /**
     * Returns the shared graph; no new one is built.
     */
    public static AppComponent create() {
        return getInstance();
    }

    /**
     * Returns the graph itself, not a repository.
     */
    public static AppComponent getApiRepository() {
        return getInstance();
    }

    /** Kotlin-style access: AppComponent.Companion.getInstance(). */
    public static final class Companion {
        private Companion() {
        }

        public static AppComponent getInstance() {
            return AppComponent.getInstance();
        }

        /** The resources in the app's language. */
        public static ThemeColors.Localized getInstance(Context context) {
            return ThemeColors.Companion.getInstance(context);
        }
    }

    /**
     * The fields are assigned in order, so a helper built here sees only the fields set before it.
     */
    public AppComponent(Context context) {
        // The application context is kept where one exists, so the singleton does not hold on to
        // an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppPreferences appPreferences = AppPreferences.getInstance();
        this.preferences = appPreferences;
        this.appPreferences = appPreferences;
        this.appPrefs = appPreferences;
        this.sharedPreferences = appPreferences;
        this.session = appPreferences;
        this.prefs = appPreferences;
        this.preferenceHelper = appPreferences;
        this.storage = appPreferences;
        this.config = appPreferences;
        this.appHelper = appPreferences;
        this.settings = appPreferences;
        this.currency = appPreferences;
        this.currencyProvider = appPreferences;
        this.appConfig = appPreferences;
        this.appSettings = appPreferences;
        this.appRepository = appPreferences;
        this.database = DbHelper.getInstance2();
        this.databaseHelper = database;
        // The cart query's live value is taken once and shared for the life of the graph.
        this.cartLiveData = database.getCartTableDao().getCartsLiveData();
        // MenuCache receives the graph before apiService and the data manager are assigned; both
        // are still null while its constructor runs.
        this.menuCache = new MenuCache(this);
        this.apiService = ApiService.getInstance();
        // The one DataManager is built on the same preferences instance as every preference alias.
        DataManager dataManager = new DataManager(appPreferences);
        this.dataManager = dataManager;
        this.configStore = dataManager;
        this.configManager = dataManager;
        this.configRepository = dataManager;
        this.countryState = dataManager;
        this.countryManager = dataManager;
        this.countryRepository = dataManager;
        this.appState = dataManager;
        this.menu = dataManager;
        this.configData = dataManager.configLiveData;
        this.countries = dataManager.configLiveData;
    }

    /**
     * Puts a configuration in force: it becomes the current one at once and is copied into the
     * preferences and the home data on the main thread.
     */
    public void setConfig(ConfigModel model, Object storeData, boolean firstTime) {
        // A null model is ignored, so nothing is changed or posted.
        if (model == null) {
            return;
        }
        // The data manager is updated synchronously, so the configuration is current before this
        // method returns, ahead of the posted work.
        dataManager.update(model);
        ConfigApplier applier = new ConfigApplier(this, firstTime, model);
        // The rest runs later on the main thread. Exceptions thrown there are logged and not
        // rethrown, so a bad configuration cannot crash the looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                applier.run();
            } catch (Exception e) {
                Log.e("AppComponent", "config not applied", e);
            }
        });
    }

    /**
     * A configuration fetched for the given language: the home data's current one at once, and
     * kept in t_config under that language (ConfigImportTask), from where the home data reads it.
     */
    public void applyConfig(ConfigModel model, String language, boolean firstTime) {
        // homeViewModel may still be null if getInstance ran off the main thread; then only the
        // other steps happen.
        if (model != null && homeViewModel != null) {
            homeViewModel.config = new ConfigData(model, language);
        }
        setConfig(model, null, firstTime);
        if (model != null) {
            // The configuration is written on the shared AsyncTask thread pool, so the write
            // finishes after this method returns.
            new ConfigImportTask().executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new ConfigData(model, language));
        }
    }

    /** A configuration read for the given language key ("En", "Ar"). */
    public void updateConfig(ConfigModel model, String key, boolean firstTime) {
        setConfig(model, null, firstTime);
    }

    /** The graph's view-model factory (the screens' models that need only its repositories). */
    public app.core.lib.shared.common.support.ViewModelFactory getViewModelFactory() {
        // A new factory is built on every call, around this graph.
        return new app.core.lib.shared.common.support.ViewModelFactory(this);
    }

    /**
     * Same as getViewModelFactory.
     */
    public app.core.lib.shared.common.support.ViewModelFactory viewModelFactory() {
        return getViewModelFactory();
    }

    /**
     * Same factory type; nothing is specific to feedback.
     */
    public app.core.lib.shared.common.support.ViewModelFactory feedbackViewModelFactory() {
        return getViewModelFactory();
    }

    /**
     * Same factory type; nothing is specific to orders.
     */
    public app.core.lib.shared.common.support.ViewModelFactory orderViewModelFactory() {
        return getViewModelFactory();
    }
}
