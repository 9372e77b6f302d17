package app.navigation;

import app.network.ServiceHolder;

/**
 * Makes the model that each view model is created with.
 */
public class ApiClientFactory {

    public static ServiceHolder createClient() {
        return new ServiceHolder();
    }
}
