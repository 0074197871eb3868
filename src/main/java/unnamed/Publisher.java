package unnamed;

/**
 * Receives messages of any payload type through a single publish call.
 */
public interface Publisher {
  void publish(Message2<?> mb);
}
