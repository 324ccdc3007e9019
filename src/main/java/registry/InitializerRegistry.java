package registry;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-up initializers of the application (the manifest's meta-data entries the application
 * instantiates), run in list order by the nav host before its start destination is chosen.
 */
public final class InitializerRegistry {
    /**
     * The registry of the running application; set when the application builds it.
     */
    public static InitializerRegistry instance;

    public final Application application;
    public final List initializers = new ArrayList();

    public InitializerRegistry(Application application) {
        this.application = application;
        instance = this;
    }
}
