package unnamed;

/**
 * A command that a binding runs when its view is clicked.
 */
public class BindingCommand<T> {
    private final Action execute;

    public BindingCommand(Action execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
