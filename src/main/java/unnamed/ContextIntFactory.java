package unnamed;

import android.content.Context;

public final class ContextIntFactory implements Factory<ContextIntDependency> {
  private final ValueProvider<Context> contextProvider;

  private final ValueProvider<Integer> intProvider;

  public ContextIntFactory(ValueProvider<Context> contextProvider,
      ValueProvider<Integer> intProvider) {
    this.contextProvider = contextProvider;
    this.intProvider = intProvider;
  }

  @Override
  public ContextIntDependency get() {
    // Both providers are read on every call, so each get builds a new ContextIntDependency.
    return newInstance(contextProvider.get(), intProvider.get());
  }

  public static ContextIntFactory create(ValueProvider<Context> contextProvider,
      ValueProvider<Integer> intProvider) {
    return new ContextIntFactory(contextProvider, intProvider);
  }

  /**
   * The Integer from intProvider is unboxed on the way in, so a null value there throws
   * NullPointerException.
   */
  public static ContextIntDependency newInstance(Context context, int intVal) {
    return new ContextIntDependency(context, intVal);
  }
}
