package unnamed;

/**
 * Names the route path of a screen.
 */
public @interface Route {
    String path();
}
