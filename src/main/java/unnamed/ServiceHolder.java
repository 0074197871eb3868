package unnamed;

public final class ServiceHolder {
  /**
   * Shared executor factory, set once to DefaultExecutorFactory and read through getInstance.
   */
  private static volatile ExecutorFactory instance = new DefaultExecutorFactory();

  public static ExecutorFactory getInstance() {
    return instance;
  }
}
