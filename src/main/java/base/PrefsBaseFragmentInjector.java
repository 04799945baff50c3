package base;

/**
 * Implemented by the fragment component. AppFragment calls it once, when the fragment is attached.
 */
public interface PrefsBaseFragmentInjector {
  void injectPrefsBaseFragment(PrefsBaseFragment fragment);
}
