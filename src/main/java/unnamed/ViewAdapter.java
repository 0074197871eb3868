package unnamed;

import android.view.View;

/**
 * Binding adapters for plain views.
 */
public class ViewAdapter {
    /**
     * A click on view runs command; a null command leaves clicks doing nothing.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}
