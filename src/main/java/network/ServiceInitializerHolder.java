package network;

public final class ServiceInitializerHolder {
    public static final ServiceInitializer instance = new ServiceInitializer();

    private ServiceInitializerHolder() {
    }
}
