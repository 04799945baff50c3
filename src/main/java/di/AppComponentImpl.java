package di;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.free.videodownloader.App;
import com.video.free.videodownloader.data.local.db.AppDatabase;

import java.util.Objects;
import java.util.Set;

import builders.ServiceScopeBuilder;
import caching.ProviderCache;
import collections.RegularReadOnlySet;
import context.ContextProviders;
import contextmodule.ContextModule;
import app.collection.CollectionItemDao;
import app.collection.CollectionItemDao3;
import app.collection.DownloadDao;
import inject.Provider;
import modules.AppModule;
import repository.DownloadsRepository;
import room.Database;
import room.DatabaseBuilders;

/**
 * Root component that owns the database, DAO and SharedPreferences providers. Each one is a
 * numbered AppSwitchingProvider wrapped by ProviderCache.
 */
public final class AppComponentImpl extends AppComponent {
  public final AppModule appModule;

  public final ContextModule contextModule;

  public final AppComponentImpl appComponentImpl = this;

  public Provider<AppDatabase> databaseProvider;

  public Provider<DownloadDao> taskDaoProvider;

  public Provider<CollectionItemDao> historyDaoProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<CollectionItemDao3> settingsDaoProvider;

  public AppComponentImpl(AppModule appModuleParam, ContextModule contextModuleParam) {
    this.appModule = appModuleParam;
    this.contextModule = contextModuleParam;

    // Ids must match the cases in AppSwitchingProvider.get: 0 DownloadDao, 1 database, 2
    // CollectionItemDao, 3 SharedPreferences, 4 CollectionItemDao3. The DAO cases read
    // databaseProvider only at get time, so every field must be assigned before any get call.
    this.databaseProvider = ProviderCache.cache(new AppSwitchingProvider<AppDatabase>(appComponentImpl, 1));
    this.taskDaoProvider = ProviderCache.cache(new AppSwitchingProvider<DownloadDao>(appComponentImpl, 0));
    this.historyDaoProvider = ProviderCache.cache(new AppSwitchingProvider<CollectionItemDao>(appComponentImpl, 2));
    this.sharedPreferencesProvider = ProviderCache.cache(new AppSwitchingProvider<SharedPreferences>(appComponentImpl, 3));
    this.settingsDaoProvider = ProviderCache.cache(new AppSwitchingProvider<CollectionItemDao3>(appComponentImpl, 4));
  }

  @Override
  public final void inject(App app) {
    // App receives its own DownloadsRepository built from the task and history DAO providers.
    app.downloadsRepository = createDownloadManager();
  }

  @Override
  public final ServiceScopeBuilder c() {
    return new ServiceComponentBuilder(appComponentImpl);
  }

  @Override
  public final Set<Boolean> getFlags() {
    // No flags are bound; the raw cast reuses one empty set for the Boolean type.
    return (Set<Boolean>) (Set) RegularReadOnlySet.EMPTY;
  }

  /**
   * Builds a new repository on every call, so each caller gets a separate instance.
   */
  public final DownloadsRepository createDownloadManager() {
    return new DownloadsRepository(taskDaoProvider.get(), historyDaoProvider.get());
  }

  public static final class AppSwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl appComponentImpl;

    public final int switchingId;

    public AppSwitchingProvider(AppComponentImpl appComponentImpl, int switchingId) {
      this.appComponentImpl = appComponentImpl;
      this.switchingId = switchingId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (switchingId) {
        case 0: {
          AppDatabase database = appComponentImpl.databaseProvider.get();
          DownloadDao downloadDao = database.downloadDao();
          // A null DAO from the database throws NullPointerException with this message instead of
          // being returned.
          Objects.requireNonNull(downloadDao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) downloadDao;
        }

        case 1: { // com.video.free.videodownloader.data.local.db.AppDatabase
          Context context = ContextProviders.provideContext(appComponentImpl.contextModule.applicationContext);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          // Uses the application context and the file name "AppDatabase.db". Renaming the file
          // leaves existing data behind in the old one.
          Database.Builder builder = DatabaseBuilders.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "AppDatabase.db");
          // These flags and AppDatabase.MIGRATIONS together decide how a stored schema version
          // that differs from the current one is handled.
          builder.requireMigration = false;
          builder.allowDestructiveMigrationOnDowngrade = true;
          builder.addMigrations(AppDatabase.MIGRATIONS);
          return (T) builder.build();
        }

        case 2: {
          AppDatabase database = appComponentImpl.databaseProvider.get();
          CollectionItemDao collectionItemDao = database.collectionItemDao();
          Objects.requireNonNull(collectionItemDao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) collectionItemDao;
        }

        case 3: { // android.content.SharedPreferences
          Context context = ContextProviders.provideContext(appComponentImpl.contextModule.applicationContext);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          Context applicationContext = context.getApplicationContext();
          // Package name plus "_preferences" in mode 0 (MODE_PRIVATE) is the file Android's
          // default shared preferences use.
          SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(applicationContext.getPackageName()
              + "_preferences", 0);
          return (T) sharedPreferences;
        }

        case 4: {
          AppDatabase database = appComponentImpl.databaseProvider.get();
          CollectionItemDao3 collectionItemDao3 = database.collectionItemDao3();
          Objects.requireNonNull(collectionItemDao3, "Cannot return null from a non-@Nullable @Provides method");
          return (T) collectionItemDao3;
        }

        // An unknown id throws, so every new provider id needs its own case.
        default: throw new AssertionError(switchingId);
      }
    }
  }
}
