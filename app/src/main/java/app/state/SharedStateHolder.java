package app.state;

import config.ConfigHolder;

/**
 * Shared configuration, built once when the class is loaded.
 */
public abstract class SharedStateHolder {
    public static final ConfigHolder state;

    static {
        ConfigInitializer initializer = ConfigInitializer.INSTANCE;
        ConfigHolder holder = new ConfigHolder(false);
        initializer.invoke(holder);
        // Assigned only after the initializer has run, so readers never see an unfilled holder.
        state = holder;
    }
}
