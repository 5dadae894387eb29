package app.state;

import org.koin.core.module.Module;

/**
 * Shared configuration, built once when the class is loaded.
 */
public abstract class SharedStateHolder {
    public static final Module state;

    static {
        ConfigInitializer initializer = ConfigInitializer.INSTANCE;
        Module holder = new Module(false);
        initializer.invoke(holder);
        // Assigned only after the initializer has run, so readers never see an unfilled holder.
        state = holder;
    }
}
