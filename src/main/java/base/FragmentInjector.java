package base;

/**
 * Implemented by the fragment component. AppDialogFragment calls it once, when the dialog fragment
 * is attached; a BaseLayoutDialogFragment has no injected fields.
 */
public interface FragmentInjector {
  void inject();
}
