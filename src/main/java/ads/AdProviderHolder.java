/*
 * Creates one shared AdProviderImpl on the first getProvider call, using lazy holder-class
 * initialization.
 */
package ads;

public final class AdProviderHolder {
    public static AdProvider getProvider() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final AdProvider instance = new AdProviderImpl();
    }
}
