package di;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.free.videodownloader.App;
import com.video.free.videodownloader.data.local.db.AppDatabase;

import java.util.Objects;
import java.util.Set;

import com.google.common.collect.ImmutableSet;

import app.data.DownloadsRepository;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import app.collection.CollectionItemDao;
import app.collection.VideoCollectionDao;
import app.collection.DownloadDao;
import javax.inject.Provider;
import modules.AppModule;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Root component that owns the database, DAO and SharedPreferences providers. Each one is a
 * numbered AppSwitchingProvider wrapped by DoubleCheck.
 */
public final class AppComponentImpl extends AppComponent {
  public final AppModule appModule;

  public final ApplicationContextModule contextModule;

  public final AppComponentImpl appComponentImpl = this;

  public Provider<AppDatabase> databaseProvider;

  public Provider<DownloadDao> downloadDaoProvider;

  public Provider<CollectionItemDao> collectionItemDaoProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<VideoCollectionDao> videoCollectionDaoProvider;

  public AppComponentImpl(AppModule appModuleParam, ApplicationContextModule contextModuleParam) {
    this.appModule = appModuleParam;
    this.contextModule = contextModuleParam;

    // Ids must match the cases in AppSwitchingProvider.get: 0 DownloadDao, 1 database, 2
    // CollectionItemDao, 3 SharedPreferences, 4 VideoCollectionDao. The DAO cases read
    // databaseProvider only at get time, so every field must be assigned before any get call.
    this.databaseProvider = DoubleCheck.provider(new AppSwitchingProvider<AppDatabase>(appComponentImpl, 1));
    this.downloadDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<DownloadDao>(appComponentImpl, 0));
    this.collectionItemDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<CollectionItemDao>(appComponentImpl, 2));
    this.sharedPreferencesProvider = DoubleCheck.provider(new AppSwitchingProvider<SharedPreferences>(appComponentImpl, 3));
    this.videoCollectionDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<VideoCollectionDao>(appComponentImpl, 4));
  }

  @Override
  public final void inject(App app) {
    // App receives its own DownloadsRepository built from the download and collection item DAO providers.
    app.setDownloadsRepository(createDownloadsRepository());
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ServiceComponentBuilder(appComponentImpl);
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // No flags are bound, so the set is empty.
    return ImmutableSet.of();
  }

  /**
   * Builds a new repository on every call, so each caller gets a separate instance.
   */
  public final DownloadsRepository createDownloadsRepository() {
    return new DownloadsRepository(downloadDaoProvider.get(), collectionItemDaoProvider.get());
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
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.contextModule);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          // Uses the application context and the file name "AppDatabase.db". Renaming the file
          // leaves existing data behind in the old one.
          RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "AppDatabase.db");
          // The destructive fallback (upgrade and downgrade) and AppDatabase.MIGRATIONS together
          // decide how a stored schema version that differs from the current one is handled.
          builder.fallbackToDestructiveMigration();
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
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.contextModule);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          Context applicationContext = context.getApplicationContext();
          // Package name plus "_preferences" in MODE_PRIVATE is the file Android's
          // default shared preferences use.
          return (T) applicationContext.getSharedPreferences(applicationContext.getPackageName()
              + "_preferences", Context.MODE_PRIVATE);
        }

        case 4: {
          AppDatabase database = appComponentImpl.databaseProvider.get();
          VideoCollectionDao videoCollectionDao = database.videoCollectionDao();
          Objects.requireNonNull(videoCollectionDao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) videoCollectionDao;
        }

        // An unknown id throws, so every new provider id needs its own case.
        default: throw new AssertionError(switchingId);
      }
    }
  }
}
