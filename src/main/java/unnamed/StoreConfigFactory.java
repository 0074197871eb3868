package unnamed;

public final class StoreConfigFactory implements Factory<StoreConfig> {
  /**
   * The class holds no state, so create always returns this one shared instance.
   */
  private static final StoreConfigFactory INSTANCE = new StoreConfigFactory();

  @Override
  public StoreConfig get() {
    return storeConfig();
  }

  public static StoreConfig storeConfig() {
    return Preconditions.checkNotNull(
        StoreModule.storeConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreConfigFactory create() {
    return INSTANCE;
  }
}
