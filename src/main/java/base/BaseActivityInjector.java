package base;

/**
 * Implemented by the activity component. AppActivity calls it once, when the activity gets its
 * context.
 */
public interface BaseActivityInjector {
  void injectBaseActivity(BaseActivity activity);
}
