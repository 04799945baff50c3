/*
 * Builds the map from view-model class name to provider that Hilt's view-model factory consults,
 * with one ViewModelSwitchingProvider per view model, each tagged with a numeric id. A provider's
 * get switches on that id and constructs the view model. DAOs are pulled from the app component's
 * DoubleCheck-cached providers, while each DownloadsRepository is built new through
 * createDownloadsRepository. Every getHiltViewModelMap call builds a new map, but the entries
 * always point at the seven providers created once in the constructor.
 */
package di;

import androidx.lifecycle.ViewModel;

import com.video.free.videodownloader.ui.main.MainViewModel;
import com.video.free.videodownloader.ui.main.home.HomeViewModel;
import com.video.free.videodownloader.ui.main.my_download.MyDownloadViewModel;
import com.video.free.videodownloader.ui.main.play_content.PlayContentViewModel;
import com.video.free.videodownloader.ui.main.search.SearchViewModel;
import com.video.free.videodownloader.ui.main.settings.SettingsViewModel;
import com.video.free.videodownloader.ui.splash.SplashViewModel;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

import javax.inject.Provider;
import app.data.DaoBundle;
import app.data.DownloadRepositoryHolder;

/**
 * Maps view-model class names to providers. These providers are not wrapped in DoubleCheck, so
 * each get builds a fresh view model.
 */
public final class ViewModelFactoryImpl extends ViewModelFactoryComponent {
  public final AppComponentImpl appComponentImpl;

  public ViewModelSwitchingProvider settingsViewModelProvider;

  public ViewModelSwitchingProvider mainViewModelProvider;

  public ViewModelSwitchingProvider splashViewModelProvider;

  public ViewModelSwitchingProvider playContentViewModelProvider;

  public ViewModelSwitchingProvider homeViewModelProvider;

  public ViewModelSwitchingProvider myDownloadViewModelProvider;

  public ViewModelSwitchingProvider searchViewModelProvider;

  public ViewModelFactoryImpl(AppComponentImpl appComponentImpl,
      SingletonComponentImpl singletonComponentImpl) {
    this.appComponentImpl = appComponentImpl;

    // Ids must match the cases in ViewModelSwitchingProvider.get: 0 Home, 1 Main, 2 MyDownload, 3
    // PlayContent, 4 Search, 5 Settings, 6 Splash. These ids also equal each name's index in the
    // key array of ActivityRetainedComponentImpl. Pairing a field with the wrong id would
    // construct a different view model under that name.
    this.settingsViewModelProvider = new ViewModelSwitchingProvider<ViewModel>(appComponentImpl, this, 5);
    this.mainViewModelProvider = new ViewModelSwitchingProvider<ViewModel>(appComponentImpl, this, 1);
    this.splashViewModelProvider = new ViewModelSwitchingProvider<ViewModel>(appComponentImpl, this, 6);
    this.playContentViewModelProvider = new ViewModelSwitchingProvider<ViewModel>(appComponentImpl, this, 3);
    this.homeViewModelProvider = new ViewModelSwitchingProvider<ViewModel>(appComponentImpl, this, 0);
    this.myDownloadViewModelProvider = new ViewModelSwitchingProvider<ViewModel>(appComponentImpl, this, 2);
    this.searchViewModelProvider = new ViewModelSwitchingProvider<ViewModel>(appComponentImpl, this, 4);
  }

  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // The expected size 7 must equal the number of puts below and the key count in
    // ActivityRetainedComponentImpl.getHiltInternalFactoryFactory.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(7);
    // Each key must be the exact class-name string used in the factory's key set, or the view
    // model named there has no provider.
    builder.put("com.video.free.videodownloader.ui.main.home.HomeViewModel", homeViewModelProvider);
    builder.put("com.video.free.videodownloader.ui.main.MainViewModel", mainViewModelProvider);
    builder.put("com.video.free.videodownloader.ui.main.my_download.MyDownloadViewModel", myDownloadViewModelProvider);
    builder.put("com.video.free.videodownloader.ui.main.play_content.PlayContentViewModel", playContentViewModelProvider);
    builder.put("com.video.free.videodownloader.ui.main.search.SearchViewModel", searchViewModelProvider);
    builder.put("com.video.free.videodownloader.ui.main.settings.SettingsViewModel", settingsViewModelProvider);
    builder.put("com.video.free.videodownloader.ui.splash.SplashViewModel", splashViewModelProvider);
    // ImmutableMap's builder throws IllegalArgumentException on build if the same key was put
    // twice.
    return builder.build();
  }

  public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl appComponentImpl;

    /**
     * The ViewModelFactoryImpl, whose appComponentImpl is the same component passed alongside it.
     */
    public final ViewModelFactoryImpl viewModelFactoryImpl;

    public final int switchingId;

    public ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
        ViewModelFactoryImpl viewModelFactoryImpl, int switchingId) {
      this.appComponentImpl = appComponentImpl;
      this.viewModelFactoryImpl = viewModelFactoryImpl;
      this.switchingId = switchingId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Only ids 0 to 6 are handled; any other id throws AssertionError when get is called.
      switch (switchingId) {
        case 5: // com.video.free.videodownloader.ui.main.settings.SettingsViewModel 
        // SettingsViewModel takes no constructor arguments, so nothing is drawn from the
        // components.
        return (T) new SettingsViewModel();

        // The DAO arguments come from cached providers, so every argument of one DAO type is the
        // same instance even though it is fetched several times in this call. The DaoBundle and
        // the DownloadRepositoryHolder are new objects each time.
        case 1: // com.video.free.videodownloader.ui.main.MainViewModel 
        // MainViewModel gets two separate repository instances, because createDownloadsRepository runs
        // twice. Both DAO paths resolve through the same app component.
        return (T) new MainViewModel(appComponentImpl.createDownloadsRepository(), appComponentImpl.videoCollectionDaoProvider.get(), appComponentImpl.collectionItemDaoProvider.get(), new DaoBundle(viewModelFactoryImpl.appComponentImpl.videoCollectionDaoProvider.get(), viewModelFactoryImpl.appComponentImpl.collectionItemDaoProvider.get(), viewModelFactoryImpl.appComponentImpl.downloadDaoProvider.get()), new DownloadRepositoryHolder(viewModelFactoryImpl.appComponentImpl.downloadDaoProvider.get(), viewModelFactoryImpl.appComponentImpl.createDownloadsRepository()), appComponentImpl.downloadDaoProvider.get());

        case 6: // com.video.free.videodownloader.ui.splash.SplashViewModel 
        // SplashViewModel takes no constructor arguments.
        return (T) new SplashViewModel();

        case 3: // com.video.free.videodownloader.ui.main.play_content.PlayContentViewModel 
        // PlayContentViewModel takes no constructor arguments.
        return (T) new PlayContentViewModel();

        case 0: // com.video.free.videodownloader.ui.main.home.HomeViewModel 
        // HomeViewModel takes no constructor arguments.
        return (T) new HomeViewModel();

        case 2: // com.video.free.videodownloader.ui.main.my_download.MyDownloadViewModel 
        // MyDownloadViewModel takes no constructor arguments.
        return (T) new MyDownloadViewModel();

        case 4: // com.video.free.videodownloader.ui.main.search.SearchViewModel 
        // SearchViewModel gets a new repository plus the cached DownloadDao, which is the same
        // instance the repository was built with.
        return (T) new SearchViewModel(appComponentImpl.createDownloadsRepository(), appComponentImpl.downloadDaoProvider.get());

        default: throw new AssertionError(switchingId);
      }
    }
  }
}
